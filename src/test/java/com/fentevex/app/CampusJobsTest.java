/*
 * Exercises the dashboard and the screens it opens, most tests starting from a farmer of Jaipur
 * signed up through AppTest's helper against a fresh BackendServer. Launches are read from
 * Robolectric's queue of started intents, lists are checked through the texts of their rows, and
 * pictures the backend serves are compared by centre colour under native graphics. Several tests
 * call CommonData directly to seed the cart or a stored address, or to clear the user, and then
 * check what screens or stored values show.
 */
package com.fentevex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentevex.app.activity.BuyProductsActivity;
import com.fentevex.app.activity.CitySelectionActivity;
import com.fentevex.app.activity.CommunityMember;
import com.fentevex.app.activity.ContactUsActivity;
import com.fentevex.app.activity.CreateProductActivity;
import com.fentevex.app.activity.DashboardActvity;
import com.fentevex.app.activity.InventoryActivity;
import com.fentevex.app.activity.KnowledgeBankActivity;
import com.fentevex.app.activity.MainActivity;
import com.fentevex.app.activity.MyCartActivity;
import com.fentevex.app.activity.PaymentActivity;
import com.fentevex.app.activity.ProductListActivity;
import com.fentevex.app.activity.ProfileActivity;
import com.fentevex.app.activity.SignUpActivity;
import com.fentevex.app.activity.TrackOrderActivity;
import com.fentevex.app.activity.YourOrdersActivity;
import com.fentevex.app.adapter.CampusAmbassadorAdapter;
import com.fentevex.app.models.Product;
import com.fentevex.app.models.Users;
import com.fentevex.app.utils.CommonData;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** The dashboard and the campus screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class CampusJobsTest extends AppTest {

    /**
     * Each test has its own backend, so the same number is free to register again.
     */
    private static final String MOBILE = "9876543210";

    /**
     * Idles first so rows are laid out, then reads only attached row views; rows outside the
     * window are not children and are missed.
     */
    private static List<String> rowTexts(RecyclerView list) {
        idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), texts);
        }
        return texts;
    }

    /**
     * Unlike AppTest.visibleTexts, keeps empty and hidden TextViews and recurses into nested
     * lists, so each row adds a fixed number of entries and a group row gives its title followed
     * by its tiles.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Its shadow is where permissions are granted and where some launches are read.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void dashboardOpensEveryScreenShowsTheCartBadgeAndSharesTheInvite() {
        // A new user's cart is empty, so the badge shows 0.
        DashboardActvity dash = signUp(MOBILE, "secret1");
        assertEquals("Jaipur", ((Toolbar) dash.findViewById(R.id.my_toolbar)).getTitle().toString());
        assertEquals("0", ((TextView) dash.findViewById(R.id.notification_count)).getText().toString());
        // The two arrays pair by index: each dashboard entry must launch the screen at the same
        // position.
        int[] entries = {R.id.dash_buy, R.id.dash_sell, R.id.dash_orders, R.id.dash_inventory, R.id.dash_knowledge,
                R.id.dash_contact, R.id.dash_community, R.id.dash_profile, R.id.dash_track, R.id.dash_payment};
        Class<?>[] screens = {BuyProductsActivity.class, CreateProductActivity.class, YourOrdersActivity.class,
                InventoryActivity.class, KnowledgeBankActivity.class, ContactUsActivity.class, CommunityMember.class,
                ProfileActivity.class, TrackOrderActivity.class, PaymentActivity.class};
        for (int i = 0; i < entries.length; i++) {
            dash.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click's launch is
            // checked on its own.
            assertEquals(screens[i].getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
        }

        dash.findViewById(R.id.dash_track).performClick();
        TrackOrderActivity track = next(dash, TrackOrderActivity.class);
        Toolbar toolbar = track.findViewById(R.id.my_toolbar);
        assertEquals("Track Orders", toolbar.getTitle().toString());
        // Clicks every ImageButton in the toolbar, the navigation button among them; the screen
        // must then be finishing.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(track.isFinishing());
        dash.findViewById(R.id.dash_payment).performClick();
        PaymentActivity payment = next(dash, PaymentActivity.class);
        payment.onBackPressed();
        assertTrue(payment.isFinishing());

        dash.findViewById(R.id.dash_share).performClick();
        Intent share = shadowOf(dash).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the app_share_intro string, a newline, a space, another newline, then
        // the app's store page address.
        assertEquals(dash.getString(R.string.app_share_intro) + "\n \n"
                + "https://play.google.com/store/apps/details?id=com.fentevex.app", share.getStringExtra(Intent.EXTRA_TEXT));

        // A product put in the cart shows in the badge of the next dashboard.
        Product product = new Product();
        product.setProductId("61001");
        // updateCart stores a one-item list; a dashboard created after it shows that size in its
        // badge once posted work has run.
        CommonData.updateCart(dash, new ArrayList<>(Arrays.asList(product)));
        DashboardActvity again = Robolectric.buildActivity(DashboardActvity.class).setup().get();
        idle();
        assertEquals("1", ((TextView) again.findViewById(R.id.notification_count)).getText().toString());
        again.findViewById(R.id.img_cart).performClick();
        assertEquals(MyCartActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Native graphics so loaded bitmaps have real pixels for awaitPicture to compare.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inventoryShowsTheCampusGroupsAndATileOpensTheProductList() {
        DashboardActvity dash = signUp(MOBILE, "secret1");
        dash.findViewById(R.id.dash_inventory).performClick();
        InventoryActivity inventory = next(dash, InventoryActivity.class);
        RecyclerView groups = inventory.findViewById(R.id.inventoryRecycler);
        // Both groups come from the backend on another thread, so the adapter count is awaited.
        await(() -> groups.getAdapter().getItemCount() == 2);
        // inventory/search is asked for the signed-up user's campus.
        assertEquals("9941", backend.lastRequest("inventory/search").get("campusId").getAsString());
        // Group titles are followed by their tiles' titles because collect walks each nested
        // category list.
        assertEquals(Arrays.asList("Seeds", "Wheat seed HD-2967", "Bajra seed HHB-67",
                "Farm tools", "Sprayer pump", "Sickle"), rowTexts(groups));

        // The second group's nested list, whose first tile is the first tool.
        RecyclerView tiles = groups.getChildAt(1).findViewById(R.id.categoryRecycler);
        // A group row shows its own picture besides its tiles.
        awaitPicture(groups.getChildAt(0).findViewById(R.id.image), colorOf("seeds.png"));
        awaitPicture(tiles.getChildAt(0).findViewById(R.id.image), colorOf("tools.png"));
        tiles.getChildAt(0).findViewById(R.id.image).performClick();
        Intent open = shadowOf(app()).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), open.getComponent().getClassName());
        // A tile's title opens the same screen as its picture.
        tiles.getChildAt(1).findViewById(R.id.title).performClick();
        assertEquals(ProductListActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void knowledgeBankShowsFiveTopicsAndATapSaysComingSoon() {
        DashboardActvity dash = signUp(MOBILE, "secret1");
        dash.findViewById(R.id.dash_knowledge).performClick();
        KnowledgeBankActivity bank = next(dash, KnowledgeBankActivity.class);
        ListView topics = bank.findViewById(R.id.knowledgeListView);
        // The five topics are all laid out as children, so getChildAt reaches each one.
        assertEquals(5, topics.getCount());
        int[] icons = {R.drawable.education, R.drawable.agri_buissness, R.drawable.fertilizer,
                R.drawable.animal_husbnd, R.drawable.advance_farm};
        for (int i = 0; i < 5; i++) {
            View row = topics.getChildAt(i);
            Drawable icon = ((ImageView) row.findViewById(R.id.knowledgeImage)).getDrawable();
            // Each row's icon must come from the drawable at the same index.
            assertEquals(icons[i], shadowOf(icon).getCreatedFromResId());
        }
        // The second row may start with other text but must end with this description.
        assertTrue(((TextView) topics.getChildAt(1).findViewById(R.id.txt)).getText().toString()
                .endsWith("Boost your incomes by combining your agri products with business models"));
        // Tapping a topic, here the fourth, only shows a toast, matched exactly.
        shadowOf(topics).performItemClick(3);
        assertEquals("Comming Soon...!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void contactUsListsTheAmbassadorsAndCallsOnceThePhonePermissionIsGiven() {
        DashboardActvity dash = signUp(MOBILE, "secret1");
        dash.findViewById(R.id.dash_contact).performClick();
        ContactUsActivity contact = next(dash, ContactUsActivity.class);
        RecyclerView list = contact.findViewById(R.id.recyclerView);
        // The two ambassadors come from the campus search answer.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("9941", backend.lastRequest("campus/searchCampus").get("campusId").getAsString());
        assertEquals(Arrays.asList("Suresh", "Kavita"), rowTexts(list));
        awaitPicture(list.getChildAt(1).findViewById(R.id.ambassador_image), colorOf("ambassador.png"));
        // The campus answer is also stored as JSON in preferences, ambassador list included.
        assertTrue(com.fentevex.app.controller.AppController.prefs.getString("LOGGEDCAMPUSDETAILS", "")
                .contains("\"campusAmbassadorList\""));

        View call = list.getChildAt(1).findViewById(R.id.callAmbasdor);
        // Without CALL_PHONE the tap requests it with the CommonData request code instead of
        // calling.
        call.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(contact).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(asked.requestedPermissions));
        assertEquals(CommonData.MY_PERMISSIONS_REQUEST_CALL_PHONE, asked.requestCode);
        // The tap queued exactly one launch, not a call; the second read shows nothing else was
        // queued.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(contact).getNextStartedActivity().getAction());
        assertNull(shadowOf(contact).getNextStartedActivity());

        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once granted, the same tap places the call at once.
        call.performClick();
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The ambassador's number is dialled as +91 followed by ten digits.
        assertEquals("tel:+919829054321", dial.getData().toString());

        // ambassadors without pictures in the same rows: no earlier photo, no call
        Users ravi = new Users();
        ravi.setFirstName("Ravi");
        Users meena = new Users();
        meena.setFirstName("Meena");
        ((CampusAmbassadorAdapter) list.getAdapter()).setList(Arrays.asList(ravi, meena));
        assertEquals(Arrays.asList("Ravi", "Meena"), rowTexts(list));
        // Binding a user without an image must clear the photo the row showed before.
        assertNull(((ImageView) list.getChildAt(1).findViewById(R.id.ambassador_image)).getDrawable());
        list.getChildAt(1).findViewById(R.id.callAmbasdor).performClick();
        // Calling a user without a mobile starts nothing.
        assertNull(shadowOf(contact).getNextStartedActivity());
    }

    @Test
    public void callKeepsTheLastTenDigitsAfterPlus91() {
        // A plain activity supplies the context; granting the permission first makes each case
        // place a call.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Worked cases: 09829012345 keeps its last ten digits, 9829012345; +91 9829012345 with
        // spaces gives the same ten; ten bare digits are used as they are; 12345, shorter than
        // ten, is kept whole and becomes +9112345.
        String[][] cases = {{"09829012345", "tel:+919829012345"}, {"+91 9829012345 ", "tel:+919829012345"},
                {"9829012345", "tel:+919829012345"}, {"12345", "tel:+9112345"}};
        for (String[] c : cases) {
            CommonData.executeCall(activity, c[0]);
            // The input is the failure message, naming the case that broke.
            assertEquals(c[0], c[1], shadowOf(activity).getNextStartedActivity().getData().toString());
        }
        // A Users with no mobile gives the not-found toast and no call.
        CommonData.call(new Users(), activity);
        assertEquals("Mobile number not found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void communityListsTheCampusMembersWithTheirJoinedText() {
        DashboardActvity dash = signUp(MOBILE, "secret1");
        dash.findViewById(R.id.dash_community).performClick();
        CommunityMember community = next(dash, CommunityMember.class);
        // The title is the campus name followed by Community.
        assertEquals("Jaipur Community", community.getSupportActionBar().getTitle().toString());
        RecyclerView list = community.findViewById(R.id.members_recycler_view);
        // Three members: two already in the backend's data and the user just signed up.
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("9941", backend.lastRequest("campus/members").get("campusId").getAsString());
        // Each row gives a name then a joined text, so indexes 0, 2 and 4 are names and 1, 3 and 5
        // their joined texts.
        List<String> rows = rowTexts(list);
        assertEquals(Arrays.asList("Suresh Sharma", "Kavita Meena", "Asha Devi"),
                Arrays.asList(rows.get(0), rows.get(2), rows.get(4)));
        // An earlier member joined at least one day ago; the pattern allows no leading zero.
        assertTrue(rows.get(1), rows.get(1).matches("Joined [1-9][0-9]* Days ago"));
        // The member who signed up in this test joined today, so zero days.
        assertEquals("Joined 0 Days ago", rows.get(5));

        // a member who typed only spaces as names is listed without a name
        CommonData.clearLoggedInUserData();
        // Clearing the user first matters: a logged-in farmer's tap skips sign-up, which this
        // helper needs to reach.
        dash = signUp(" ", " ", "9876543211", "secret1");
        dash.findViewById(R.id.dash_community).performClick();
        RecyclerView again = next(dash, CommunityMember.class).findViewById(R.id.members_recycler_view);
        await(() -> again.getAdapter().getItemCount() == 4);
        // Index 6 is the fourth row's name, so the newest member comes last and its name shows as
        // one space.
        assertEquals(" ", rowTexts(again).get(6));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileShowsTheUserStoresAddressAndPictureGoesHomeAndLogsOut() throws Exception {
        DashboardActvity dash = signUp(MOBILE, "secret1");
        dash.findViewById(R.id.dash_profile).performClick();
        ProfileActivity profile = next(dash, ProfileActivity.class);
        assertEquals("Asha Devi", ((TextView) profile.findViewById(R.id.profile_name)).getText().toString());
        assertEquals(MOBILE, ((TextView) profile.findViewById(R.id.profile_mobile)).getText().toString());

        // The stored address is kept apart from the profile field; a location tap appends it to
        // the field.
        CommonData.storeAddress(profile, "Sanganer, Jaipur");
        type(profile, R.id.profile_address, "Plot 7, ");
        profile.findViewById(R.id.location_button).performClick();
        // Field text Plot 7, plus stored Sanganer, Jaipur gives the composed address shown.
        assertEquals("Plot 7, Sanganer, Jaipur", ((TextView) profile.findViewById(R.id.location_text)).getText().toString());
        profile.findViewById(R.id.btnUpdateProfile).performClick();
        await(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast()));
        // The backend keeps the composed address under address.room of the user record.
        assertEquals("Plot 7, Sanganer, Jaipur", backend.user(MOBILE).getAsJsonObject("address").get("room").getAsString());

        File png = File.createTempFile("picked", ".png");
        // A 7 by 5 RGB image whose pixels all start at zero, so it is black throughout.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        ImageView picture = profile.findViewById(R.id.profile_image);
        picture.performClick();
        // The picture tap asks for any image through a content picker and waits for a result.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Clears the earlier Profile updated toast, so the await below only passes on the toast
        // from the picture upload.
        ShadowToast.reset();
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        await(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast()));
        // The shown drawable is the picked image, 7 pixels wide.
        assertEquals(7, picture.getDrawable().getIntrinsicWidth());
        JsonObject sent = backend.lastRequest("users/updateUserMulti").getAsJsonObject("image");
        // The whole file is uploaded: the size the backend received equals the file length.
        assertEquals(png.length(), sent.get("size").getAsLong());
        // The backend stores the uploaded image's url as the user's userImage.
        assertEquals(sent.get("url").getAsString(), backend.user(MOBILE).get("userImage").getAsString());
        // opened again, the profile shows the stored new address and loads the new picture from the stand-in
        ProfileActivity again = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Plot 7, Sanganer, Jaipur", ((TextView) again.findViewById(R.id.profile_address)).getText().toString());
        assertEquals(backend.user(MOBILE).get("userImage").getAsString(), CommonData.getLoggedInUserImage());
        // The picture loaded from that url has an opaque black centre, like the picked image.
        awaitPicture(again.findViewById(R.id.profile_image), 0xff000000);

        profile.findViewById(R.id.home_icon).performClick();
        next(profile, DashboardActvity.class);
        // Logout is triggered directly with a menu item and opens the city screen.
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.nav_logout));
        CitySelectionActivity city = next(profile, CitySelectionActivity.class);
        city.findViewById(R.id.btn_jaipur).performClick();
        MainActivity main = next(city, MainActivity.class);
        main.findViewById(R.id.btn_farmer).performClick();
        // Logged out, the farmer tap leads to sign-up, not the dashboard.
        next(main, SignUpActivity.class);
    }

    @Test
    public void theProfileAddressIsTheFieldFollowedByTheStoredAddress() {
        DashboardActvity dash = signUp(MOBILE, "secret1");
        dash.findViewById(R.id.dash_profile).performClick();
        ProfileActivity profile = next(dash, ProfileActivity.class);
        TextView composed = profile.findViewById(R.id.location_text);

        // Update before any location tap sends the address as typed.
        type(profile, R.id.profile_address, "Plot 7");
        // Before any location tap, the update sends the field as typed.
        profile.findViewById(R.id.btnUpdateProfile).performClick();
        await(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Plot 7", backend.user(MOBILE).getAsJsonObject("address").get("room").getAsString());

        // With nothing stored the field alone is used; repeated taps do not keep appending.
        profile.findViewById(R.id.location_text).performClick();
        // With nothing stored, the composed text is the field alone.
        assertEquals("Plot 7", composed.getText().toString());
        CommonData.storeAddress(profile, "Bassi");
        profile.findViewById(R.id.location_text).performClick();
        profile.findViewById(R.id.location_text).performClick();
        // Each tap rebuilds from the field and the stored address, so two taps still give Plot 7,
        // Bassi.
        assertEquals("Plot 7, Bassi", composed.getText().toString());
    }

    @Test
    public void logOutClearsTheUserButKeepsCampusRoleCartAddressAndLanguage() {
        DashboardActvity dash = signUp(MOBILE, "secret1");
        Product product = new Product();
        product.setProductId("61001");
        CommonData.updateCart(dash, new ArrayList<>(Arrays.asList(product)));
        CommonData.storeAddress(dash, "Sanganer");
        // The language choice lives under Mylang in the settings preferences.
        dash.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("Mylang", "hi").commit();

        // Called directly, without the menu, to check what it keeps and what it resets.
        CommonData.clearLoggedInUserData();
        assertFalse(CommonData.isLoggedIn());
        // isLogout also reports false after this call.
        assertFalse(CommonData.isLogout());
        // The name reads as one space, which fits an empty first and last name joined by a space;
        // the other user fields are empty strings.
        assertEquals(Arrays.asList(" ", "", "", "", ""), Arrays.asList(CommonData.getLoggedInUserName(),
                CommonData.getLoggedInUserMobile(), CommonData.getLoggedInUserId(), CommonData.getLoggedInUserAddress(),
                CommonData.getLoggedInUserImage()));
        // Campus id and name, role, stored address and language all survive.
        assertEquals(Arrays.asList("9941", "Jaipur", "12015", "Sanganer", "hi"), Arrays.asList(CommonData.getCampusId(),
                CommonData.getCampusName(), CommonData.getUserRole(null), CommonData.getStoredAddress(dash),
                dash.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("Mylang", "")));
        // The cart keeps its one item, and its CartItems key stays in the default preferences.
        assertEquals(1, CommonData.getCartSize(dash));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(dash).contains("CartItems"));
    }
}
