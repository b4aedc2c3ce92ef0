package com.fentevex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevex.app.activity.CitySelectionActivity;
import com.fentevex.app.activity.DashboardActvity;
import com.fentevex.app.activity.MainActivity;
import com.fentevex.app.activity.SignUpActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import server.BackendServer;

/**
 * Each test gets a fresh backend stand-in, reached through the JVM's standard proxy settings, as
 * the README's start command does.
 */
public abstract class AppTest {

    protected BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.getPort()));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: answers arrive from OkHttp's threads. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that from has asked for, which must be of the expected class. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    /** Waits for from to start an activity, as it does when an answer arrives. */
    protected static <T extends Activity> T awaitNext(Activity from, Class<T> expected) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A new farmer of Jaipur, signed up through the city, role and sign-up screens. */
    protected static DashboardActvity signUp(String mobile, String password) {
        return signUp("Asha", "Devi", mobile, password);
    }

    protected static DashboardActvity signUp(String firstName, String lastName, String mobile, String password) {
        CitySelectionActivity city = Robolectric.buildActivity(CitySelectionActivity.class).setup().get();
        city.findViewById(R.id.btn_jaipur).performClick();
        MainActivity main = next(city, MainActivity.class);
        main.findViewById(R.id.btn_farmer).performClick();
        SignUpActivity signUp = next(main, SignUpActivity.class);
        type(signUp, R.id.firstName, firstName);
        type(signUp, R.id.lastName, lastName);
        type(signUp, R.id.edt_mobileNo, mobile);
        type(signUp, R.id.edt_password, password);
        type(signUp, R.id.edt_cnf_password, password);
        signUp.findViewById(R.id.btn_sign_up).performClick();
        return awaitNext(signUp, DashboardActvity.class);
    }

    /** The centre colour of a picture that the stand-in serves, one of the PNG files beside its data.json. */
    protected static int colorOf(String png) {
        try {
            BufferedImage image = ImageIO.read(BackendServer.class.getResource("/server/" + png));
            return image.getRGB(image.getWidth() / 2, image.getHeight() / 2);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for view to show a loaded picture with that colour at its centre (native graphics give real pixels). */
    protected static void awaitPicture(ImageView view, int color) {
        await(() -> {
            if (!(view.getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
            return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == color;
        });
    }

    protected static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
