/*
 * Runs the checkout screen. It collects a delivery mode, payment mode, mobile number and address,
 * then sends the cart as an order. onCreate loads the cart, cart size and grand total from
 * CommonData and prefills the mobile and address fields. A place-order click runs validateOrder,
 * then placeOrder, then placeOrderApi; a "200" reply clears the cart and opens
 * OrderDetailsActivity. The location views open a place picker, and onActivityResult geocodes the
 * picked place into the shared myAddress. That same object is later sent with the order by
 * placeOrder and with the profile update by updateAddress.
 */
package com.fentevex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.Gson;
import com.fentevex.app.ApiCalls.APIError;
import com.fentevex.app.ApiCalls.MultipartParams;
import com.fentevex.app.ApiCalls.ResponseResolver;
import com.fentevex.app.ApiCalls.RestClient;
import com.fentevex.app.R;
import com.fentevex.app.controller.AppController;
import com.fentevex.app.models.Category;
import com.fentevex.app.models.Contact;
import com.fentevex.app.models.Media;
import com.fentevex.app.models.Payment;
import com.fentevex.app.models.Persons;
import com.fentevex.app.models.Product;
import com.fentevex.app.models.Users;
import com.fentevex.app.models.payload.CreateOrderPayload;
import com.fentevex.app.models.responses.EditProfileResponse;
import com.fentevex.app.models.responses.OrdersResponse;
import com.fentevex.app.utils.CommonData;
import com.fentevex.app.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DeliveryActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar my_toolbar;
    private Category orderMode = new Category();
    CheckBox chk_selfpik,chk_homedel,chk_cardpay,chk_upipay,chk_paytm,chk_cashpay;
    TextView homeText,selfPickUpText,paytmPay,cardPay,upiPay,cashPay;
    ImageView addToProfile;
    ImageView location_button;
    TextView location_text;
    EditText address,mobileNo;

    public String mMobileNo;
    public String mAdress;
    TextView total_price;
    Button place_order;
    private ArrayList<File> imageFileList;

    /**
     * Shown only in the total_price label; the order payload carries the cart items, not this
     * number.
     */
    private  int grandTotal;

    List<Product> productArrayList;
    Product product;

    Users users;
    File file;
    Address geocodedAddress;

    /**
     * Set by the delivery checkbox listeners and by validateOrder; placeOrder wraps each in a
     * Category. validateOrder returns before placeOrder unless both have been set.
     */
    private String deliveryMode;
    private String paymentMode;
    View view;
    TextView cartItemCount;
    /**
     * Read once in onCreate and shown in the menu badge; nothing here updates it while the screen
     * is open.
     */
    private int count;
    /**
     * Built in onActivityResult from the picked place and reused as the room by the add-to-profile
     * action. It stays null until a place has been picked.
     */
    String addressFull;
    /**
     * Result code set after any profile-update reply, so the calling screen can see that the
     * stored profile may have changed.
     */
    public static final int UPDATE_USER_PROFILE = 234;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery);
        /**Initializing Toolbar and setting it as the actionbar*/
        my_toolbar = findViewById(R.id.my_toolbar);
        if (my_toolbar != null) {
            setSupportActionBar(my_toolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            my_toolbar.setNavigationIcon(R.drawable.back_btn_img);
            my_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }


        /***Initializing variables***/
        productArrayList = CommonData.getCartItems(this);
        count = CommonData.getCartSize(this);
        // Created before any listener is registered, because the picker result, placeOrder and the
        // add-to-profile action all write into this one object.
        myAddress = new com.fentevex.app.models.Address();
        chk_homedel = findViewById(R.id.chk_homedel);
        chk_selfpik = findViewById(R.id.chk_selfpik);
        chk_cardpay = findViewById(R.id.chk_Cardpay);
        chk_paytm = findViewById(R.id.chk_paytm);
        chk_cashpay = findViewById(R.id.chk_Cashpay);
        chk_upipay = findViewById(R.id.chk_upiPay);
        homeText = findViewById(R.id.homedel);
        selfPickUpText = findViewById(R.id.selfpik);
        paytmPay = findViewById(R.id.paytm);
        upiPay = findViewById(R.id.upiPay);
        cardPay = findViewById(R.id.cardPay);
        cashPay = findViewById(R.id.cashPay);

        addToProfile = findViewById(R.id.addToProfile);
        txt_addToProfile = findViewById(R.id.txt_addToProfile);

        place_order = findViewById(R.id.place_order);
        total_price = findViewById(R.id.total_price);
        address = findViewById(R.id.delv_address);
        mobileNo= findViewById(R.id.mobileNo);

        location_text = findViewById(R.id.location_text);
        location_button = findViewById(R.id.location_button);

        imageFileList = new ArrayList<>();
        // Computed once here; the label is not recalculated afterwards.
        grandTotal = CommonData.getGrandTotal(this,null);
        total_price.setText("Rs " + grandTotal + " /-");

        /*   EditText Views */
        mobileNo.setText(CommonData.getLoggedInUserMobile());
        // Prefilled from the logged-in user; validateOrder reads back whatever the user has
        // edited.
        address.setText(CommonData.getLoggedInUserAddress());
        // The scroller and movement method let a long address scroll inside the field instead of
        // growing the layout.
        address.setScroller(new Scroller(this));
        address.setVerticalScrollBarEnabled(true);
        address.setMovementMethod(new ScrollingMovementMethod());


        /*****Listeners***/
        location_text.setOnClickListener(this);
        location_button.setOnClickListener(this);
        txt_addToProfile.setOnClickListener(this);
        addToProfile.setOnClickListener(this);
        // The payment boxes click into onClick, where checking one clears the others named in its
        // case.
        chk_paytm.setOnClickListener(this);
        chk_cashpay.setOnClickListener(this);
        chk_upipay.setOnClickListener(this);


        // Acts only when the box becomes checked. Unchecking it leaves deliveryMode as it was.
        // Clearing chk_selfpik here fires that box's listener with false, which does nothing, so
        // the two listeners never loop.
        chk_homedel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    deliveryMode = "621";
                    chk_selfpik.setChecked(false);
                    address.setVisibility(View.VISIBLE);
                    location_button.setVisibility(View.VISIBLE);
                    location_text.setVisibility(View.VISIBLE);
                }
            }
        });

        // Hides the address views and the add-to-profile text. Re-checking home delivery shows the
        // address and location views again, but the add-to-profile text only returns after a new
        // place is picked.
        chk_selfpik.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    deliveryMode = "622";
                    chk_homedel.setChecked(false);
                    address.setVisibility(View.GONE);
                    txt_addToProfile.setVisibility(View.GONE);
                    location_button.setVisibility(View.GONE);
                    location_text.setVisibility(View.GONE);
                }
            }
        });

        /* Listeners*/         place_order.setOnClickListener(this);

    }

    private void editAddress() {
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        try {
            // Request code 237 is the one onActivityResult checks. If Play Services throws, only a
            // stack trace is printed and the user sees nothing.
            startActivityForResult(builder.build(this), 237);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }



    /**
     * Checks run in this order: delivery mode, mobile, address, payment. The first failing check
     * shows a toast and returns, and only a fully valid form reaches placeOrder(false).
     */
    private void validateOrder(){
        mMobileNo = mobileNo.getText().toString();
        if(!chk_selfpik.isChecked() && !chk_homedel.isChecked()){
            Toast.makeText(getApplicationContext(),getString(R.string.specify_delivery_mode), Toast.LENGTH_SHORT).show();
            return;
        } else {

            if (chk_homedel.isChecked()) {
                 // Only home delivery reads the address. For self pickup, mAdress keeps any
                 // earlier value until placeOrder clears it.
                 mAdress = address.getText().toString();
            } else if (chk_selfpik.isChecked()) {
                address.setVisibility(View.GONE);
            }
        }



        // Only an empty string is rejected, so a number made of spaces passes.
        if(mMobileNo.equals("")){
            Toast.makeText(this, getString(R.string.enter_mobile), Toast.LENGTH_LONG).show();
            return;
        }

        // With home delivery checked, mAdress was just read from getText().toString(), which is
        // never null. The check therefore reduces to "the address field is empty".
        if(mAdress != null && mAdress.equals("") && !chk_selfpik.isChecked() && chk_homedel.isChecked()){
            Toast.makeText(this, getString(R.string.enter_delivery_address), Toast.LENGTH_LONG).show();
            return;
        }

        // The first checked box wins, in the order paytm, card, upi, cash. Card and upi both
        // produce "633"; for example, upi checked alone gives "633".
        if(chk_paytm.isChecked()){
            paymentMode = "632";

        } else if(chk_cardpay.isChecked()) {
            paymentMode = "633";

        }else if(chk_upipay.isChecked()) {
            paymentMode = "633";

        } else if(chk_cashpay.isChecked())  {
            paymentMode = "631";
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.specify_payment_mode), Toast.LENGTH_SHORT).show();
            return;
        }
            placeOrder(false);
    }

    /**
     * Shared address object. See the overview for its writers; its room can be overwritten by
     * typed text, by the picker or by addressFull.
     */
    com.fentevex.app.models.Address myAddress;

    /**
     * Builds the full order payload. With payloadOnly true the payload is built and dropped
     * without a request; validateOrder passes false.
     */
    private void placeOrder(boolean payloadOnly){
        CreateOrderPayload payload = new CreateOrderPayload();
        payload.setCreator(CommonData.getCreatorInfo());
        // Re-reads the cart from CommonData rather than using productArrayList, so the payload
        // holds whatever is stored at the moment of sending.
        payload.setProductList(CommonData.getCartItems(this));

        payload.setOrderMode(new Category(deliveryMode));
        payload.setPayment(new Payment(new Category(paymentMode)));

        ArrayList<Persons> persons = new ArrayList<>();

        // For home delivery the typed address replaces the room that the picker stored. For self
        // pickup mAdress is cleared, but myAddress is still sent with any picker values it holds.
        if(chk_homedel.isChecked() == true){
            myAddress.setRoom(mAdress);

        }else {
            mAdress = "";
        }

        // Sends one person entry with role id "601", carrying the logged-in user's id, short name,
        // myAddress, the entered mobile and the logo stored under LOGGEDIMAGE (empty if absent).
        persons.add(getPerson("601",
                CommonData.getLoggedInUserId(),
                CommonData.getLoggedInUserShortName(),
                myAddress,
                mMobileNo,
                AppController.prefs.getString("LOGGEDIMAGE","")));
        payload.setPeoples(persons);

        if(!payloadOnly){
            placeOrderApi(payload);
        }
    }

    private void placeOrderApi(CreateOrderPayload payload){
        if(payload == null){
            return;
        }

        RestClient.getApiInterfaceMaalik(this).createOrder(payload).enqueue(new ResponseResolver<OrdersResponse>(this, true, true) {
            @Override
            public void success(OrdersResponse ordersResponse) {
                // Only status "200" moves on; any other status closes the call with no visible
                // effect here.
                if(ordersResponse.getBaseResponse().getStatusCode().equals("200")){

                    Intent putItems = new Intent(DeliveryActivity.this,OrderDetailsActivity.class);
                    putItems.putExtra("OrderId",ordersResponse.getOrders().getOrderId());
                    // The cart is cleared before the details screen opens, and finish() removes
                    // checkout from the back stack, so going back cannot resubmit the same cart.
                    CommonData.resetCart(DeliveryActivity.this);
                    startActivityForResult(putItems, 2);
                    finish();


                    }
                }

            @Override
            public void failure(APIError error) {
                Toast.makeText(getApplicationContext(),error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wraps one Users entry in a Persons whose role category id is personType. The user's contact
     * holds two entries, mobile first and then address, and the logo goes into a new Media.
     */
    private Persons getPerson(String personType, String personId, String firstName, com.fentevex.app.models.Address address, String mobileNo, String logoImage){
        ArrayList<Users> peopleList = new ArrayList<>();
        Persons persons = new Persons();

        Users user = new Users();
        Category role = new Category();
        role.setCategoryId(personType);
        user.setUserId(personId);
        user.setFirstName(firstName);

        ArrayList<Contact> conList = new ArrayList<>();
        Contact mobileContact = new Contact(
                new Category(Contact.MOBILE),
                mobileNo);
        Contact addressContact = new Contact();
        addressContact.setContactType(new Category(Contact.ADDRESS));
        addressContact.setAddress(address);

        conList.add(mobileContact);
        conList.add(addressContact);
        user.setContact(new Contact(conList));
        user.setMedia(new Media());
        user.getMedia().setLogo(logoImage);
        peopleList.add(user);
        persons.setPeople(peopleList);
        persons.setRole(role);

        return persons;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only picker results with request 237, RESULT_OK and non-null data are handled; a
        // cancelled picker changes nothing.
        if (requestCode == 237 && resultCode == RESULT_OK && data != null) {
            Place place = PlacePicker.getPlace(this, data);

            Geocoder gcd = new Geocoder(this);

            try {
                // Coordinates are stored before geocoding, so they stay in myAddress even when
                // geocoding finds nothing or throws.
                myAddress.setLongitude(""+place.getLatLng().longitude);
                myAddress.setLattitude(""+place.getLatLng().latitude);
                // Asks for at most one match. An empty list falls to the else branch and its
                // toast, leaving the typed address as the way to give one.
                if(gcd.getFromLocation(place.getLatLng().latitude, place.getLatLng().longitude, 1).size() > 0) {
                    geocodedAddress = gcd.getFromLocation(place.getLatLng().latitude, place.getLatLng().longitude, 1).get(0);
                    myAddress.setCity(geocodedAddress.getLocality());
                    myAddress.setState(geocodedAddress.getAdminArea());
                    // The country is always set to this fixed text, whatever the geocoder reports.
                    myAddress.setCountry("India");
                    // Room takes the part of the first address line before the first comma.
                    // Locality takes the second part plus the sub-locality, leaving out a part that
                    // is missing. For example, "12 Main Rd, Sector 5, Pune" gives room "12 Main Rd"
                    // and locality "Sector 5, " followed by the sub-locality.
                    String[] line = (geocodedAddress.getAddressLine(0) == null ? "" : geocodedAddress.getAddressLine(0)).split(",");
                    myAddress.setRoom(line[0]);
                    myAddress.setZipCode(geocodedAddress.getPostalCode());
                    String area = line.length > 1 ? line[1].trim() : "", subLocality = geocodedAddress.getSubLocality();
                    myAddress.setLocality(subLocality == null ? area : area.isEmpty() ? subLocality : String.format("%s, %s", area, subLocality));


                 /* LOCATION BUTTON */
                    addressFull = StringUtils.isNullOrEmptyOrNull(myAddress.getLocality()) ? "" :
                            myAddress.getLocality() + ", " +
                                    (StringUtils.isNullOrEmptyOrNull(myAddress.getCity()) ? "" :
                                            myAddress.getCity() + ", ") +
                                    (StringUtils.isNullOrEmptyOrNull(myAddress.getState()) ? "" :
                                            myAddress.getState() + ", ") +
                                    (StringUtils.isNullOrEmptyOrNull(myAddress.getCountry()) ? "" :
                                            myAddress.getCountry() + ", ") +
                                    (StringUtils.isNullOrEmptyOrNull(myAddress.getZipCode()) ? "" :
                                            myAddress.getZipCode() + ", ");
                    // The whole addressFull is empty when locality is null or empty, even if city
                    // or state exist. Otherwise each present part is followed by ", ". For
                    // example, locality "Sector 5", city "Pune", state "MH" and zip "411001" give
                    // "Sector 5, Pune, MH, India, 411001, ".
                    location_text.setText(addressFull);
                    // The add-to-profile views appear only after a successful geocode, and
                    // updateAddress hides them again after a reply.
                    addToProfile.setVisibility(View.VISIBLE);
                    txt_addToProfile.setVisibility(View.VISIBLE);
                    CommonData.storeAddress(this,addressFull);

                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Address could not be retrieved. Please enter it manually.", Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // An IOException from the geocoder ends the same way as an empty result, except
                // for the printed stack trace.
                Toast.makeText(getApplicationContext(), "Address could not be retrieved. Please enter it manually.", Toast.LENGTH_SHORT).show();
            }
        }

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Replaces the badge item's view with a custom layout. Its count shows the cart size read
        // in onCreate, and its cart icon opens the cart through CommonData.
        getMenuInflater().inflate(R.menu.menu_details, menu);

        MenuItem menuItem=menu.findItem(R.id.badge);

        MenuItemCompat.setActionView(menuItem, R.layout.action_bar_layout);
        RelativeLayout badgeLayout = (RelativeLayout) MenuItemCompat.getActionView(menuItem);


        cartItemCount = badgeLayout.findViewById(R.id.notification_count);

        cartItemCount.setText(String.valueOf(count));

        ImageView cart = badgeLayout.findViewById(R.id.img_cart);
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonData.openCart(DeliveryActivity.this);
            }
        });

        return true;
    }
    TextView txt_addToProfile;

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Views not listed here, including both delivery boxes that use
        // their own listeners, fall through with no action.
        switch (v.getId()) {
            /***** CHECKER  BOXES *******/
            case R.id.chk_paytm:
                // Each payment case clears the other boxes it names so that a single payment
                // choice stays checked.
                chk_upipay.setChecked(false);
                chk_cashpay.setChecked(false);
                break;

            case R.id.chk_Cashpay:
                chk_upipay.setChecked(false);
                chk_paytm.setChecked(false);
                break;
            case R.id.chk_upiPay:
                chk_paytm.setChecked(false);
                chk_cashpay.setChecked(false);
                break;

            case R.id.place_order:
                validateOrder();
                break;
            case R.id.location_text:
            // The text and the icon both open the place picker.
            case R.id.location_button:
                editAddress();
                break;

            case R.id.txt_addToProfile:
            // Sends myAddress with its room replaced by addressFull. This overwrites the room
            // written by the picker or by an earlier placeOrder in the same shared object.
            case R.id.addToProfile:
             users   = new Users();
            users.setCreator(CommonData.getCreatorInfo());
             myAddress.setRoom(addressFull);
            users.setAddress(myAddress);


                updateAddress(this,users);
                break;

        }
    }

    /**
     * Serializes the user to JSON under the multipart key "user" and posts it as a profile update.
     */
    private void updateAddress(final Context context, Users user) {
        MultipartParams.Builder builder = new MultipartParams.Builder();
        builder.add("user", new Gson().toJson(user));

        RestClient.getApiInterfaceMaalik(context).setMyProfile(builder.build().getMap()).enqueue(new ResponseResolver<EditProfileResponse>(context, true, true) {
            @Override
            public void success(EditProfileResponse editProfileResponse) {

                Log.d("KAKA-G","Success Response");

                // Only "200" copies the returned user into CommonData. Both branches show the
                // server message.
                if (editProfileResponse.getBaseResponse().getStatusCode().equals("200")) {
                    CommonData.setFields(editProfileResponse.getUser());
                    Toast.makeText(DeliveryActivity.this, editProfileResponse.getBaseResponse().getMessage(), Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(DeliveryActivity.this, editProfileResponse.getBaseResponse().getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Runs for every successful reply whatever its status, so the result code and
                // hidden views do not depend on "200".
                setResult(UPDATE_USER_PROFILE);
                addToProfile.setVisibility(View.GONE);
                txt_addToProfile.setVisibility(View.GONE);

            }

            @Override
            public void failure(APIError error) {

                error.getMessage();

                // Shows error.toString(); the getMessage() call above has no effect on what is
                // displayed.
                Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
            }
        });


    }


}
