/*
 * Shows an order-tracking screen: it sets a "Track Orders" toolbar whose back arrow calls
 * onBackPressed(), then reads four string extras (expectedDate, brandName, placedDate, orderTotal)
 * from the launching intent.
 */
package com.fentevex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.fentevex.app.R;

public class TrackOrderActivity extends AppCompatActivity {

    private Toolbar myToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_order);

        myToolbar=findViewById(R.id.my_toolbar);
        // The toolbar setup runs only when the layout contains my_toolbar; otherwise the screen
        // keeps the default action bar.
        if (myToolbar!=null){
            setSupportActionBar(myToolbar);
            getSupportActionBar().setTitle("Track Orders");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            myToolbar.setNavigationIcon(R.drawable.back_btn_img);
            myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

        }

        Intent intent= getIntent();
        // Each extra is null if the caller did not put it.
        if(intent!=null){
            String expectedDate =  intent.getStringExtra("expectedDate");
            String brandName =  intent.getStringExtra("brandName");
            String placedDate =  intent.getStringExtra("placedDate");
            String orderTotal =  intent.getStringExtra("orderTotal");



        }


    }
}
