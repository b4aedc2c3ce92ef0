/*
 * Static helpers keep the signed-in session, the cart, the chosen language and a push listener,
 * and open calls, sharing, the cart screen and product details. Session fields go to
 * AppController.prefs with apply(). Cart, stored address and order status go to the default shared
 * preferences with commit(). The language goes to a separate "settings" file. The cart is a Gson
 * JSON list under "CartItems" that each cart method reads again in full. The methods that change
 * it write the whole list back.
 */
package com.fentevex.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevex.app.ApiCalls.NetworkCalls;
import com.fentevex.app.R;
import com.fentevex.app.activity.MyCartActivity;
import com.fentevex.app.activity.ProductDetailsActivity;
import com.fentevex.app.controller.AppController;
import com.fentevex.app.models.Address;
import com.fentevex.app.models.CreatorInfo;
import com.fentevex.app.models.PricingTemp;
import com.fentevex.app.models.Product;
import com.fentevex.app.models.Users;
import com.fentevex.app.models.payload.APIKeyTokenPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CommonData {
    public static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1234;
    public int grandTotal = 0;
    private static PrefManager prefManager;
    /**
     * Holds the cart most recently loaded by getGrandTotal or updateProductQuantity; each of those
     * calls overwrites it.
     */
    private static ArrayList<Product> products;
    /**
     * The single listener slot: setting a new listener replaces the old one, and the getter
     * returns null until one is set or after removePushListener.
     */
    private static PushNotificationListener pushNotificationListener;

    /**
     * Each call returns a fresh object, so the instance field grandTotal is never shared between
     * callers.
     */
    public static CommonData getInstance() {
        return new CommonData();
    }

    /**
     * Builds the creator stamp from the stored session IDs and API key, plus the current time;
     * missing values come back as empty strings.
     */
    public static CreatorInfo getCreatorInfo() {
        return new CreatorInfo(getLoggedInUserId(),
                AppController.prefs.getString("LOGGEDUSERPROFILEID", ""),
                AppController.prefs.getString("APIKEY", ""),
                DateUtilities.getCurrentDateTime());
    }

    /**
     * Sends a plain-text ACTION_SEND with the app's share text and store link; requestCode is not
     * used because startActivity is called, not startActivityForResult.
     */
    public static void intentToShareInvite(Context context, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SUBJECT, "Kaka-G App link");
        intent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.app_share_intro) + "\n \n"
                + "https://play.google.com/store/apps/details?id=com.fentevex.app");
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        context.startActivity(intent);
    }

    /**
     * The listener is registered with the activity, so the Tasks library drops it when that
     * activity stops and a late result is then ignored.
     */
    public static void getAPIKey(Activity activity) {
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(activity, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String newToken = instanceIdResult.getToken();
                // The payload carries the new token, the session creator info and the stored
                // campus ID, which is empty if setCampusId has not run.
                APIKeyTokenPayload apiKeyTokenPayload = new APIKeyTokenPayload(newToken, getCreatorInfo());
                apiKeyTokenPayload.setCampusId(getCampusId());
                apiKeyTokenPayload.setTokenType("Kaka-G");
                Log.d("newToken", newToken);
                NetworkCalls.GetAPIKey(apiKeyTokenPayload, activity);
            }
        });
    }

    /**
     * Stores the key that getCreatorInfo later reads back under "APIKEY".
     */
    public static void setNetworkApiData(String apiKey) {
        SharedPreferences.Editor editor = AppController.prefs.edit();
        editor.putString("APIKEY", apiKey);
        editor.apply();
    }

    /**
     * Nothing is preselected (-1), and tapping an item applies it at once; there is no confirm
     * button.
     */
    public static void showChangeLanguageDialog(final Activity activity) {
        final String[] listItems = {"हिंदी","English"};
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
        mBuilder.setTitle("Choose Language..");
        mBuilder.setSingleChoiceItems(listItems, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // Item index maps to a language code: 0 is "hi" and 1 is "en".
                if (i == 0) {
                    setLocale(activity, "hi");
                    activity.recreate();
                }
                if (i == 1) {
                    setLocale(activity, "en");
                    activity.recreate();
                }
                // Marks the first-run language choice as made, so later checks of
                // isLanguageSelected see true.
                prefManager = new PrefManager(activity);
                if (!prefManager.isLanguageSelected()) {
                    prefManager.setLanguageSelected(true);
                }
                dialog.dismiss();
            }
        });

        AlertDialog mDialog = mBuilder.create();
        mDialog.show();
    }

    /**
     * Updates the activity's resources in place and saves the code under "Mylang" in the
     * "settings" file, the same place loadLocale reads.
     */
    private static void setLocale(Activity activity, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());

        SharedPreferences.Editor editor = activity.getSharedPreferences("settings",Context.MODE_PRIVATE).edit();
        editor.putString("Mylang", lang);
        editor.apply();
    }

    /**
     * Applies the stored "Mylang" code; called before setContentView so the layout inflates with
     * the saved language's resources. When nothing has been stored yet, the empty default is
     * passed straight to setLocale and written back.
     */
    public static void loadLocale(Activity activity) {
        // A saved "hi" is applied here before inflation, so a recreated activity shows Hindi
        // resources.
        setLocale(activity, activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("Mylang", ""));
    }

    /**
     * Returns 1 when every field was queued and applied, or 0 if any step threw; in that case
     * apply() is never reached and nothing from this call is saved.
     */
    public static int setFields(Users loggedUser) {
        try {
            SharedPreferences.Editor editor = AppController.prefs.edit();
            editor.putBoolean("ISLOGGEDIN", true);
            editor.putString("LOGGEDUSERID", loggedUser.getUserId());
            editor.putString("LOGGEDUSERPROFILEID", loggedUser.getId());
            editor.putString("LOGGEDFIRSTNAME", loggedUser.getFirstName());
            editor.putString("LOGGEDLASTNAME", loggedUser.getLastName());
            editor.putString("LOGGEDEMAIL", loggedUser.getUserEmail());
            editor.putInt("LOGGEDTYPE", loggedUser.getUserType());
            editor.putString("LOGGEDMOBILE", loggedUser.getUserMobile());
            // The image has its own try, so a null image skips only LOGGEDIMAGE and the rest of
            // the user is still saved.
            try {
                String image = loggedUser.getUserImage();
                image = image.replace(";","");
                editor.putString("LOGGEDIMAGE", image);
            } catch (Exception e) {
                e.printStackTrace();
            }
            editor.putBoolean("ISTRACK", loggedUser.getTrack());
            // The address is stored twice: as a display string for getLoggedInUserAddress and as
            // JSON under LOGGEDADDRESSOBJECT.
            Address address = loggedUser.getAddress();
            editor.putString("LOGGEDADDRESS", new Address().getAddressString(address));
            editor.putString("LOGGEDADDRESSOBJECT", new Gson().toJson(address));

            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return 1;
    }

    /**
     * Clears the identity keys that setFields writes and resets both login flags to false. Role,
     * campus, API key and cart keys are kept.
     */
    public static void clearLoggedInUserData() {
        SharedPreferences.Editor editor = AppController.prefs.edit();
        editor.putBoolean("ISLOGGEDIN", false);
        editor.putBoolean("ISLOGGEDOUT", false);
        editor.remove("LOGGEDEMAIL");
        editor.remove("LOGGEDMOBILE");
        editor.remove("LOGGEDFIRSTNAME");
        editor.remove("LOGGEDLASTNAME");
        editor.remove("LOGGEDTYPE");
        editor.remove("LOGGEDUSERID");
        editor.remove("LOGGEDUSERPROFILEID");
        editor.remove("LOGGEDADDRESS");
        editor.remove("LOGGEDIMAGE");
        editor.remove("LOGGEDADDRESSOBJECT");
        editor.remove("LOGGEDSEX");
        editor.apply();
    }

    public static void setUserRole(String selectedRole) {
        SharedPreferences.Editor editor = AppController.prefs.edit();
        editor.putString("LOGGEDINUSERROLE", selectedRole);
        editor.apply();
    }

    public static String getUserRole(String selectedRole) {
        return AppController.prefs.getString("LOGGEDINUSERROLE", "");
    }

    /**
     * Empty string when no user has been saved.
     */
    public static String getLoggedInUserId() {
        return AppController.prefs.getString("LOGGEDUSERID", "");
    }

    public static String getCampusId() {
        return AppController.prefs.getString("LOGGEDCAMPUS", "");
    }

    public static String getCampusName() {
        return AppController.prefs.getString("LOGGEDCAMPUSNAME", "");
    }

    /**
     * The ID and the name are written together, so getCampusId and getCampusName stay in step.
     */
    public static void setCampusId(String campusId, String campusName) {
        SharedPreferences.Editor editor = AppController.prefs.edit();
        editor.putString("LOGGEDCAMPUS", campusId);
        editor.putString("LOGGEDCAMPUSNAME", campusName);
        editor.apply();
    }

    public static Boolean isLoggedIn() {
        return AppController.prefs.getBoolean("ISLOGGEDIN", false);
    }

    public static Boolean isLogout() {
        return AppController.prefs.getBoolean("ISLOGGEDOUT", false);
    }

    public static String getLoggedInUserImage() {
        return AppController.prefs.getString("LOGGEDIMAGE", "");
    }

    /**
     * Uses the first name, or the last name if the first is empty. It returns an empty string when
     * neither is stored.
     */
    public static String getLoggedInUserShortName() {
        String firstName = AppController.prefs.getString("LOGGEDFIRSTNAME", "");
        if (TextUtils.isEmpty(firstName)) {
            firstName = AppController.prefs.getString("LOGGEDLASTNAME", "");
        }
        return firstName;
    }

    /**
     * Always joins with a space, so with nothing stored the result is " " rather than empty.
     */
    public static String getLoggedInUserName() {
        return AppController.prefs.getString("LOGGEDFIRSTNAME", "") + " "
                + AppController.prefs.getString("LOGGEDLASTNAME", "");
    }

    public static String getLoggedInUserEmail() {
        return AppController.prefs.getString("LOGGEDEMAIL", "");
    }

    public static String getLoggedInUserMobile() {
        return AppController.prefs.getString("LOGGEDMOBILE", "");
    }

    public static String getLoggedInUserAddress() {
        return AppController.prefs.getString("LOGGEDADDRESS", "");
    }

    public static void openCart(Activity activity) {
        activity.startActivity(new Intent(activity, MyCartActivity.class));
    }

    /**
     * An empty or missing "CartItems" value makes Gson return null, so callers must check for
     * null. For a List type Gson builds an ArrayList, which fits the declared return type.
     */
    public static ArrayList<Product> getCartItems(Activity activity) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        return new Gson()
                .fromJson(mPrefs.getString("CartItems", ""),
                        new TypeToken<List<Product>>() {
                        }.getType());
    }

    /**
     * A null cart counts as 0 items.
     */
    public static int getCartSize(Activity activity) {
        ArrayList<Product> cartItems = getCartItems(activity);
        if (cartItems == null) {
            return 0;
        }
        return cartItems.size();
    }

    /**
     * Returns the stored quantity of the first cart entry with the same productId, or 0 if there
     * is none.
     */
    public static int getCartItemQuantity(Activity activity, Product product) {
        ArrayList<Product> cartItems = getCartItems(activity);
        if (cartItems == null) {
            return 0;
        }
        for (int i = 0; i < cartItems.size(); i++) {
            Product singleProduct = cartItems.get(i);
            if (singleProduct.getProductId().equals(product.getProductId())) {
                return singleProduct.getPricing().getQuantity();
            }
        }
        return 0;
    }

    /**
     * Writes an empty string, not an empty list, so getCartItems returns null afterwards.
     */
    public static void resetCart(Activity activity) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor mEditor = mPrefs.edit();
        mEditor.putString("CartItems", "");
        mEditor.commit();
    }

    /**
     * Replaces the whole stored cart with the given list; commit() writes it before returning.
     */
    public static void updateCart(Activity activity, ArrayList<Product> cartItems) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor mEditor = mPrefs.edit();
        mEditor.putString("CartItems", new Gson().toJson(cartItems));
        mEditor.commit();
    }

    /**
     * Adds a product once with quantity 1. Pricing that is null becomes a zero-price PricingTemp.
     */
    public static void updateCart(Activity activity, Product product, TextView txtCartCount) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor mEditor = mPrefs.edit();
        ArrayList<Product> cartItems = getCartItems(activity);
        PricingTemp defaultPricing = product.getProductPricing();
        if (defaultPricing == null) {
            defaultPricing = new PricingTemp();
            defaultPricing.setPrice(0);
        }
        // This runs before the duplicate check, so the caller's product object gets quantity 1
        // even when it is then rejected.
        defaultPricing.setQuantity(1);
        product.setPricing(defaultPricing);
        if (cartItems == null || cartItems.size() == 0) {
            cartItems = new ArrayList<>();
            cartItems.add(product);
        } else {
            // Compares by productId only; the loop does not stop at the first match.
            Boolean isAlreadyAdded = false;
            for (int i = 0; i < cartItems.size(); i++) {
                if (product.getProductId().equals(cartItems.get(i).getProductId())) {
                    isAlreadyAdded = true;
                }
            }
            // For a duplicate, only the toast is shown. The stored cart and the count view are
            // left as they were.
            if (isAlreadyAdded) {
                Toast.makeText(activity, "Item already in Cart", Toast.LENGTH_SHORT).show();
                return;
            } else {
                cartItems.add(product);
            }
        }
        // Example: a cart of 2 distinct items plus a new one saves 3 entries, and the count view
        // shows "3".
        mEditor.putString("CartItems", new Gson().toJson(cartItems));
        mEditor.commit();
        txtCartCount.setText(String.valueOf(cartItems.size()));
    }

    /**
     * Sums price times quantity over the stored cart. With changedProduct set, it sums only
     * entries with that productId. Example: items at 50×2 and 30×1 give 130 with null, or 100 when
     * the first item is passed.
     */
    public static int getGrandTotal(Activity activity, Product changedProduct) {
        products = getCartItems(activity);
        int localTotal = 0;
        if (products != null) {
            for (int i = 0; i < products.size(); i++) {
                PricingTemp currentPricing = products.get(i).getPricing();
                // Entries without pricing add nothing to the total.
                if (currentPricing != null) {
                    if (changedProduct == null) {
                        localTotal += (currentPricing.getPrice() * currentPricing.getQuantity());
                    } else {
                        if (products.get(i).getProductId().equals(changedProduct.getProductId())) {
                            localTotal += (currentPricing.getPrice() * currentPricing.getQuantity());
                        }
                    }
                }
            }
        }
        return localTotal;
    }

    /**
     * The quantity is a delta, not a new value. At 2, a delta of -1 saves 1; at 1, a delta of -1
     * would give 0, so it is rejected with a toast and false is returned. An empty or reset cart
     * changes nothing and returns false.
     */
    public static Boolean updateProductQuantity(Activity activity, Product product, int quantity) {
        Boolean isUpdated = false;
        products = getCartItems(activity);
        for (int i = 0; products != null && i < products.size(); i++) {
            String productId = products.get(i).getProductId();
            if (product.getProductId().equals(productId)) {
                // The new quantity is the stored one plus the delta, so +1 on a stored 3 saves 4.
                int finalQuantity = products.get(i).getPricing().getQuantity() + quantity;
                if (finalQuantity > 0) {
                    products.get(i).getPricing().setQuantity(finalQuantity);
                    // Keeps the caller's product in step with the saved cart, so the screen can
                    // show the new count without reading the cart again.
                    product.setQuantity(finalQuantity);
                    // The whole cart list is written back each time an entry matches.
                    updateCart(activity, products);
                    isUpdated = true;
                } else {
                    Toast.makeText(activity, activity.getString(R.string.product_count_cannot_be_zero), Toast.LENGTH_SHORT).show();
                }
            }
        }
        return isUpdated;
    }

    public static void storeAddress(Activity activity, String address) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor mEditor = mPrefs.edit();
        mEditor.putString("StoredAddress", address);
        mEditor.commit();
    }

    public static String getStoredAddress(Activity activity) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        return mPrefs.getString("StoredAddress", "");
    }

    public static void openProductDetails(Activity activity, Product product) {
        Intent intent = new Intent(activity, ProductDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("product", product);
        activity.startActivity(intent);
    }

    /**
     * A null user or an empty mobile number shows a toast and places no call.
     */
    public static void call(Users currentUser, Activity activity) {
        if (currentUser != null && !StringUtils.isNullOrEmpty(currentUser.getUserMobile())) {
            executeCall(activity, currentUser.getUserMobile());
        } else {
            Toast.makeText(activity, activity.getString(R.string.mobile_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Example: "+91 98765 43210" trimmed is 15 characters, and its last 10 are "9876543210",
     * giving "tel:+919876543210". Numbers of 10 or fewer characters are used as they are.
     */
    public static void executeCall(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // Keep only the last 10 digits and dial with the +91 country code
        phone = phone.trim();
        if (phone.trim().length() > 10)
            phone = phone.substring(phone.trim().length() - 10).trim();
        intent.setData(Uri.parse("tel:+91" + phone));

        // Without CALL_PHONE permission, the method asks for it and returns without dialling. The
        // user's answer comes to the activity's onRequestPermissionsResult with
        // MY_PERMISSIONS_REQUEST_CALL_PHONE, and this method must be called again to dial.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Kept in the default preferences, next to the cart; getOrderStatus returns an empty string
     * until it is set.
     */
    public static void storeOrderStatus(Activity activity, String orderStatus) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor mEditor = mPrefs.edit();
        mEditor.putString("OrderStatus", orderStatus);
        mEditor.commit();
    }

    public static String getOrderStatus(Activity activity) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        return mPrefs.getString("OrderStatus", "");
    }

    /**
     * Only one listener is kept at a time; a second call replaces the first.
     */
    public static void setPushListener(PushNotificationListener listener) {
        pushNotificationListener = listener;
    }

    public static PushNotificationListener getPushNotificationListener() {
        return pushNotificationListener;
    }

    /**
     * Callers should clear the slot when their listener goes away, or the static field keeps the
     * listener reachable.
     */
    public static void removePushListener() {
        pushNotificationListener = null;
    }
}
