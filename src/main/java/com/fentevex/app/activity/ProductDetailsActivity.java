package com.fentevex.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fentevex.app.R;
import com.fentevex.app.models.Product;
import com.fentevex.app.utils.CommonData;

import java.util.ArrayList;

/**
 * Shows one product passed in the launching intent, with add-to-cart and checkout buttons and a
 * cart badge in the toolbar.
 */
public class ProductDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar pDetailToolBar;
    private  int count;
    TextView cartItemCount;
    Button btn_cart;
    Button btn_checkout;
    TextView edt_sellerName;
    TextView edt_brand_Name;
    TextView edt_rate;
    TextView edt_minQuantity;
    TextView edt_address;
    TextView edt_contact;
    Product myProduct;
    ArrayList<Product> products;
    ArrayList<Product> productArrayList;
    ImageView product_image;
    SharedPreferences appSharedPrefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);

        appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());

        pDetailToolBar = findViewById(R.id.pDetailToolbar);
        if (pDetailToolBar != null) {
            setSupportActionBar(pDetailToolBar);
            getSupportActionBar().setTitle("Product Details");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            pDetailToolBar.setNavigationIcon(R.drawable.back_btn_img);

            // count seeds the badge when the menu is inflated; a null cart list counts as 0.
            // Without a toolbar in the layout, count keeps its default of 0.
            productArrayList = CommonData.getCartItems(this);
            if (productArrayList == null){
                count = 0;
            }else {
                count = productArrayList.size();
            }

            pDetailToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        edt_brand_Name = findViewById(R.id.brand_Name);
        edt_rate = findViewById(R.id.edt_rate);
        edt_minQuantity = findViewById(R.id.minQuantity);
        edt_sellerName = findViewById(R.id.edt_sellerName);
        edt_contact = findViewById(R.id.edt_contact);
        edt_address = findViewById(R.id.edt_address);
        product_image = findViewById(R.id.product_image);

        // The launching intent must carry extras with a Product under "product"; every field below
        // is read from it.
        myProduct = (Product) getIntent().getExtras().get("product");
        products = new ArrayList<>();

        edt_sellerName.setText(getString(R.string.sold_by) + "" + myProduct.getCreator().getCreatorName());
        edt_brand_Name.setText(myProduct.getTitle());
        edt_rate.setText(myProduct.getProductPricing().getPriceText());

        // Contact is optional; when it is absent both the phone and locality rows are hidden
        // rather than shown blank.
        if (myProduct.getContact() != null) {
            edt_contact.setText(myProduct.getContact().getContactPhoneNo());
            edt_address.setText(myProduct.getContact().getContactAddress().getLocality());

        } else {
            edt_contact.setVisibility(View.GONE);
            edt_address.setVisibility(View.GONE);
        }

        try {
            // Only the first media URL is shown; a null media object or an empty URL list ends in
            // the catch, and no image request is made.
            Glide.with(ProductDetailsActivity.this).load(myProduct.getMedia().getMediaUrls().get(0)).apply(RequestOptions
                    .centerCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.kaka_g_logo)
                    .error(R.drawable.kaka_g_logo)
                    .priority(Priority.HIGH)).into(product_image);
        } catch (Exception e) {
        }


        btn_cart = findViewById(R.id.btn_cart);
        btn_checkout = findViewById(R.id.btn_checkout);

        btn_cart.setOnClickListener(this);
        btn_checkout.setOnClickListener(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_details, menu);

        // The badge item gets a custom action view; cartItemCount stays null until this runs,
        // which is why updateCartItemCount checks it.
        MenuItem item = menu.findItem(R.id.badge);
        MenuItemCompat.setActionView(item, R.layout.action_bar_layout);
        RelativeLayout badgeLayout = (RelativeLayout) MenuItemCompat.getActionView(item);

        cartItemCount = badgeLayout.findViewById(R.id.notification_count);
        cartItemCount.setText(String.valueOf(count));
        ImageView imgCart = badgeLayout.findViewById(R.id.img_cart);
        imgCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonData.openCart(ProductDetailsActivity.this);
            }
        });


        return true;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cart:
                CommonData.updateCart(this, myProduct, cartItemCount);
                break;

            // Checkout adds the product to the cart first, then opens the cart screen.
            case R.id.btn_checkout:

                CommonData.updateCart(this, myProduct, cartItemCount);
                Intent cartActivity = new Intent(this, MyCartActivity.class);
                this.startActivity(cartActivity);

                break;
        }
    }

    /**
     * On first start onResume can run before the menu exists, so the badge then comes from count;
     * later resumes pick up cart changes made on other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateCartItemCount();
    }

    private void updateCartItemCount() {
        if (cartItemCount != null) {
            cartItemCount.setText(String.valueOf(CommonData.getCartSize(this)));
        }
    }


}
