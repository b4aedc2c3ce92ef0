package com.fentevex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.fentevex.app.ApiCalls.APIError;
import com.fentevex.app.ApiCalls.ResponseResolver;
import com.fentevex.app.ApiCalls.RestClient;
import com.fentevex.app.R;
import com.fentevex.app.adapter.SelectCategoryAdapter;
import com.fentevex.app.models.Category;
import com.fentevex.app.models.payload.CategoryRequest;
import com.fentevex.app.utils.CategoryItemResponse;
import com.fentevex.app.utils.CommonData;

import java.util.ArrayList;

/**
 * Category picker: returns the chosen category to the caller under "Categories" with result code
 * 101.
 */
public class SelectCategoryActivity extends AppCompatActivity implements SelectCategoryAdapter.CategoryItemInterface {

    private Toolbar selectCatoToolbar;
    private TextView selectCat_text;
    private TextView fertilizer;
    private RecyclerView selectCatRecyclerView;
    private ArrayList<Category> categoryList;
    private SelectCategoryAdapter selectCategoryAdapter;
    private String cmpusId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);

        selectCatoToolbar = findViewById(R.id.selectCatToolbar);
        if (selectCatoToolbar != null) {
            setSupportActionBar(selectCatoToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            selectCatoToolbar.setNavigationIcon(R.drawable.back_btn_img);
            selectCatoToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        selectCatRecyclerView = findViewById(R.id.selectCatRecyclerView);
        categoryList = new ArrayList<>();
        selectCategoryAdapter = new SelectCategoryAdapter(this, categoryList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        selectCatRecyclerView.setLayoutManager(linearLayoutManager);
        selectCatRecyclerView.setAdapter(selectCategoryAdapter);

        getCategoryListApi();
    }

    private void getCategoryListApi() {
        cmpusId = CommonData.getCampusId();
        CategoryRequest requestCategory = new CategoryRequest("15200", "");
        requestCategory.setCampusId(cmpusId);
        RestClient.getApiInterfaceMaalik(this).getCategory(requestCategory).enqueue(new ResponseResolver<CategoryItemResponse>(this, true, true) {
            @Override
            public void success(CategoryItemResponse CatResponse) {
                // A non-"200" status leaves the list empty and the adapter unchanged.
                if (CatResponse.getBaseResponse().getStatusCode().equals("200")) {
                    // The cast requires getCategories to return an ArrayList; any other List type
                    // throws ClassCastException here.
                    categoryList = (ArrayList<Category>) CatResponse.getCategories();
                    selectCategoryAdapter.setList(categoryList);

                }
            }

            @Override
            public void failure(APIError error) {
                error.getMessage();

            }
        });
    }

    @Override
    public void categoryItems(Category category) {
        Intent intent = new Intent(SelectCategoryActivity.this, CreateProductActivity.class);
        intent.putExtra("Categories", category);
        // The result must be set before finish so the caller receives the category and code 101.
        setResult(CreateProductActivity.SELECT_CATEGORY, intent);
        finish();

    }
}
