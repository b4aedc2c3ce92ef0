/*
 * Connects each id in ENTRIES to one click handler that opens the matching screen. It also
 * inflates a custom toolbar action view that shows the cart size from CommonData and opens the
 * cart when tapped. The badge is filled when the menu is built and refreshed on each resume, so a
 * count changed on another screen shows on return.
 */
package com.fentevex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevex.app.R;
import com.fentevex.app.utils.CommonData;

/**
 * Home screen after log-in or sign-up: one entry for each screen of the app and a cart badge in
 * the toolbar.
 */
public class DashboardActvity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each id must exist in the layout, because onCreate calls setOnClickListener on the lookup
     * result directly. Each id also needs a case in onClick, or its tap does nothing.
     */
    private static final int[] ENTRIES = {R.id.dash_buy, R.id.dash_sell, R.id.dash_orders, R.id.dash_inventory,
            R.id.dash_knowledge, R.id.dash_contact, R.id.dash_community, R.id.dash_profile, R.id.dash_track,
            R.id.dash_payment, R.id.dash_share};

    Toolbar myToolbar;
    private TextView cartItemCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        myToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setTitle(CommonData.getCampusName());

        for (int entry : ENTRIES) {
            findViewById(entry).setOnClickListener(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_details, menu);
        MenuItem menuItem = menu.findItem(R.id.badge);
        MenuItemCompat.setActionView(menuItem, R.layout.action_bar_layout);
        // The cast needs the root of the action layout to be a RelativeLayout.
        RelativeLayout actionView = (RelativeLayout) MenuItemCompat.getActionView(menuItem);
        cartItemCount = actionView.findViewById(R.id.notification_count);
        // String.valueOf makes setText show the count as text instead of treating the int as a
        // resource id.
        cartItemCount.setText(String.valueOf(CommonData.getCartSize(this)));
        ImageView ivCart = actionView.findViewById(R.id.img_cart);
        ivCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonData.openCart(DashboardActvity.this);
            }
        });
        // Returning true makes the menu display.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume can run before onCreateOptionsMenu has set the badge view, so a null view is
        // skipped; building the menu sets the first count itself.
        if (cartItemCount != null) {
            cartItemCount.setText(String.valueOf(CommonData.getCartSize(this)));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dash_buy:
                startActivity(new Intent(this, BuyProductsActivity.class));
                break;
            case R.id.dash_sell:
                startActivity(new Intent(this, CreateProductActivity.class));
                break;
            case R.id.dash_orders:
                startActivity(new Intent(this, YourOrdersActivity.class));
                break;
            case R.id.dash_inventory:
                startActivity(new Intent(this, InventoryActivity.class));
                break;
            case R.id.dash_knowledge:
                startActivity(new Intent(this, KnowledgeBankActivity.class));
                break;
            case R.id.dash_contact:
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            case R.id.dash_community:
                startActivity(new Intent(this, CommunityMember.class));
                break;
            case R.id.dash_profile:
                startActivity(new Intent(this, ProfileActivity.class));
                break;
            case R.id.dash_track:
                startActivity(new Intent(this, TrackOrderActivity.class));
                break;
            case R.id.dash_payment:
                startActivity(new Intent(this, PaymentActivity.class));
                break;
            case R.id.dash_share:
                // Share is handed to CommonData.intentToShareInvite instead of starting an
                // activity here.
                CommonData.intentToShareInvite(this, 0);
                break;
        }
    }
}
