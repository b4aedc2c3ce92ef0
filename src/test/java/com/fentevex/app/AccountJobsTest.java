/*
 * Drives the account screens end to end under Robolectric against the per-test BackendServer from
 * AppTest: each test clicks through real activities, hands each queued launch to next or
 * awaitNext, and checks toasts, visible texts and the last JSON body the backend received for an
 * endpoint. Answers arrive on other threads, so steps that depend on the backend use await, while
 * purely local checks end with idle. The helpers at the end fill the sign-up form in a fixed field
 * order and read an EditText or the creator block of a request.
 */
package com.fentevex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.fentevex.app.activity.CitySelectionActivity;
import com.fentevex.app.activity.DashboardActvity;
import com.fentevex.app.activity.LoginActivity;
import com.fentevex.app.activity.MainActivity;
import com.fentevex.app.activity.ProfileActivity;
import com.fentevex.app.activity.SignUpActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** City, language, role, sign-up, log-in and the API key. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTest {

    /**
     * Ten digits, so it passes the length check; the same number finds the user's record through
     * backend.user.
     */
    private static final String MOBILE = "9876543210";

    /** A new user: Jaipur, farmer, sign-up, profile, log out, log in, API key. */
    @Test
    public void newFarmerSignsUpLogsOutAndLogsInWithAnApiKey() {
        CitySelectionActivity city = Robolectric.buildActivity(CitySelectionActivity.class).setup().get();
        city.findViewById(R.id.btn_jaipur).performClick();
        MainActivity main = next(city, MainActivity.class);
        // Collects the resource each role button's picture was created from; a set of four means
        // no two buttons share one.
        Set<Integer> pictures = new HashSet<>();
        for (int role : new int[]{R.id.btn_farmer, R.id.btn_dealer, R.id.btn_common_people, R.id.btn_lerner}) {
            pictures.add(shadowOf(((ImageButton) main.findViewById(role)).getDrawable()).getCreatedFromResId());
        }
        assertEquals("four role pictures, each its own", 4, pictures.size());
        main.findViewById(R.id.btn_farmer).performClick();
        SignUpActivity signUp = next(main, SignUpActivity.class);
        // Nine digits are refused with the length toast even though both passwords agree.
        submit(signUp, "Asha", "Devi", "987654321", "secret1", "secret1");
        assertEquals("Please enter valid mobile number with 10 digit.", ShadowToast.getTextOfLatestToast());
        submit(signUp, "Asha", "Devi", MOBILE, "secret1", "secret2");
        assertEquals("Passwords do not match!", ShadowToast.getTextOfLatestToast());
        // A mismatch empties both password fields, so the two joined give the empty string.
        assertEquals("", text(signUp, R.id.edt_password) + text(signUp, R.id.edt_cnf_password));
        // Runs pending main-looper work before checking that neither refused submit sent
        // registerUser.
        idle();
        assertNull(backend.lastRequest("users/registerUser"));

        submit(signUp, "Asha", "Devi", MOBILE, "secret1", "secret1");
        // Sign-up launches the dashboard only once the backend answers, so the launch is awaited.
        DashboardActvity dashboard = awaitNext(signUp, DashboardActvity.class);
        JsonObject user = backend.user(MOBILE);
        // The stored record carries the role 12015 and campus 9941 picked on the earlier screens;
        // CampusJobsTest reads the same values back through CommonData.
        assertEquals(12015, user.get("userType").getAsInt());
        assertEquals("9941", user.get("campusId").getAsString());
        String userId = user.get("userId").getAsString();
        // The new user asks for a key with the Firebase stand-in's token
        await(() -> userId.equals(creator("users/getAPIKey").get("userId").getAsString()));
        // Besides the userId in its creator block, the request must carry a non-empty token.
        assertFalse(backend.lastRequest("users/getAPIKey").get("token").getAsString().isEmpty());

        // setFields stored the user for the profile screen, though the user has no image
        dashboard.findViewById(R.id.dash_profile).performClick();
        ProfileActivity profile = next(dashboard, ProfileActivity.class);
        assertTrue(visibleTexts(profile).containsAll(Arrays.asList("Asha Devi", MOBILE)));
        // Choosing the logout menu item launches the city screen, which next then builds.
        shadowOf(profile).clickMenuItem(R.id.nav_logout);

        // logged out: the role leads to sign-up again, where the same mobile is refused
        city = next(profile, CitySelectionActivity.class);
        city.findViewById(R.id.btn_jaipur).performClick();
        main = next(city, MainActivity.class);
        main.findViewById(R.id.btn_farmer).performClick();
        signUp = next(main, SignUpActivity.class);
        submit(signUp, "Asha", "Devi", MOBILE, "secret1", "secret1");
        // The duplicate mobile is refused by the backend, so the toast is awaited rather than read
        // at once.
        await(() -> ("A user with mobile " + MOBILE + " is already registered").equals(ShadowToast.getTextOfLatestToast()));
        signUp.findViewById(R.id.btn_logIn).performClick();
        LoginActivity login = next(signUp, LoginActivity.class);
        type(login, R.id.edt_mobile, MOBILE);
        type(login, R.id.edt_pass, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        await(() -> "Invalid mobile or password".equals(ShadowToast.getTextOfLatestToast()));
        // clearLoggedInUserData dropped the user's ids but kept the stand-in's API key
        JsonObject creator = creator("users/socialLogin");
        // Joining both ids and expecting the empty string checks that each one is empty.
        assertEquals("", creator.get("userId").getAsString() + creator.get("profileId").getAsString());
        String apiKey = creator.get("apiKey").getAsString();
        // The key must be exactly 32 lowercase hexadecimal characters; the key itself is the
        // failure message.
        assertTrue(apiKey, apiKey.matches("[0-9a-f]{32}"));

        // Only the password changes; the mobile typed earlier stays in its field.
        type(login, R.id.edt_pass, "secret1");
        login.findViewById(R.id.btn_login).performClick();
        awaitNext(login, DashboardActvity.class);
        // After the new log-in a fresh getAPIKey request names the user again and carries a key of
        // the same shape.
        await(() -> userId.equals(creator("users/getAPIKey").get("userId").getAsString()));
        assertTrue(creator("users/getAPIKey").get("apiKey").getAsString().matches("[0-9a-f]{32}"));
    }

    /**
     * हिंदी on the city screen, the app started again in Hindi, Kanpur, a
     * logged-in farmer goes straight to the dashboard, English again from MainActivity.
     */
    @Test
    public void hindiIsShownAppliedAtTheNextStartAndUndone() {
        // Signs up first, so a farmer is logged in when MainActivity is reached later.
        signUp(MOBILE, "secret1");
        ActivityController<CitySelectionActivity> city = Robolectric.buildActivity(CitySelectionActivity.class).setup();
        city.get().findViewById(R.id.btn_SelectLanguage).performClick();
        // Item 0 of the language dialog is Hindi; the city screen must redraw in Hindi at once.
        chooseLanguage(0);
        // Only shown, non-empty TextViews count, in view order: the two city buttons and the
        // language button.
        assertEquals(Arrays.asList("जयपुर", "कानपुर", "भाषा चुनें"), visibleTexts(city.get()));

        // as after a restart, the app comes up in English and the launcher applies the stored choice
        RuntimeEnvironment.setQualifiers("en");
        // Built again under English qualifiers, the screen still shows Hindi, so the stored choice
        // is applied when the activity is created.
        city = Robolectric.buildActivity(CitySelectionActivity.class).setup();
        assertEquals(Arrays.asList("जयपुर", "कानपुर", "भाषा चुनें"), visibleTexts(city.get()));
        city.get().findViewById(R.id.btn_kanpur).performClick();
        // The intent is read directly rather than through next, so MainActivity is built by a
        // controller that stays usable after the dashboard launch.
        Intent toMain = shadowOf(city.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        assertTrue(visibleTexts(main.get()).containsAll(Arrays.asList("किसान", "डीलर", "भाषा चुनें")));
        // Both the request's presence and its Kanpur campusId 10142 are awaited, since the request
        // goes out over the network.
        await(() -> backend.lastRequest("users/getAPIKey") != null
                && "10142".equals(backend.lastRequest("users/getAPIKey").get("campusId").getAsString()));
        main.get().findViewById(R.id.btn_farmer).performClick();
        // A logged-in farmer's tap skips sign-up; the dashboard's first visible text is the campus
        // name.
        List<String> dashboard = visibleTexts(next(main.get(), DashboardActvity.class));
        assertEquals("कानपुर", dashboard.get(0));
        assertTrue(dashboard.contains("उत्पाद खरीदें"));

        main.get().findViewById(R.id.btn_language).performClick();
        chooseLanguage(1);
        assertTrue(visibleTexts(main.get()).containsAll(Arrays.asList("Farmer", "Dealer", "Select language")));
        // A new MainActivity built under Hindi qualifiers still shows English, so the stored
        // choice wins over the device setting.
        RuntimeEnvironment.setQualifiers("hi");
        assertTrue(visibleTexts(Robolectric.buildActivity(MainActivity.class).setup().get()).contains("Farmer"));
    }

    /** The sign-up checks in their order, then the log-in checks: each a toast, nothing sent. */
    @Test
    public void signUpAndLogInChecksStopBeforeSending() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // Rows are first name, last name, mobile and the expected toast; passwords stay a and b,
        // so each toast shows its check runs before the password checks.
        String[][] signUpSteps = {
                {"", "", "", "Please enter first name!"},
                {"Asha", "", "", "Please enter last name!"},
                {"Asha", "Devi", "", "Please enter a valid mobile number."},
                {"Asha", "Devi", "12345", "Please enter valid mobile number with 10 digit."}};
        for (String[] step : signUpSteps) {
            submit(signUp, step[0], step[1], step[2], "a", "b");
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }
        // Failed field checks leave the password fields as typed, unlike a mismatch, which clears
        // them.
        assertEquals("ab", text(signUp, R.id.edt_password) + text(signUp, R.id.edt_cnf_password));
        submit(signUp, "Asha", "Devi", MOBILE, "", "");
        assertEquals("Please enter password!", ShadowToast.getTextOfLatestToast());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String[][] logInSteps = {
                {"", "", "Please enter mobile and password!"},
                {"", "secret1", "Please enter your mobile!"},
                {MOBILE, "", "Please enter your password!"}};
        for (String[] step : logInSteps) {
            type(login, R.id.edt_mobile, step[0]);
            type(login, R.id.edt_pass, step[1]);
            login.findViewById(R.id.btn_login).performClick();
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        // Lets queued work run so the two null checks also cover requests that were about to
        // start.
        idle();
        assertNull(backend.lastRequest("users/registerUser"));
        assertNull(backend.lastRequest("users/socialLogin"));
    }

    /**
     * Throws NullPointerException if the endpoint has not been called, since lastRequest then
     * gives null.
     */
    private JsonObject creator(String endpoint) {
        return backend.lastRequest(endpoint).getAsJsonObject("creator");
    }

    /**
     * The latest dialog must be an AlertDialog with a list; position and id are both the item
     * index.
     */
    private static void chooseLanguage(int item) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getChildAt(item), item, item);
        idle();
    }

    /**
     * Order matches the submit arguments: first name, last name, mobile, password, confirmation.
     */
    private static final int[] FIELDS = {R.id.firstName, R.id.lastName, R.id.edt_mobileNo, R.id.edt_password, R.id.edt_cnf_password};

    /** Fills the sign-up fields in their screen order and taps "sign up". */
    private static void submit(SignUpActivity signUp, String... values) {
        // values needs at least five entries; fewer throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < FIELDS.length; i++) {
            type(signUp, FIELDS[i], values[i]);
        }
        signUp.findViewById(R.id.btn_sign_up).performClick();
    }

    /**
     * Casts to EditText, so id must name an EditText on that screen.
     */
    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
