/*
 * Gson model of a reply holding a base response and one order, each read through its own getter; a
 * field stays null when its key is missing.
 */
package com.fentevex.app.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fentevex.app.models.Order;

/**
 * Reply carrying a single order, despite the plural getter name.
 */
public class OrdersResponse {

    @SerializedName("baseResponse")
    @Expose
    private BaseResponse baseResponse;

    @SerializedName("order")
    @Expose
    private Order order;

    public BaseResponse getBaseResponse() {
        return baseResponse;
    }

    public Order getOrders() {
        return order;
    }
}
