/*
 * Drives the shopping screens through their UI, starting each time from the dashboard of a user
 * signed up just for that test. Each test clicks from buy products or the cart icon into
 * categories, a product list, product details or the cart. It then checks shown texts, the cart
 * badge, toasts and the intents the screens start. tomatoList gives three tests one route into the
 * Tomato list. withText and row find views by their shown text, click presses a view inside a row
 * and then calls idle(), and text and badge read TextViews. The five tests sign up with five
 * different mobile numbers.
 */
package com.fentevex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fentevex.app.activity.BuyProductsActivity;
import com.fentevex.app.activity.DashboardActvity;
import com.fentevex.app.activity.DeliveryActivity;
import com.fentevex.app.activity.MyCartActivity;
import com.fentevex.app.activity.ProductDetailsActivity;
import com.fentevex.app.activity.ProductListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Categories, product list, product details and cart, from the dashboard's "buy products". */
@RunWith(RobolectricTestRunner.class)
public class ShoppingJobsTest extends AppTest {

    /**
     * Toast text expected when a product already in the cart is added again, from the list or from
     * its details; the badge must stay unchanged then.
     */
    private static final String DUPLICATE = "Item already in Cart";

    /** Dashboard → buy products → the "Tomato" tile of Jaipur's "Vegetables" → its product list. */
    private ProductListActivity tomatoList(DashboardActvity dashboard) {
        dashboard.findViewById(R.id.dash_buy).performClick();
        BuyProductsActivity buy = next(dashboard, BuyProductsActivity.class);
        await(() -> visibleTexts(buy).contains("Tomato"));
        // Waiting for "Tomato" first matters: withText returns null until the tile is shown, and
        // performClick on that null would throw a NullPointerException.
        withText(buy.findViewById(R.id.categoryRecycler), "Tomato").performClick();
        ProductListActivity list = next(buy, ProductListActivity.class);
        // "Hybrid Tomato" is the awaited marker; callers then look up both tomato rows with row(),
        // which only sees rows already laid out.
        await(() -> visibleTexts(list).contains("Hybrid Tomato"));
        return list;
    }

    /** The first shown view under root with that text (TextViews only). */
    private static View withText(View root, String text) {
        // Pre-order, depth-first search: a view is checked before its children, and children in
        // index order, so the first match in layout order wins. Only views with isShown() true
        // qualify, and since Button extends TextView, button labels can match too.
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The search descends into every ViewGroup, shown or not, but the descendants of a hidden
        // group are not shown either, so none of them can match.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing matches; a caller that clicks the result at once then fails with a
        // NullPointerException.
        return null;
    }

