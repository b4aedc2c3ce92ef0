package com.fentevex.app.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fentevex.app.models.ProductSections;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to a product search: products grouped into sections.
 */
public class ProductResponse {

    @SerializedName("baseResponse")
    @Expose
    private BaseResponse baseResponse;

    /**
     * Starts as an empty ArrayList, so a reply without this key gives an empty list. When the key
     * is present Gson also fills it with an ArrayList, which callers may cast to.
     */
    @SerializedName("productSections")
    @Expose
    private List<ProductSections> productSections = new ArrayList<>();

    public BaseResponse getBaseResponse() {
        return baseResponse;
    }

    public List<ProductSections> getProductSections() {
        return productSections;
    }
}
