package com.fentevex.app.models.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fentevex.app.models.Category;
import com.fentevex.app.models.CreatorInfo;
import com.fentevex.app.models.Payment;
import com.fentevex.app.models.Persons;
import com.fentevex.app.models.Product;

import java.util.List;

/**
 * Body of the create-order request. The JSON keys are the same as the matching fields of Order.
 */
public class CreateOrderPayload {

    @Expose
    @SerializedName("creator")
    private CreatorInfo creator;

    @Expose
    @SerializedName("productList")
    private List<Product> productList;

    @Expose
    @SerializedName("orderMode")
    private Category orderMode;

    @Expose
    @SerializedName("payment")
    private Payment payment;

    @Expose
    @SerializedName("persons")
    private List<Persons> persons;

    public CreateOrderPayload() {
    }

    public void setCreator(CreatorInfo creator) {
        this.creator = creator;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }

    public void setOrderMode(Category orderMode) {
        this.orderMode = orderMode;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    /**
     * Fills the "persons" key; the setter name is setPeoples.
     */
    public void setPeoples(List<Persons> persons) {
        this.persons = persons;
    }
}
