/*
 * Screen that only inflates the payment layout; it has no state, listeners or logic of its own.
 */
package com.fentevex.app.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fentevex.app.R;

public class PaymentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
    }
}
