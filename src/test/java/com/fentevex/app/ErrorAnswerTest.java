/*
 * Opens order details for an order id the backend doesn't know, and expects the backend's error
 * text to appear as a toast.
 */
package com.fentevex.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.fentevex.app.activity.OrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ErrorAnswerTest extends AppTest {

    /** An HTTP error answer reaches ResponseResolver.failure with the message of its body. */
    @Test
    public void unknownOrderShowsTheBackendsMessage() {
        Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("OrderId", "99999")).setup();
        // The toast comes from the asynchronous answer, so the test waits until one has been shown
        // before reading it.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No order 99999", ShadowToast.getTextOfLatestToast());
    }
}
