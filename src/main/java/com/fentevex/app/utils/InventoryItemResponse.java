/*
 * Gson model for a response that carries a type string, a BaseResponse and a list of Inventory
 * items, read through the JSON keys named in @SerializedName. The getters and setters only read
 * and write the fields.
 */
package com.fentevex.app.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fentevex.app.models.Inventory;
import com.fentevex.app.models.responses.BaseResponse;

import java.util.List;

public class InventoryItemResponse {
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("baseResponse")
    @Expose
    private BaseResponse baseResponse;
    @SerializedName("inventory")
    @Expose
    private List<Inventory> inventory = null;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BaseResponse getBaseResponse() {
        return baseResponse;
    }

    public void setBaseResponse(BaseResponse baseResponse) {
        this.baseResponse = baseResponse;
    }

    public List<Inventory> getInventory() {
        return inventory;
    }

    public void setInventory(List<Inventory> inventory) {
        this.inventory = inventory;
    }
}
