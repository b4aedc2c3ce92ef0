/*
 * Boots the app as a launcher would and checks its first screen. It resolves the activity that
 * answers the MAIN/LAUNCHER intent in the app's own package, then builds and shows it with
 * Robolectric. It asserts that the jaipur_city, kanpur_city and select_language strings are
 * visible. Last, it draws the window into a PNG under target/screenshots. Native graphics and a
 * fixed 360×640 dp xhdpi screen make the saved picture a real drawing at a known size.
 */
package com.fentevex.app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app as a device would: the application from the manifest, then its launcher
 * activity, talking to the backend stand-in. Prints the visible texts and saves the screen as
 * target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest extends AppTest {

    @Test
    public void startsTheLauncherActivity() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first matching activity and throws IndexOutOfBoundsException when none
        // matches.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        // asSubclass throws ClassCastException if the resolved launcher class is not an Activity.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, so the window has a
        // laid-out decor view to read and draw.
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        idle();

        List<String> texts = visibleTexts(activity);
        System.out.println("Started " + type.getSimpleName() + " of " + RuntimeEnvironment.getApplication().getClass().getSimpleName() + ", showing: " + texts);
        // Texts are checked against string resources, so the check follows whichever translation
        // the configuration selects.
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.jaipur_city)));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.kanpur_city)));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.select_language)));

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which at xhdpi is 2 px for each dp;
        // createBitmap throws if either side is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative and resolves against the JVM's working directory; mkdirs creates
        // any missing folders.
        File png = new File("target/screenshots/start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as " + png.getAbsolutePath());
    }
}
