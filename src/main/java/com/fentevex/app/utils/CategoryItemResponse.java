package com.fentevex.app.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fentevex.app.models.Category;
import com.fentevex.app.models.responses.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to a category search: the categories, each of which may hold sub-categories.
 */
public class CategoryItemResponse {

    @SerializedName("baseResponse")
    @Expose
    private BaseResponse baseResponse;

    /**
     * Starts as an empty ArrayList, so a reply without this key gives an empty list. When the key
     * is present Gson also fills it with an ArrayList, which callers cast to ArrayList<Category>.
     */
    @SerializedName("categories")
    @Expose
    private List<Category> categories = new ArrayList<>();

    public BaseResponse getBaseResponse() {
        return baseResponse;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
