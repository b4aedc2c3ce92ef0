/*
 * Pairs one Contact with one Order so they travel together, either as JSON through Gson under
 * "contact" and "order" or through a Parcel between Android components. The parcel constructor
 * reads contact then order, the same order in which writeToParcel writes them, and rebuilds each
 * nested object with its own class loader.
 */
package com.fentevex.app.models.payload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fentevex.app.models.Contact;
import com.fentevex.app.models.Order;

public class OrdersPayload implements Parcelable {

    @Expose
    @SerializedName("contact")
    private Contact contact;

    @Expose
    @SerializedName("order")
    private Order order;

    public OrdersPayload(Contact contact, Order order) {
        this.contact = contact;
        this.order = order;
    }

    protected OrdersPayload(Parcel in) {
        contact = in.readParcelable(Contact.class.getClassLoader());
        order = in.readParcelable(Order.class.getClassLoader());
    }

    public static final Creator<OrdersPayload> CREATOR = new Creator<OrdersPayload>() {
        @Override
        public OrdersPayload createFromParcel(Parcel in) {
            return new OrdersPayload(in);
        }

        @Override
        public OrdersPayload[] newArray(int size) {
            return new OrdersPayload[size];
        }
    };

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Contact goes first; swapping these two writes without also swapping the reads in the
        // parcel constructor would feed contact data to Order.
        parcel.writeParcelable(contact, i);
        parcel.writeParcelable(order, i);
    }
}
