/*
 * Wraps a list of orders together with a role Category and an OrderSearchPayload, for Gson and for
 * Parcel transport. The only constructor shown reads from a Parcel in the order writeToParcel
 * writes.
 */
package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrdersList implements Parcelable {

    /**
     * The Java name order maps to the JSON key orderList, and each element is parceled with
     * Order.CREATOR.
     */
    @Expose
    @SerializedName("orderList")
    private ArrayList<Order> order;

    @Expose
    @SerializedName("role")
    private Category role;

    @Expose
    @SerializedName("orderSearch")
    private OrderSearchPayload orderSearch;

    protected OrdersList(Parcel in) {
        order = in.createTypedArrayList(Order.CREATOR);
        role = in.readParcelable(Category.class.getClassLoader());
        // The OrderSearchPayload constructor begins with super(in), so its BasePayload part is
        // restored together with its own fields.
        orderSearch = in.readParcelable(OrderSearchPayload.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(order);
        dest.writeParcelable(role, flags);
        dest.writeParcelable(orderSearch, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrdersList> CREATOR = new Creator<OrdersList>() {
        @Override
        public OrdersList createFromParcel(Parcel in) {
            return new OrdersList(in);
        }

        @Override
        public OrdersList[] newArray(int size) {
            return new OrdersList[size];
        }
    };

    public ArrayList<Order> getOrder() {
        return order;
    }

    public void setOrder(ArrayList<Order> order) {
        this.order = order;
    }

    public Category getRole() {
        return role;
    }

    public void setRole(Category role) {
        this.role = role;
    }

    public OrderSearchPayload getOrderSearch() {
        return orderSearch;
    }

    public void setOrderSearch(OrderSearchPayload orderSearch) {
        this.orderSearch = orderSearch;
    }
}
