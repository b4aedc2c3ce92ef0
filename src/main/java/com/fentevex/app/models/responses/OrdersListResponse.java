package com.fentevex.app.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fentevex.app.models.OrdersList;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply listing orders grouped by role; each group carries its orders and the search that loads it.
 */
public class OrdersListResponse {

    @SerializedName("baseResponse")
    @Expose
    private BaseResponse baseResponse;

    /**
     * Starts as an empty ArrayList, so a reply without this key gives an empty list. When the key
     * is present Gson also fills it with an ArrayList, which callers may cast to.
     */
    @SerializedName("ordersList")
    @Expose
    private List<OrdersList> ordersList = new ArrayList<>();

    public BaseResponse getBaseResponse() {
        return baseResponse;
    }

    public List<OrdersList> getOrdersList() {
        return ordersList;
    }
}
