package com.fentevex.app.activity;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevex.app.ApiCalls.APIError;
import com.fentevex.app.ApiCalls.ResponseResolver;
import com.fentevex.app.ApiCalls.RestClient;
import com.fentevex.app.R;
import com.fentevex.app.adapter.ProductAdapter;
import com.fentevex.app.models.Product;
import com.fentevex.app.models.payload.SectionPayload;
import com.fentevex.app.models.responses.ProductResponse;
import com.fentevex.app.utils.CommonData;

import java.util.ArrayList;

/**
 * Lists the products of the category id passed as "CategoryId"; adapter callbacks report row
 * positions that are resolved against productList.
 */
public class ProductListActivity extends AppCompatActivity implements ProductAdapter.ProductInterface {

    Toolbar productToolbar;
    RecyclerView sub_product_Rec;
    ProductAdapter subProductAdapter;
    ArrayList<Product> productList;
    Context context;
    private String categoryId;
    private int count;
    private TextView cartItemCount;
    private String campusId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_product);

        productToolbar = findViewById(R.id.productToolbar);
        if (productToolbar != null) {
            setSupportActionBar(productToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            productToolbar.setNavigationIcon(R.drawable.back_btn_img);

            productToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // Read before the menu exists; onCreateOptionsMenu writes this value into the badge.
        count = CommonData.getCartSize(ProductListActivity.this);
        productList = new ArrayList<>();
        campusId = CommonData.getCampusId();

        // The adapter starts on an empty list and is handed the fetched list in success.
        subProductAdapter = new ProductAdapter(this, productList, this, 1);
        sub_product_Rec = findViewById(R.id.sub_product_Recycler);
        LinearLayoutManager subLayoutManager = new LinearLayoutManager(ProductListActivity.this, RecyclerView.VERTICAL, false);
        sub_product_Rec.setLayoutManager(subLayoutManager);
        sub_product_Rec.setAdapter(subProductAdapter);

        categoryId = getIntent().getStringExtra("CategoryId");
        loadProductData(categoryId);
    }

    private void loadProductData(String categoryId) {
        // Only campusId, categoryId and the creator info vary between calls; the other arguments
        // are fixed.
        SectionPayload sectionPayload = new SectionPayload(null,null, 6,0, 10,
                null,null,campusId,categoryId,1, CommonData.getCreatorInfo());

        RestClient.getApiInterfaceMaalik(this).getProducts(sectionPayload).enqueue(new ResponseResolver<ProductResponse>(this, true,true) {
            @Override
            public void success(ProductResponse productResponse) {
                // The status code is compared as the string "200"; any other code leaves the
                // current list untouched.
                if (productResponse.getBaseResponse().getStatusCode().equals("200")) {
                    // Only the first section's products are shown; a null or empty section list
                    // clears the screen to an empty list.
                    if(productResponse.getProductSections() != null && productResponse.getProductSections().size()>0){
                        // productList is replaced so that getItemAtPosition resolves positions
                        // against the same list the adapter shows.
                        productList = productResponse.getProductSections().get(0).getProducts();
                    }else{
                        productList = new ArrayList<>();
                    }
                    subProductAdapter.setList(productList);
                }
            }

            @Override
            public void failure(APIError error) {
                error.getMessage();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_details, menu);

        MenuItem item = menu.findItem(R.id.badge);
        MenuItemCompat.setActionView(item, R.layout.action_bar_layout);
        RelativeLayout badgeLayout = (RelativeLayout) MenuItemCompat.getActionView(item);

        cartItemCount = badgeLayout.findViewById(R.id.notification_count);
        cartItemCount.setText(String.valueOf(count));
        ImageView imgCart = badgeLayout.findViewById(R.id.img_cart);
        imgCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonData.openCart(ProductListActivity.this);
            }
        });


        return true;
    }


    /**
     * Returns null for a negative position or a missing list; a position past the end still throws
     * IndexOutOfBoundsException.
     */
    public Product getItemAtPosition(int position) {
        if (productList != null && position >= 0) {
            return productList.get(position);
        }

        return null;
    }

    @Override
    public void addToCart(int position) {
        Product product = getItemAtPosition(position);
        if (product != null)
            CommonData.updateCart(this, product, cartItemCount);
    }

    @Override
    public void Buy(int position) {
        Product product = getItemAtPosition(position);
        if (product != null) {
            CommonData.updateCart(this, product, cartItemCount);
            Intent cartActivity = new Intent(this, MyCartActivity.class);
            this.startActivity(cartActivity);
        }
    }

    @Override
    public void onProductClick(int position) {
        Product product = getItemAtPosition(position);
        CommonData.openProductDetails(ProductListActivity.this, product);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateCartItemCount();
    }

    /**
     * cartItemCount is null until the options menu has been created, so the badge is only updated
     * after that.
     */
    private void updateCartItemCount() {
        if (cartItemCount != null) {
            cartItemCount.setText(String.valueOf(CommonData.getCartSize(this)));
        }
    }
}