    /** The row of the list that shows the text. */
    private static View row(Activity activity, int listId, String text) {
        // getChildCount and getChildAt cover only the rows the RecyclerView has laid out at the
        // moment, so a row scrolled off screen is not found.
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                // Returns the row's top-level view rather than the matching TextView, so callers
                // can reach its other views, such as btn_cart or total, through findViewById.
                return list.getChildAt(i);
            }
        }
        // A missing row fails the test with the text in the message instead of returning null.
        throw new AssertionError("no row with " + text);
    }

    private static void click(View row, int id) {
        row.findViewById(id).performClick();
        idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String badge(Activity activity) {
        // Searches the whole window from the decor view, so the badge is found wherever the screen
        // places it; its value is compared as text, for example "2".
        return text(activity.getWindow().getDecorView(), R.id.notification_count);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void buyProductsShowsTheCampusCategoriesAndATileOpensItsProductList() {
        DashboardActvity dashboard = signUp("9000000801", "secret1");
        dashboard.findViewById(R.id.dash_buy).performClick();
        BuyProductsActivity buy = next(dashboard, BuyProductsActivity.class);
        await(() -> visibleTexts(buy).contains("Bajra"));
        // The category request must carry campus 9941; lastRequest gives the body of the latest
        // call to that endpoint.
        assertEquals("9941", backend.lastRequest("category/search").get("campusId").getAsString());
        List<String> texts = visibleTexts(buy);
        assertTrue(texts.toString(), texts.containsAll(List.of("Vegetables", "Tomato", "Onion", "Potato", "Grains", "Wheat")));
        // Visible order: the top category Vegetables, then its tile Tomato, then the next top
        // category Grains.
        assertTrue(texts.indexOf("Vegetables") < texts.indexOf("Tomato") && texts.indexOf("Tomato") < texts.indexOf("Grains"));

        View wheat = withText(buy.findViewById(R.id.categoryRecycler), "Wheat");
        // The tile's picture is the image view that shares a parent with the Wheat title, and it
        // is expected to show the colour of grains.png.
        awaitPicture(((View) wheat.getParent()).findViewById(R.id.image), colorOf("grains.png"));
        wheat.performClick();
        // Unlike getNextStartedActivity, peekNextStartedActivity leaves the intent in
        // Robolectric's queue of started activities, where next() can still find it.
        Intent intent = shadowOf(buy).peekNextStartedActivity();
        // Wheat's category id 5121 goes out as the CategoryId extra and comes back as
        // productCategoryId in the product search.
        assertEquals("5121", intent.getStringExtra("CategoryId"));
        ProductListActivity list = next(buy, ProductListActivity.class);
        await(() -> visibleTexts(list).contains("Sharbati Wheat"));
        assertEquals("5121", backend.lastRequest("products/productSearch").get("productCategoryId").getAsString());
        assertTrue(visibleTexts(list).contains("Rs 2200/quintal"));
        awaitPicture(row(list, R.id.sub_product_Recycler, "Sharbati Wheat").findViewById(R.id.productImage), colorOf("grains.png"));
        // Only products of category 5121 are listed, so no tomato appears.
        assertFalse(visibleTexts(list).contains("Desi Tomato"));
    }

    @Test
    public void productListAddsToCartOnceBuysAndOpensDetailsWhileTheBadgeCounts() {
        DashboardActvity dashboard = signUp("9000000802", "secret1");
        ProductListActivity list = tomatoList(dashboard);
        // A new user's cart is empty, which the badge shows as "0".
        assertEquals("0", badge(list));

        // The toast count is taken before the first add, so the next check proves that adding a
        // new product shows no toast.
        int toasts = ShadowToast.shownToastCount();
        click(row(list, R.id.sub_product_Recycler, "Desi Tomato"), R.id.btn_cart);
        assertEquals("1", badge(list));
        assertEquals(toasts, ShadowToast.shownToastCount());
        click(row(list, R.id.sub_product_Recycler, "Desi Tomato"), R.id.btn_cart);
        assertEquals(DUPLICATE, ShadowToast.getTextOfLatestToast());
        assertEquals("1", badge(list));
        // getNextStartedActivity removes what it returns; null means neither cart click opened
        // another screen.
        assertNull(shadowOf(list).getNextStartedActivity());

        // btn_buy both adds Hybrid Tomato, so the badge shows 2, and opens the cart, which lists
        // both products.
        click(row(list, R.id.sub_product_Recycler, "Hybrid Tomato"), R.id.btn_buy);
        assertEquals("2", badge(list));
        MyCartActivity cart = next(list, MyCartActivity.class);
        assertEquals("2", badge(cart));
        assertTrue(visibleTexts(cart).containsAll(List.of("Desi Tomato", "Hybrid Tomato")));

        // The list still responds after the cart was started; clicking a product's title opens its
        // details.
        click(row(list, R.id.sub_product_Recycler, "Hybrid Tomato"), R.id.productTitle);
        ProductDetailsActivity details = next(list, ProductDetailsActivity.class);
        assertEquals("Hybrid Tomato", text(details.getWindow().getDecorView(), R.id.brand_Name));
    }

    @Test
    public void productDetailsShowTheProductAddItOnceAndCheckOutToTheCart() {
        ProductListActivity list = tomatoList(signUp("9000000803", "secret1"));
        // A row's price text opens the product details too, as the image does further down.
        click(row(list, R.id.sub_product_Recycler, "Desi Tomato"), R.id.productPrice);
        ProductDetailsActivity details = next(list, ProductDetailsActivity.class);
        List<String> texts = visibleTexts(details);
        assertTrue(texts.toString(), texts.containsAll(List.of("Product Details", "Desi Tomato", "Rs 40/kg",
                "Sold by: Ramesh Meena", "9829011111", "Sanganer")));
        assertEquals("0", badge(details));

        details.findViewById(R.id.btn_cart).performClick();
        assertEquals("1", badge(details));
        details.findViewById(R.id.btn_cart).performClick();
        assertEquals(DUPLICATE, ShadowToast.getTextOfLatestToast());
        // As on the list, the second add is refused with DUPLICATE and starts no activity.
        assertNull(shadowOf(details).getNextStartedActivity());

        click(row(list, R.id.sub_product_Recycler, "Hybrid Tomato"), R.id.productImage);
        ProductDetailsActivity hybrid = next(list, ProductDetailsActivity.class);
        // The new details screen shows "1", the Desi Tomato added from the first details screen.
        assertEquals("1", badge(hybrid));
        // btn_checkout adds Hybrid Tomato, so the badge shows 2, and then opens the cart.
        hybrid.findViewById(R.id.btn_checkout).performClick();
        assertEquals("2", badge(hybrid));
        MyCartActivity cart = next(hybrid, MyCartActivity.class);
        assertEquals("2", badge(cart));
        assertTrue(visibleTexts(cart).containsAll(List.of("Desi Tomato", "Hybrid Tomato")));
    }

    @Test
    public void cartChangesQuantitiesDeletesAfterConfirmTotalsAndProceedsToDelivery() {
        ProductListActivity list = tomatoList(signUp("9000000804", "secret1"));
        click(row(list, R.id.sub_product_Recycler, "Desi Tomato"), R.id.btn_cart);
        click(row(list, R.id.sub_product_Recycler, "Hybrid Tomato"), R.id.btn_buy);
        MyCartActivity cart = next(list, MyCartActivity.class);
        Button next = cart.findViewById(R.id.next);
        // One Desi Tomato at 40 plus one Hybrid Tomato at 35 gives the button's Rs. 75.
        assertEquals("Proceed with Rs. 75/-", next.getText().toString());
        assertEquals("40/-", text(row(cart, R.id.cart_Recycler, "Desi Tomato"), R.id.total));
        assertEquals("35/-", text(row(cart, R.id.cart_Recycler, "Hybrid Tomato"), R.id.total));

        // This row view is kept and read again after each click, so the checks need the cart to
        // update that row in place.
        View desi = row(cart, R.id.cart_Recycler, "Desi Tomato");
        click(desi, R.id.plusOneButton);
        // Two plus clicks take Desi from 1 to 3: the row total is 3 × 40 = 120 and the button 120
        // + 35 = 155, with the Hybrid row unchanged.
        click(desi, R.id.plusOneButton);
        assertEquals("3", text(desi, R.id.quantity_tv));
        assertEquals("120/-", text(desi, R.id.total));
        assertEquals("35/-", text(row(cart, R.id.cart_Recycler, "Hybrid Tomato"), R.id.total));
        assertEquals("Proceed with Rs. 155/-", next.getText().toString());
        // Going down from 3 to 1 must show no toast; only the next click, which tries to go below
        // 1, does.
        int toasts = ShadowToast.shownToastCount();
        click(desi, R.id.minusOneButton);
        click(desi, R.id.minusOneButton);
        assertEquals("1", text(desi, R.id.quantity_tv));
        assertEquals(toasts, ShadowToast.shownToastCount());
        // At quantity 1 the minus click is refused with a toast; the quantity, the row total of 40
        // and Rs. 75 stay as they were.
        click(desi, R.id.minusOneButton);
        assertEquals("Product count cannot be zero", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(desi, R.id.quantity_tv));
        assertEquals("40/-", text(desi, R.id.total));
        assertEquals("Proceed with Rs. 75/-", next.getText().toString());
        // Hybrid at quantity 2 costs 2 × 35 = 70, so the button shows 40 + 70 = 110.
        click(row(cart, R.id.cart_Recycler, "Hybrid Tomato"), R.id.plusOneButton);
        assertEquals("Proceed with Rs. 110/-", next.getText().toString());

        // Delete first asks for confirmation, and the negative button keeps both rows.
        click(row(cart, R.id.cart_Recycler, "Hybrid Tomato"), R.id.deleteButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, ((RecyclerView) cart.findViewById(R.id.cart_Recycler)).getChildCount());
        click(row(cart, R.id.cart_Recycler, "Hybrid Tomato"), R.id.deleteButton);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After the positive button Hybrid Tomato is gone, the badge drops to 1 and the total to
        // Desi's 40.
        assertFalse(visibleTexts(cart).contains("Hybrid Tomato"));
        assertTrue(visibleTexts(cart).contains("Desi Tomato"));
        assertEquals("1", badge(cart));
        assertEquals("Proceed with Rs. 40/-", next.getText().toString());

        next.performClick();
        // grandTotal is read with -1 as the default, so a missing extra fails the check instead of
        // passing as 0.
        Intent intent = shadowOf(cart).peekNextStartedActivity();
        assertEquals(40, intent.getIntExtra("grandTotal", -1));
        next(cart, DeliveryActivity.class);
        // Proceeding to delivery also finishes the cart activity.
        assertTrue(cart.isFinishing());
    }

    @Test
    public void anEmptyCartAsksForAProductAndStays() {
        DashboardActvity dashboard = signUp("9000000805", "secret1");
        // The dashboard's cart icon opens the cart directly, here with nothing in it.
        dashboard.findViewById(R.id.img_cart).performClick();
        MyCartActivity cart = next(dashboard, MyCartActivity.class);
        Button next = cart.findViewById(R.id.next);
        assertEquals("Proceed with Rs. 0/-", next.getText().toString());
        next.performClick();
        assertEquals("Please add a product to the cart", ShadowToast.getTextOfLatestToast());
        // An empty cart shows Rs. 0, refuses to proceed with a toast, starts nothing and stays
        // open.
        assertNull(shadowOf(cart).getNextStartedActivity());
        assertFalse(cart.isFinishing());
    }
}
