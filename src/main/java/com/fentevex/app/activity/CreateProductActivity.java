/*
 * Collects a listing on one screen and posts it in a single request. The category and the images
 * arrive through onActivityResult and are held in fields until submit. A submit tap runs
 * checkFields, and then createProduct turns the Product into JSON, packs it with every collected
 * image into a multipart form and enqueues it. A loading dialog that cannot be dismissed covers
 * the request, and the screen closes only when the reply body reports status "200".
 */
package com.fentevex.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fentevex.app.ApiCalls.APIError;
import com.fentevex.app.ApiCalls.MultipartParams;
import com.fentevex.app.ApiCalls.ResponseResolver;
import com.fentevex.app.ApiCalls.RestClient;
import com.fentevex.app.R;
import com.fentevex.app.models.Category;
import com.fentevex.app.models.PricingTemp;
import com.fentevex.app.models.Product;
import com.fentevex.app.models.responses.ProductResponse;
import com.fentevex.app.utils.CommonData;
import com.fentevex.app.utils.ImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Sell screen: title, description and price, a category from SelectCategoryActivity (result
 * 101, extra "Categories") and images from ImagePicker, sent to products/create as one multipart
 * body.
 */
public class CreateProductActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Public so the category screen can return it. onActivityResult needs it as both the request
     * code and the result code, so a plain RESULT_OK from that screen is ignored.
     */
    public static final int SELECT_CATEGORY = 101;
    private static final int PICK_IMAGE = 102;

    Toolbar myToolbar;
    EditText productTitle, productDescription, productPrice;
    Button selectCategory, addImage, submitProduct;
    private Category category;
    /**
     * Each successful pick appends one file, and nothing here removes any, so every image picked
     * since the screen opened is sent on submit.
     */
    private ArrayList<File> imageFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_product);

        myToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setTitle(R.string.sell_product);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        myToolbar.setNavigationIcon(R.drawable.back_btn_img);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        productTitle = findViewById(R.id.product_title);
        productDescription = findViewById(R.id.product_description);
        productPrice = findViewById(R.id.product_price);
        selectCategory = findViewById(R.id.select_category);
        addImage = findViewById(R.id.add_image);
        submitProduct = findViewById(R.id.submit_product);

        selectCategory.setOnClickListener(this);
        addImage.setOnClickListener(this);
        submitProduct.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_category:
                startActivityForResult(new Intent(this, SelectCategoryActivity.class), SELECT_CATEGORY);
                break;
            case R.id.add_image:
                Intent pickImage = ImagePicker.getPickImageIntent(this);
                // When ImagePicker gives no intent, the tap does nothing.
                if (pickImage != null) {
                    startActivityForResult(pickImage, PICK_IMAGE);
                }
                break;
            case R.id.submit_product:
                if (checkFields()) {
                    createProduct();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check guards the extra read. A cancelled category screen returns a result code
        // that does not match, so any earlier choice stays in place.
        if (requestCode == SELECT_CATEGORY && resultCode == SELECT_CATEGORY && data != null) {
            category = data.getParcelableExtra("Categories");
            selectCategory.setText(category.getCategoryTitle());
        } else if (requestCode == PICK_IMAGE) {
            Uri image = ImagePicker.getImageFromResult(this, resultCode, data);
            // A cancelled pick, or a Uri that cannot become a file, yields null and adds nothing.
            File file = image == null ? null : ImagePicker.getFileFromUri(this, image);
            if (file != null) {
                imageFiles.add(file);
                // The label shows the running count; for example, after the second successful pick
                // it is formatted with 2.
                addImage.setText(getString(R.string.images_added, imageFiles.size()));
            }
        }
    }

    /**
     * Title, price and category, in that order; the first one missing shows a toast.
     */
    private boolean checkFields() {
        if (productTitle.getText().toString().trim().equals("")) {
            Toast.makeText(this, getString(R.string.enter_product_title), Toast.LENGTH_SHORT).show();
            return false;
        }
        // The description is never checked, so it may be empty, and the price is checked only for
        // blank text.
        if (productPrice.getText().toString().trim().equals("")) {
            Toast.makeText(this, getString(R.string.enter_product_price), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (category == null) {
            Toast.makeText(this, getString(R.string.select_product_category), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void createProduct() {
        // The title and description are sent as typed, without trimming; the trimming above serves
        // only the emptiness check.
        Product product = new Product(productTitle.getText().toString(),
                productDescription.getText().toString(), CommonData.getCampusId());
        PricingTemp pricing = new PricingTemp();
        // The trimmed price text is parsed as a whole number, so " 250 " becomes 250.
        pricing.setPrice(Integer.valueOf(productPrice.getText().toString().trim()));
        product.setProductPricing(pricing);
        product.setProductCategory(category);
        product.setCreator(CommonData.getCreatorInfo());

        // The product travels as JSON text in the "product" part, next to the image files.
        MultipartParams params = new MultipartParams.Builder()
                .add("product", new Gson().toJson(product))
                .addArrayOfFiles("images", imageFiles)
                .build();
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, RequestBody> part : params.getMap().entrySet()) {
            // Each map key becomes the form field name. Content-Disposition carries only that
            // name, with no filename attribute.
            body.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + part.getKey() + "\""), part.getValue());
        }

        // With showLoading true and cancelable false, the spinner stays until onResponse or
        // onFailure. Callbacks run on the main thread, so the toasts and finish can run here.
        RestClient.getApiInterfaceMaalik(this).createProduct(body.build()).enqueue(new ResponseResolver<ProductResponse>(this, true, false) {
            @Override
            public void success(ProductResponse productResponse) {
                Toast.makeText(CreateProductActivity.this, productResponse.getBaseResponse().getMessage(), Toast.LENGTH_SHORT).show();
                // A 2xx reply is not enough. The body's statusCode must equal "200" to close the
                // screen; otherwise the message is shown and the form stays open for another try.
                if (productResponse.getBaseResponse().getStatusCode().equals("200")) {
                    finish();
                }
            }

            @Override
            public void failure(APIError error) {
                Toast.makeText(CreateProductActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
