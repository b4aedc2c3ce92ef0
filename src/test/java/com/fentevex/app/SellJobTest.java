/*
 * Exercises the sell screen: open it from the dashboard, pick a category through the category
 * screen, fill in title, description and price, add an image through the chooser, submit, and find
 * the product in its category's list. openSellScreen signs up and registers a gallery and a camera
 * app so the image chooser has targets. addImage answers that chooser with a chosen result.
 * Results of started activities are delivered by hand with receiveResult, and backend.lastRequest
 * shows what submit sent.
 */
package com.fentevex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fentevex.app.activity.CitySelectionActivity;
import com.fentevex.app.activity.CreateProductActivity;
import com.fentevex.app.activity.DashboardActvity;
import com.fentevex.app.activity.ProductListActivity;
import com.fentevex.app.activity.SelectCategoryActivity;
import com.fentevex.app.models.Category;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SellJobTest extends AppTest {

    /** Dashboard → sell → category, title, price, one image → submit → listed in that category. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void soldProductIsListedInItsCategory() throws Exception {
        CreateProductActivity create = openSellScreen();

        create.findViewById(R.id.select_category).performClick();
        IntentForResult pickCategory = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(SelectCategoryActivity.class.getName(), pickCategory.intent.getComponent().getClassName());
        // The category screen is built from the very intent the sell screen started, so its result
        // can be handed back against that intent.
        SelectCategoryActivity select = Robolectric.buildActivity(SelectCategoryActivity.class, pickCategory.intent).setup().get();
        RecyclerView rows = select.findViewById(R.id.selectCatRecyclerView);
        await(() -> rows.getAdapter().getItemCount() > 0);
        idle();
        // Row 1 of the category list is expected to be Onion.
        TextView onion = (TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.CatItems);
        assertEquals("Onion", onion.getText().toString());
        onion.performClick();
        assertTrue(select.isFinishing());
        // Tapping a category finishes the category screen, and its result code and data are passed
        // back to the sell screen, which then shows the name.
        shadowOf(create).receiveResult(pickCategory.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("Onion", ((TextView) create.findViewById(R.id.select_category)).getText().toString());

        type(create, R.id.product_title, "Nashik Onion");
        type(create, R.id.product_description, "Fresh, 50 kg bags");
        type(create, R.id.product_price, "28");
        File photo = File.createTempFile("onion", ".jpg");
        photo.deleteOnExit();
        // An 8 by 8 red bitmap is written as PNG into a file named .jpg.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        addImage(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals("Images added: 1", ((TextView) create.findViewById(R.id.add_image)).getText().toString());

        create.findViewById(R.id.submit_product).performClick();
        await(create::isFinishing);
        assertEquals("Product created", ShadowToast.getTextOfLatestToast());
        JsonObject sent = backend.lastRequest("products/create");
        assertEquals("Nashik Onion", sent.getAsJsonObject("product").get("title").getAsString());
        JsonObject image = sent.getAsJsonObject("images");
        // The sent name ends in .png despite the .jpg file name, and the size equals the file's
        // byte length.
        assertTrue(image.get("filename").getAsString().endsWith(".png"));
        assertEquals(photo.length(), image.get("size").getAsLong());

        // 5112 is the Onion category; it lists the new product at Rs 28 next to the existing Red
        // Onion.
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class,
                new Intent().putExtra("CategoryId", "5112")).setup().get();
        await(() -> visibleTexts(list).contains("Nashik Onion"));
        assertTrue(visibleTexts(list).contains("Red Onion"));
        assertTrue(visibleTexts(list).contains("Rs 28"));
        RecyclerView products = list.findViewById(R.id.sub_product_Recycler);
        // The second row is expected to be the new product, with its picture loaded as red.
        awaitPicture(products.getChildAt(1).findViewById(R.id.productImage), Color.RED);
    }

    /**
     * Title, then price, then category are checked in that order and a failed check sends nothing;
     * a camera photo is sent too, and a product the backend refuses keeps the screen with its message.
     */
    @Test
    public void checksAndRefusedProduct() {
        CreateProductActivity create = openSellScreen();

        create.findViewById(R.id.submit_product).performClick();
        assertEquals("Please enter a title", ShadowToast.getTextOfLatestToast());

        type(create, R.id.product_title, "Nashik Onion");
        create.findViewById(R.id.submit_product).performClick();
        assertEquals("Please enter a price", ShadowToast.getTextOfLatestToast());

        type(create, R.id.product_price, "28");
        create.findViewById(R.id.submit_product).performClick();
        assertEquals("Please select a category", ShadowToast.getTextOfLatestToast());

        // a cancelled category pick leaves the category unset
        create.findViewById(R.id.select_category).performClick();
        IntentForResult pickCategory = shadowOf(create).getNextStartedActivityForResult();
        shadowOf(create).receiveResult(pickCategory.intent, Activity.RESULT_CANCELED, null);
        create.findViewById(R.id.submit_product).performClick();
        assertEquals("Please select a category", ShadowToast.getTextOfLatestToast());
        // idle lets any pending work run before the check that no products/create request was
        // sent.
        idle();
        assertNull(backend.lastRequest("products/create"));

        // a camera app that answers with nothing adds no image
        String noImage = ((TextView) create.findViewById(R.id.add_image)).getText().toString();
        addImage(create, Activity.RESULT_OK, null);
        assertEquals(noImage, ((TextView) create.findViewById(R.id.add_image)).getText().toString());

        // a camera app answers with a thumbnail; the picker hands back a category the backend lacks
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        addImage(create, Activity.RESULT_OK, photo);
        assertEquals("Images added: 1", ((TextView) create.findViewById(R.id.add_image)).getText().toString());
        create.findViewById(R.id.select_category).performClick();
        pickCategory = shadowOf(create).getNextStartedActivityForResult();
        // 5999 is a category the backend refuses with a message, yet the submit still sends the
        // thumbnail.
        shadowOf(create).receiveResult(pickCategory.intent, 101, new Intent().putExtra("Categories", new Category("5999")));
        create.findViewById(R.id.submit_product).performClick();
        await(() -> "Unknown product category 5999".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.lastRequest("products/create").getAsJsonObject("images").get("size").getAsInt() > 0);
        // The refused product leaves the screen open.
        assertFalse(create.isFinishing());

        // after choosing Kanpur, the picker offers Kanpur's categories
        Robolectric.buildActivity(CitySelectionActivity.class).setup().get().findViewById(R.id.btn_kanpur).performClick();
        create.findViewById(R.id.select_category).performClick();
        SelectCategoryActivity select = Robolectric.buildActivity(SelectCategoryActivity.class,
                shadowOf(create).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView rows = select.findViewById(R.id.selectCatRecyclerView);
        await(() -> rows.getAdapter().getItemCount() > 0);
        idle();
        // Kanpur's first category is expected to be Cauliflower.
        assertEquals("Cauliflower", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.CatItems)).getText().toString());
    }

    private CreateProductActivity openSellScreen() {
        // Every test signs up the same account before tapping sell on the dashboard.
        DashboardActvity dashboard = signUp("9876500007", "secret7");
        dashboard.findViewById(R.id.dash_sell).performClick();
        // a gallery and a camera app for ImagePicker's chooser
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        apps.addResolveInfoForIntent(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), app("org.example.gallery"));
        apps.addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), app("org.example.camera"));
        // The resolve infos are registered before next returns the sell screen started by the
        // dashboard.
        return next(dashboard, CreateProductActivity.class);
    }

    private static ResolveInfo app(String packageName) {
        // A minimal ResolveInfo for the package manager; its activity name is the package name
        // plus .Pick, e.g. org.example.camera.Pick.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Pick";
        return info;
    }

    /** "add image" opens the chooser, which answers with result. */
    private static void addImage(CreateProductActivity create, int resultCode, Intent result) {
        create.findViewById(R.id.add_image).performClick();
        IntentForResult chooser = shadowOf(create).getNextStartedActivityForResult();
        // The add-image tap must start the chooser for a result; the answer then goes back against
        // that same intent with the given result code, which may be RESULT_CANCELED.
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(create).receiveResult(chooser.intent, resultCode, result);
    }
}
