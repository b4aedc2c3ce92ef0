/*
 * Models one order as Gson reads it from JSON and lets it travel between Android components as a
 * Parcelable. Most fields are themselves Parcelable objects, written with writeParcelable and read
 * back with each type's class loader, while persons and productList go through typed lists. The
 * field order in the Parcel constructor mirrors writeToParcel exactly. getPeople walks the persons
 * groups to collect the users whose group role matches a given category id.
 */
package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Order implements Parcelable {

    @Expose
    @SerializedName("buyer")
    private Users buyer;

    @Expose
    @SerializedName("creator")
    private CreatorInfo creator;

    @Expose
    @SerializedName("orderId")
    private String orderId;

    @Expose
    @SerializedName("orderMode")
    private Category orderMode;

    /**
     * The Java name status maps to the JSON key orderStatus.
     */
    @Expose
    @SerializedName("orderStatus")
    private Status status;

    @Expose
    @SerializedName("orderType")
    private Category orderType;

    @Expose
    @SerializedName("persons")
    private List<Persons> persons;

    @Expose
    @SerializedName("orderPricing")
    private PricingTemp orderPricing;

    @Expose
    @SerializedName("payment")
    private Payment payment;

    @Expose
    @SerializedName("deliveryInfo")
    private DeliveryInfo deliveryInfo;

    @Expose
    @SerializedName("orderMessage")
    private String orderMessage;


    @Expose
    @SerializedName("productList")
    private ArrayList<Product> productList;


    public Order(){

    }

    /**
     * Sets the creator, persons, message and delivery info. The id, buyer, mode, type, status,
     * pricing, payment and products stay null.
     */
    public Order(CreatorInfo creatorInfo, List<Persons> persons, String orderMessage, DeliveryInfo deliveryInfo){
        creator =  creatorInfo;
        this.persons = persons;
        this.orderMessage = orderMessage;
        this.deliveryInfo = deliveryInfo;
    }


    /**
     * Reads twelve values in the sequence writeToParcel emits them. orderMode and orderType are
     * both Category, so only their position tells them apart.
     */
    protected Order(Parcel in) {
        buyer = in.readParcelable(Users.class.getClassLoader());
        creator = in.readParcelable(CreatorInfo.class.getClassLoader());
        orderId = in.readString();
        orderMode = in.readParcelable(Category.class.getClassLoader());
        status = in.readParcelable(Status.class.getClassLoader());
        orderType = in.readParcelable(Category.class.getClassLoader());
        persons = in.createTypedArrayList(Persons.CREATOR);
        orderPricing = in.readParcelable(PricingTemp.class.getClassLoader());
        payment = in.readParcelable(Payment.class.getClassLoader());
        deliveryInfo = in.readParcelable(DeliveryInfo.class.getClassLoader());
        orderMessage = in.readString();
        productList = in.createTypedArrayList(Product.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(buyer, flags);
        dest.writeParcelable(creator, flags);
        dest.writeString(orderId);
        dest.writeParcelable(orderMode, flags);
        dest.writeParcelable(status, flags);
        dest.writeParcelable(orderType, flags);
        dest.writeTypedList(persons);
        dest.writeParcelable(orderPricing, flags);
        dest.writeParcelable(payment, flags);
        dest.writeParcelable(deliveryInfo, flags);
        dest.writeString(orderMessage);
        dest.writeTypedList(productList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    public Payment getPayment() {
        return payment;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public CreatorInfo getCreator() {
        return creator;
    }

    public void setCreator(CreatorInfo creator) {
        this.creator = creator;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Category getOrderMode() {
        return orderMode;
    }

    public void setOrderMode(Category orderMode) {
        this.orderMode = orderMode;
    }

    public Category getOrderType() {
        return orderType;
    }

    public void setOrderType(Category orderType) {
        this.orderType = orderType;
    }

    public List<Persons> getPersons() {
        return persons;
    }

    public void setPersons(List<Persons> persons) {
        this.persons = persons;
    }

    public PricingTemp getOrderPricing() {
        return orderPricing;
    }

    public void setOrderPricing(PricingTemp orderPricing) {
        this.orderPricing = orderPricing;
    }

    public ArrayList<Product> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<Product> productList) {
        this.productList = productList;
    }

    public Users getBuyer() {
        return buyer;
    }

    public void setBuyer(Users buyer) {
        this.buyer = buyer;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getOrderMessage() {
        return orderMessage;
    }

    public void setOrderMessage(String orderMessage) {
        this.orderMessage = orderMessage;
    }



    /**
     * Collects the people of every Persons group whose role category id equals role, in list order
     * and keeping duplicates. For example, groups with role ids A, B, A and role A give the people
     * of the first group followed by those of the third. No match, including a null role, gives an
     * empty list. persons, each group's role and its category id must be non-null, and the
     * comparison uses equals, so case matters.
     */
    public ArrayList<Users> getPeople(String role) {
        ArrayList<Users> peopleItems=new ArrayList<>();

        // getPersons() is called on each pass, so the loop reads the list currently held by the
        // field.
        for(int i = 0;  i <  getPersons().size(); i++)
        {
            Persons persons = getPersons().get(i);
            if(persons.getRole().getCategoryId().equals(role))
            {
                peopleItems.addAll(persons.getPeople());
            }
        }

        return peopleItems;
    }


}
