/*
 * Drives the buying side of the app: buy a product from a category list, go through the cart to
 * the delivery form, place the order, then read and act on the order details and the your-orders
 * list. The helpers build on each other. buyAndProceed returns the delivery screen, order fills it
 * in and submits it, and shown waits for a details screen to load. act and callIcon then work on a
 * loaded details screen. Request bodies and stored users are checked through the inherited
 * backend. PickedGeocoder's static list is the answer to every geocoder lookup, so the location
 * test sets it before picking.
 */
package com.fentevex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.fentevex.app.activity.CreateProductActivity;
import com.fentevex.app.activity.DashboardActvity;
import com.fentevex.app.activity.DeliveryActivity;
import com.fentevex.app.activity.MyCartActivity;
import com.fentevex.app.activity.OrderDetailsActivity;
import com.fentevex.app.activity.ProductListActivity;
import com.fentevex.app.activity.ProfileActivity;
import com.fentevex.app.activity.YourOrdersActivity;
import com.fentevex.app.models.Category;
import com.fentevex.app.utils.CommonData;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Place order, your orders and order details. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OrderJobsTest.PickedGeocoder.class, qualifiers = "w400dp-h1400dp")
public class OrderJobsTest extends AppTest {

    /** Robolectric's Geocoder answers per instance and the delivery screen makes its own: this one answers for all. */
    @Implements(Geocoder.class)
    public static class PickedGeocoder {
        /**
         * Static, so every Geocoder instance the app creates answers with the same list; an empty
         * list is the case where no address is found.
         */
        static List<Address> found = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Ignores the coordinates and max, and returns the shared list itself.
            return found;
        }
    }

    /** Buys the row-th product of the category from its list and proceeds from the cart to delivery. */
    private static DeliveryActivity buyAndProceed(String categoryId, int row) {
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class,
                new Intent().putExtra("CategoryId", categoryId)).setup().get();
        RecyclerView rows = list.findViewById(R.id.sub_product_Recycler);
        // Rows bind asynchronously, so the wait needs more than row children before
        // getChildAt(row) exists; row counts laid-out children, not adapter positions.
        await(() -> rows.getChildCount() > row);
        rows.getChildAt(row).findViewById(R.id.btn_buy).performClick();
        // The buy button is expected to start the cart, which next returns; the cart's next button
        // likewise starts the delivery screen.
        MyCartActivity cart = next(list, MyCartActivity.class);
        cart.findViewById(R.id.next).performClick();
        return next(cart, DeliveryActivity.class);
    }

    /**
     * Ticks the given boxes with setChecked(true), so a box ticked earlier stays ticked and a call
     * with no boxes keeps the form as it was. The toast record is reset first, so the result is
     * null when placing shows no message, which the tests read as the order going out.
     */
    private static String place(DeliveryActivity delivery, int... boxes) {
        for (int box : boxes) {
            ((CheckBox) delivery.findViewById(box)).setChecked(true);
        }
        ShadowToast.reset();
        delivery.findViewById(R.id.place_order).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Home delivery, cash, an address: the order details opened for the new order. */
    private static OrderDetailsActivity order(String categoryId, int row) {
        DeliveryActivity delivery = buyAndProceed(categoryId, row);
        type(delivery, R.id.delv_address, "12 Tonk Road");
        place(delivery, R.id.chk_homedel, R.id.chk_Cashpay);
        return shown(awaitNext(delivery, OrderDetailsActivity.class));
    }

    /**
     * An order id in its text view marks the order as loaded; idle then lets the other views and
     * lists catch up. The same activity is returned for chaining.
     */
    private static OrderDetailsActivity shown(OrderDetailsActivity details) {
        await(() -> ((TextView) details.findViewById(R.id.orderId_txt)).length() > 0);
        idle();
        return details;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            texts.add(((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString());
        }
        return texts;
    }

    /**
     * Labels of the action buttons in list order, e.g. [Accept, Cancel] for a newly placed order.
     */
    private static List<String> actions(Activity details) {
        return texts(details.findViewById(R.id.action_recyclerView), 0);
    }

    private static OrderDetailsActivity act(OrderDetailsActivity details, String action) {
        RecyclerView buttons = details.findViewById(R.id.action_recyclerView);
        // indexOf gives -1 for a label that is not shown; the view holder lookup then yields null
        // and the click throws.
        buttons.findViewHolderForAdapterPosition(actions(details).indexOf(action)).itemView.performClick();
        // The tapped action opens a new details screen for the order, which is returned once it
        // has loaded.
        return shown(awaitNext(details, OrderDetailsActivity.class));
    }

    /** The call icon of the first person in the row of that role. */
    private static View callIcon(OrderDetailsActivity details, String role) {
        RecyclerView roles = details.findViewById(R.id.orderRoleRecycler);
        // Finds the role row by its title text, e.g. Seller, then takes the first person in that
        // row's own inner list.
        View row = roles.findViewHolderForAdapterPosition(texts(roles, R.id.role_title).indexOf(role)).itemView;
        RecyclerView people = row.findViewById(R.id.roleRecycler);
        return people.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.callAmbasdor);
    }

    /** Taps the location text, answers the place picker with result and returns the text it then shows. */
    private static String pick(DeliveryActivity delivery, Intent result) {
        delivery.findViewById(R.id.location_text).performClick();
        // The tap is expected to start the place picker for a result; that intent is answered with
        // RESULT_OK and the given coordinates, and PickedGeocoder then supplies the address.
        shadowOf(delivery).receiveResult(shadowOf(delivery).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        return text(delivery, R.id.location_text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void placeOrderFromTheCart() {
        signUp("9876500001", "secret1");
        DeliveryActivity delivery = buyAndProceed("5111", 0);
        // Row 0 of category 5111 puts one product at 40 into the cart, shown as the total.
        assertEquals("Rs 40 /-", text(delivery, R.id.total_price));
        // With nothing ticked, the first check to fail is the delivery mode.
        assertEquals("Please choose a delivery mode", place(delivery));
        // With home delivery and cash ticked, the empty address is the next check to fail.
        assertEquals("Please enter the delivery address", place(delivery, R.id.chk_homedel, R.id.chk_Cashpay));
        type(delivery, R.id.delv_address, "12 Tonk Road");
        // The boxes from the previous call stay ticked, so adding the address lets the order go
        // out.
        place(delivery);
        OrderDetailsActivity details = shown(awaitNext(delivery, OrderDetailsActivity.class));
        // The first order of this test is expected to get id 50001.
        assertEquals("50001", text(details, R.id.orderId_txt));
        // Placing the order finishes the delivery screen.
        assertTrue(delivery.isFinishing());

        // A new cart after ordering is expected to be empty, so its next button shows the
        // empty-cart message instead of opening delivery.
        MyCartActivity cart = Robolectric.buildActivity(MyCartActivity.class).setup().get();
        cart.findViewById(R.id.next).performClick();
        assertEquals("Please add a product to the cart", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deliveryChecksInTheirOrderAndTheCodesSent() {
        signUp("9876500002", "secret2");
        DeliveryActivity delivery = buyAndProceed("5112", 0);
        // Emptying the mobile number lets its check show up.
        type(delivery, R.id.mobileNo, "");
        // The checks fail in a fixed order: delivery mode, mobile number, address, then payment
        // mode. Each step supplies only what the previous message asked for.
        assertEquals("Please choose a delivery mode", place(delivery));
        assertEquals("Please enter your mobile number", place(delivery, R.id.chk_homedel));
        type(delivery, R.id.mobileNo, "9876500002");
        assertEquals("Please enter the delivery address", place(delivery));
        type(delivery, R.id.delv_address, "4 MI Road");
        assertEquals("Please choose a payment mode", place(delivery));
        // Self pickup needs no address: it hides the address field, and the order goes out.
        ((CheckBox) delivery.findViewById(R.id.chk_selfpik)).setChecked(true);
        assertEquals(View.GONE, delivery.findViewById(R.id.delv_address).getVisibility());
        // Self pickup with Paytm passes every check, so no toast shows; the request then carries
        // orderMode 622 and paymentMode 632.
        assertNull(place(delivery, R.id.chk_paytm));
        awaitNext(delivery, OrderDetailsActivity.class);
        // lastRequest gives the body of the latest orders/create call as JSON.
        JsonObject sent = backend.lastRequest("orders/create");
        assertEquals("622", sent.getAsJsonObject("orderMode").get("categoryId").getAsString());
        assertEquals("632", sent.getAsJsonObject("payment").getAsJsonObject("paymentMode").get("categoryId").getAsString());
        // 61003 is expected as the product at row 0 of category 5112.
        assertEquals("61003", sent.getAsJsonArray("productList").get(0).getAsJsonObject().get("productId").getAsString());

        // Home delivery after self pickup shows the address field again; cash after Paytm unticks Paytm.
        delivery = buyAndProceed("5112", 0);
        // performClick toggles each box. Self pickup then home delivery leaves home delivery
        // ticked, and Paytm then cash leaves cash ticked, as the ids 621 and 631 checked below
        // show.
        for (int box : new int[]{R.id.chk_selfpik, R.id.chk_homedel, R.id.chk_paytm, R.id.chk_Cashpay}) {
            delivery.findViewById(box).performClick();
        }
        assertEquals(View.VISIBLE, delivery.findViewById(R.id.delv_address).getVisibility());
        type(delivery, R.id.delv_address, "4 MI Road");
        assertNull(place(delivery));
        awaitNext(delivery, OrderDetailsActivity.class);
        sent = backend.lastRequest("orders/create");
        assertEquals("621", sent.getAsJsonObject("orderMode").get("categoryId").getAsString());
        assertEquals("631", sent.getAsJsonObject("payment").getAsJsonObject("paymentMode").get("categoryId").getAsString());
        // The first person sent is the buyer, with role 601, and the typed address goes into its
        // room field.
        JsonObject buyer = sent.getAsJsonArray("persons").get(0).getAsJsonObject();
        assertEquals("601", buyer.getAsJsonObject("role").get("categoryId").getAsString());
        assertTrue(buyer.toString(), buyer.toString().contains("\"room\":\"4 MI Road\""));
    }

    @Test
    public void pickedLocationFillsTheAddressAndGoesToTheProfile() {
        signUp("9876500003", "secret3");
        DeliveryActivity delivery = buyAndProceed("5111", 0);
        // Coordinates that the place picker is made to return.
        Intent result = new Intent().putExtra("latitude", 26.85).putExtra("longitude", 75.8);

        // An empty list means no address is found for the picked location.
        PickedGeocoder.found = new ArrayList<>();
        delivery.findViewById(R.id.location_button).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(delivery).getNextStartedActivityForResult();
        assertEquals(PlacePicker.ACTION_PICK_PLACE, picker.intent.getAction());
        // The location button starts the place picker for a result with request code 237.
        assertEquals(237, picker.requestCode);
        shadowOf(delivery).receiveResult(picker.intent, Activity.RESULT_OK, result);
        // With no address, the app asks for manual entry and offers no add-to-profile link.
        assertEquals("Address could not be retrieved. Please enter it manually.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, delivery.findViewById(R.id.txt_addToProfile).getVisibility());

        Address found = new Address(Locale.ENGLISH);
        found.setLocality("Jaipur");
        found.setAdminArea("Rajasthan");
        found.setPostalCode("302015");
        PickedGeocoder.found = Arrays.asList(found);
        // a line without a comma, then a place without a sub-locality: the missing part is left out
        found.setAddressLine(0, "Tonk Road");
        found.setSubLocality("Bapu Nagar");
        // The text is built from the sub-locality, locality, admin area, India and postal code,
        // each followed by a comma and a space.
        assertEquals("Bapu Nagar, Jaipur, Rajasthan, India, 302015, ", pick(delivery, result));
        found.setAddressLine(0, "12 Tonk Road, Gandhi Nagar");
        found.setSubLocality(null);
        // From 12 Tonk Road, Gandhi Nagar, the part after the first comma, Gandhi Nagar, leads the
        // text; the missing sub-locality is skipped.
        assertEquals("Gandhi Nagar, Jaipur, Rajasthan, India, 302015, ", pick(delivery, result));

        found.setAddressLine(0, "12 Tonk Road, Gandhi Nagar, Jaipur");
        found.setSubLocality("Bapu Nagar");
        String full = "Gandhi Nagar, Bapu Nagar, Jaipur, Rajasthan, India, 302015, ";
        // A three-part line still yields only its second part, Gandhi Nagar, which is followed
        // here by the sub-locality. India appears although the Address has no country set.
        assertEquals(full, pick(delivery, result));

        // Adding to the profile saves the picked address, shows a toast and hides the link again.
        delivery.findViewById(R.id.txt_addToProfile).performClick();
        await(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, delivery.findViewById(R.id.txt_addToProfile).getVisibility());
        // The stored room holds the whole text, while city, zip code and latitude come from the
        // Address and the picked coordinates.
        JsonObject address = backend.user("9876500003").getAsJsonObject("address");
        assertEquals(full, address.get("room").getAsString());
        assertEquals("Jaipur", address.get("city").getAsString());
        assertEquals("302015", address.get("zipCode").getAsString());
        assertEquals("26.85", address.get("latitude").getAsString());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The profile shows the address without its trailing space, possibly followed by more
        // text.
        assertTrue(text(profile, R.id.profile_address).startsWith(full.trim()));
    }

    @Test
    public void yourOrdersListsTheGroupsAndOpensAnOrder() {
        DashboardActvity dashboard = signUp("9876500004", "secret4");
        // Lists a product of the user's own at 25 in category 5113. The category pick is answered
        // directly with result code 101 and a Category under Categories, without opening the
        // category screen.
        CreateProductActivity sell = Robolectric.buildActivity(CreateProductActivity.class).setup().get();
        type(sell, R.id.product_title, "Own potatoes");
        type(sell, R.id.product_price, "25");
        sell.findViewById(R.id.select_category).performClick();
        shadowOf(sell).receiveResult(shadowOf(sell).getNextStartedActivity(), 101,
                new Intent().putExtra("Categories", new Category("5113")));
        sell.findViewById(R.id.submit_product).performClick();
        await(sell::isFinishing);
        // Row 0 of 5111 costs 40; row 1 of 5113 is expected to be the user's own product at 25, so
        // the user is both buyer and seller of that order.
        String bought = text(order("5111", 0), R.id.orderId_txt);
        String sold = text(order("5113", 1), R.id.orderId_txt);

        dashboard.findViewById(R.id.dash_orders).performClick();
        YourOrdersActivity orders = next(dashboard, YourOrdersActivity.class);
        RecyclerView rows = orders.findViewById(R.id.recyclerViewYourOrder);
        await(() -> rows.getAdapter().getItemCount() == 2);
        idle();
        // Both orders are listed under Buyer, the later one first, with totals 25 and 40.
        assertEquals(Arrays.asList(sold, bought), texts(rows, R.id.order_id_value));
        assertEquals(Arrays.asList("25", "40"), texts(rows, R.id.total_amount_value));
        Spinner groups = orders.findViewById(R.id.orderSpinner);
        assertEquals(2, groups.getCount());
        assertEquals("Buyer", groups.getItemAtPosition(0));
        assertEquals("Seller", groups.getItemAtPosition(1));
        assertEquals(Arrays.asList("Placed", "Placed"), texts(rows, R.id.order_status_value));

        // the sold order comes back without a status: its row shows none
        backend.dropOrderStatus(sold);
        // Choosing Seller reloads the list with orderSection 602 and keeps only the order for the
        // user's own product.
        groups.setSelection(1);
        await(() -> rows.getAdapter().getItemCount() == 1);
        idle();
        assertEquals(Arrays.asList(sold), texts(rows, R.id.order_id_value));
        assertEquals(Arrays.asList(""), texts(rows, R.id.order_status_value));
        assertEquals(602, backend.lastRequest("orders/listOrders").get("orderSection").getAsInt());

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        OrderDetailsActivity details = shown(next(orders, OrderDetailsActivity.class));
        assertEquals(sold, text(details, R.id.orderId_txt));
        // The details screen hides the status block when the order has no status.
        assertEquals(View.GONE, details.findViewById(R.id.order_status_ll).getVisibility());
        // The track-order button on the row opens the same order's details as tapping the row
        // does.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.teack_order_btn).performClick();
        assertEquals(sold, text(shown(next(orders, OrderDetailsActivity.class)), R.id.orderId_txt));
    }

    @Test
    public void orderDetailsShowTheOrderAndItsActionsChangeTheStatus() {
        signUp("9876500005", "secret5");
        OrderDetailsActivity details = order("5111", 0);
        List<String> seen = visibleTexts(details);
        // The expected texts cover status, total 40/-, payment Cash, the product, and the buyer
        // and seller roles with their names.
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList("Placed", "40/-", "Cash", "Desi Tomato", "Buyer", "Asha", "Seller", "Ramesh")));
        // Actions load after the order itself, so the test waits for both buttons.
        await(() -> actions(details).size() == 2);
        assertEquals(Arrays.asList("Accept", "Cancel"), actions(details));

        OrderDetailsActivity accepted = act(details, "Accept");
        // Accept sends updateStatus with queryId 811; the reopened screen shows Accepted and
        // offers Dispatch next.
        assertEquals("811", backend.lastRequest("orders/updateStatus").get("queryId").getAsString());
        assertEquals("Accepted", text(accepted, R.id.odrStatus_txt));
        await(() -> actions(accepted).size() == 2);
        assertEquals(Arrays.asList("Dispatch", "Cancel"), actions(accepted));

        // Calling the seller asks for the phone permission first, then dials.
        callIcon(accepted, "Seller").performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(accepted).getLastRequestedPermission().requestedPermissions[0]);
        // Without the permission, the next started activity is not a call.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(accepted).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        callIcon(accepted, "Seller").performClick();
        Intent call = shadowOf(accepted).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The seller's number is dialled with the +91 prefix.
        assertEquals("tel:+919829011111", call.getDataString());

        // a buyer who typed only spaces as names is listed without a name
        CommonData.clearLoggedInUserData();
        signUp(" ", " ", "9876500015", "secret5");
        OrderDetailsActivity own = order("5111", 0);
        callIcon(own, "Buyer").performClick();
        // With blank names, the buyer's row still has a call icon, which dials +91 followed by the
        // new number.
        assertEquals("tel:+919876500015", shadowOf(own).getNextStartedActivity().getDataString());
    }

    @Test
    public void refreshShowsAChangeMadeElsewhereAndACallDialsTheLastTenDigits() {
        signUp("9876500006", "secret6");
        DeliveryActivity delivery = buyAndProceed("5111", 0);
        // An 11-digit number with a leading 0 is typed as the order's mobile number.
        type(delivery, R.id.mobileNo, "09876500006");
        type(delivery, R.id.delv_address, "12 Tonk Road");
        place(delivery, R.id.chk_homedel, R.id.chk_Cashpay);
        OrderDetailsActivity details = shown(awaitNext(delivery, OrderDetailsActivity.class));
        await(() -> actions(details).size() == 2);

        // A second details screen on the same order id cancels it while the first screen still
        // shows Placed.
        OrderDetailsActivity other = shown(Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("OrderId", text(details, R.id.orderId_txt))).setup().get());
        await(() -> actions(other).size() == 2);
        assertEquals("Cancelled", text(act(other, "Cancel"), R.id.odrStatus_txt));
        assertEquals("Placed", text(details, R.id.odrStatus_txt));
        // Only after the refresh menu item does the first screen show Cancelled and offer no
        // actions.
        shadowOf(details).clickMenuItem(R.id.refresh_item);
        await(() -> "Cancelled".equals(text(details, R.id.odrStatus_txt)));
        await(() -> actions(details).isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        callIcon(details, "Buyer").performClick();
        // The call uses +91 and the last ten digits of 09876500006, giving +919876500006.
        assertEquals("tel:+919876500006", shadowOf(details).getNextStartedActivity().getDataString());
    }
}
