/*
 * Shows the product categories of the selected campus as a vertical list and opens the product
 * list when a category is tapped. onCreate sets up the toolbar and reads the cart size into count.
 * It then attaches an adapter over an empty list and calls getCategories, which fetches the
 * categories in the background and swaps them into the adapter. The options menu builds a cart
 * badge from count, and onResume refreshes that badge. Tapping the cart icon opens the cart
 * through CommonData.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevex.app.ApiCalls.APIError;
import com.fentevex.app.ApiCalls.ResponseResolver;
import com.fentevex.app.ApiCalls.RestClient;
import com.fentevex.app.R;
import com.fentevex.app.adapter.CategoryListAdapter;
import com.fentevex.app.adapter.SubCategoryAdapter;
import com.fentevex.app.models.Category;
import com.fentevex.app.models.Product;
import com.fentevex.app.models.payload.CategoryRequest;
import com.fentevex.app.utils.CategoryItemResponse;
import com.fentevex.app.utils.CommonData;

import java.util.ArrayList;

/**
 * The adapter receives this activity as its listener, so taps on category rows arrive in
 * OnItemClick.
 */
public class BuyProductsActivity extends AppCompatActivity implements SubCategoryAdapter.OnclickListener {
    Toolbar myToolBar;
    ImageView searchIcon, microphoneIcon;
    EditText searchKey;
    RecyclerView categoryListRec;
    CategoryListAdapter categoryListAdapter;
    ArrayList<Category> categoryItems;
    ArrayList<Product> productArrayList;
     private TextView cartItemCount;
    /**
     * Holds the cart size read once in onCreate and used only as the badge's first text;
     * updateCartItemCount reads the cart size again and does not touch this field.
     */
    private int count;

    private String campusId;

     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_products);
        myToolBar = (Toolbar) findViewById(R.id.buyToolbar);
        // Without this toolbar the support action bar is never set, and the back navigation
        // listener is not installed.
        if (myToolBar != null) {
            setSupportActionBar(myToolBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            myToolBar.setNavigationIcon(R.drawable.back_btn_img);
            myToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // Read here because onCreateOptionsMenu runs after onCreate and needs a value for the
        // badge.
        count = CommonData.getCartSize(BuyProductsActivity.this);
         searchIcon=(ImageView) findViewById(R.id.searchIcon);
         microphoneIcon=(ImageView)findViewById(R.id.microphoneIcon);
         searchKey=(EditText)findViewById(R.id.searchKey);
        // Starts empty so the list can be shown at once; the categories replace it only after a
        // successful reply.
        categoryItems = new ArrayList<Category>();
        categoryListRec = (RecyclerView) findViewById(R.id.categoryRecycler);
        categoryListAdapter = new CategoryListAdapter(getBaseContext(), categoryItems, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        categoryListRec.setLayoutManager(linearLayoutManager);
        categoryListRec.setAdapter(categoryListAdapter);
        getCategories();
    }

    private void getCategories() {
        campusId = CommonData.getCampusId();
        // Only the current campus id and CategoryRequest.FENTEVEX are filled in; the other fields
        // are null or zero.
        CategoryRequest categoryRequest = new CategoryRequest(campusId, null, 0, 0, CategoryRequest.FENTEVEX, null);
        // The request is queued and runs in the background, so the screen shows the empty list
        // until success runs.
        RestClient.getApiInterfaceMaalik(this).getCategory(categoryRequest).enqueue(new ResponseResolver<CategoryItemResponse>(this, true, true) {

            @Override
            public void success(CategoryItemResponse response) {
                // Only a status code of "200" replaces the list; any other code leaves the current
                // list, which is empty on first load.
                if (response.getBaseResponse().getStatusCode().equals("200")) {
                    // The cast requires getCategories to return an ArrayList at runtime; any other
                    // List type would throw ClassCastException here.
                    categoryItems = (ArrayList<Category>) response.getCategories();
                    categoryListAdapter.setList(categoryItems);
                }
            }

            @Override
            public void failure(APIError error) {
                // A failed request shows nothing to the user and leaves the list as it was.
                error.getMessage();
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_details, menu);
        final MenuItem menuItem = menu.findItem(R.id.badge);
        // Gives the badge item its own layout, so the count text and cart image are separate views
        // that can be looked up below.
        MenuItemCompat.setActionView(menuItem, R.layout.action_bar_layout);
        RelativeLayout actionView = (RelativeLayout) MenuItemCompat.getActionView(menuItem);
        // Kept in a field so updateCartItemCount can change the text later; it stays null until
        // the menu has been created.
        cartItemCount = (TextView) actionView.findViewById(R.id.notification_count);
        cartItemCount.setText(String.valueOf(count));
        ImageView ivCart = (ImageView) actionView.findViewById(R.id.img_cart);
        ivCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonData.openCart(BuyProductsActivity.this);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge when the user comes back, for example from the cart or a product
        // list, where the cart size may have changed.
        updateCartItemCount();
    }

    private void updateCartItemCount()
    {
        // Until onCreateOptionsMenu has run there is no badge view, so the update is skipped; the
        // menu then sets its own starting text from count.
        if(cartItemCount!=null)
        {
            cartItemCount.setText(String.valueOf(CommonData.getCartSize(BuyProductsActivity.this)));
        }

    }

    @Override
    public void OnItemClick(Category category) {
        Intent intent=new Intent(BuyProductsActivity.this,ProductListActivity.class);
        // The chosen category's id travels to ProductListActivity under the key "CategoryId".
        intent.putExtra("CategoryId",category.getCategoryId());
        startActivity(intent);


    }
}
