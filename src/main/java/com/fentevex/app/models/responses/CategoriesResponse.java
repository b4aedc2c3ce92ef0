package com.fentevex.app.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fentevex.app.models.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply listing categories, for example the status actions available for an order.
 */
public class CategoriesResponse {

    @SerializedName("baseResponse")
    @Expose
    private BaseResponse baseResponse;

    /**
     * Starts as an empty ArrayList, so a reply without this key gives an empty list. When the key
     * is present Gson also fills it with an ArrayList, which callers may cast to.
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
