/*
 * Shows the items in the cart, with a running total on the proceed button and an item-count badge
 * in the toolbar, and moves on to delivery. Cart contents, size and grand total are read only from
 * CommonData. The adapter reports clicks and removals back through CartInterface, and each
 * callback re-reads the total and count from CommonData instead of keeping its own tally. onResume
 * reloads the list so that changes made on other screens appear when the user returns.
 */
package com.fentevex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentevex.app.R;
import com.fentevex.app.adapter.MyCartAdapter;
import com.fentevex.app.models.Product;
import com.fentevex.app.utils.CommonData;

import java.util.ArrayList;

public class MyCartActivity extends AppCompatActivity  implements MyCartAdapter.CartInterface, View.OnClickListener {

    MyCartAdapter myCartAdapter;
    RecyclerView cart_recycler;
    ArrayList<Product> productArrayList;
    Button next;

    Toolbar my_toolbar;
    TextView cartItemCount;

    /**
     * Cart size captured in onCreate. It only seeds the badge text when the options menu is first
     * built; after that, updateCartItemCount reads the size afresh.
     */
    private int count;

    View view;
    /**
     * Last total computed by updateOrderTotalView. The proceed tap sends this value to
     * DeliveryActivity, so onResume refreshes it before the user can tap.
     */
    private int grandTotal = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cart);


        /* Toolbar */

        my_toolbar = (Toolbar)findViewById(R.id.my_toolbar);
        if(my_toolbar!=null){
            // Sets the Toolbar to act as the ActionBar for this Activity window.
            setSupportActionBar(my_toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            my_toolbar.setNavigationIcon(R.drawable.back_btn_img);
            // Routes the toolbar back arrow through onBackPressed so it behaves like the system
            // back button.
            my_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        productArrayList = CommonData.getCartItems(MyCartActivity.this);
        count = CommonData.getCartSize(MyCartActivity.this);

        myCartAdapter = new MyCartAdapter(getApplicationContext(),productArrayList, this,MyCartActivity.this);

        cart_recycler = (RecyclerView) findViewById(R.id.cart_Recycler);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL,false);
        cart_recycler.setLayoutManager(layoutManager);
        cart_recycler.setAdapter(myCartAdapter);

        myCartAdapter.setList(productArrayList);
        next = (Button)findViewById(R.id.next);
        next.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_details,menu);
        MenuItem menuItem = menu.findItem(R.id.badge);
        MenuItemCompat.setActionView(menuItem, R.layout.action_bar_layout);
        RelativeLayout badgeLayout = (RelativeLayout) MenuItemCompat.getActionView(menuItem);
        // cartItemCount exists only after the menu is inflated, which can happen after onResume.
        // updateCartItemCount null-checks it for that reason.
        cartItemCount = (TextView) badgeLayout.findViewById(R.id.notification_count);
        cartItemCount.setText(String.valueOf(count));

        return true;
    }



    @Override
    protected void onResume() {
        super.onResume();

        updateOrderTotalView();
        updateCartItemCount();

        // Reloads after the total and badge so the adapter shows the cart as it is now, including
        // changes made on a product details screen opened through onCartItemClick.
        productArrayList = CommonData.getCartItems(MyCartActivity.this);
        myCartAdapter.setList(productArrayList);
    }

    /**
     * Fetches the grand total with a null second argument, keeps it in grandTotal and renders it;
     * a total of 450 shows the proceed_with text followed by 450/-.
     */
    private void updateOrderTotalView(){
        if(next!=null) {
            grandTotal = CommonData.getGrandTotal(MyCartActivity.this, null);
            next.setText(getString(R.string.proceed_with) + grandTotal + "/-");
        }
    }

    private void updateCartItemCount(){
        if(cartItemCount!=null)
            cartItemCount.setText(String.valueOf(CommonData.getCartSize(MyCartActivity.this)));
    }

    @Override
    public void updateOrderTotal() {
        updateOrderTotalView();
    }

    @Override
    public void onCartItemClick(int position) {
        CommonData.openProductDetails(MyCartActivity.this, getItemAtPosition(position));
    }

    /**
     * The list is not reloaded here; only the total and the badge are recomputed from CommonData.
     */
    @Override
    public void onCartItemRemove(int position) {
        updateOrderTotal();
        updateCartItemCount();
    }

    @Override
    public void onClick(View v) {
        int id  = v.getId();
        if(id == R.id.next){
            // The size is re-read from CommonData rather than from the list field, and an empty
            // cart only shows a toast. Otherwise the activity finishes after starting delivery, so
            // going back from delivery does not return to the cart.
            if (CommonData.getCartSize(MyCartActivity.this) > 0) {
                Intent intent = new Intent(MyCartActivity.this, DeliveryActivity.class);
                intent.putExtra("grandTotal", grandTotal);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(MyCartActivity.this, getString(R.string.add_product_in_cart), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCartItemQuantityChange(int position) {
    }

    /**
     * Returns null for a null list or a negative position; a position at or past the list size
     * reaches ArrayList.get, which throws IndexOutOfBoundsException.
     */
    public Product getItemAtPosition(int position){
        if(productArrayList!=null && position>=0){
            return productArrayList.get(position);
        }
        return null;
    }
}
