/*
 * Models a price entry that can also act as a tree: each node has a priceType Category and a
 * pricingList of child nodes, plus an optional amount, quantity, units, rent bounds and text.
 * addPricing merges a new entry into the tree and may return a different root. The named getters
 * find a node by a fixed category id through getPriceFromId. Parcelling recurses through
 * pricingList with this class's own CREATOR, and nullable Integers are written behind a presence
 * byte.
 */
package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PricingTemp implements Parcelable {


    @SerializedName("priceId")
    @Expose
    private String priceId;
    @SerializedName("price")
    @Expose
    private Integer price;
    /**
     * The field starts non-null, so the no-arg constructor yields a node whose type id can be
     * read; getPriceFromId and addPricing dereference it without a check.
     */
    @SerializedName("priceType")
    @Expose
    private Category priceType = new Category();
    /**
     * The list starts empty rather than null, which addPricing relies on when it adds children to
     * a root built with the Category constructor.
     */
    @SerializedName("pricingList")
    @Expose
    private List<PricingTemp> pricingList = new ArrayList<>();
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("unit")
    @Expose
    private Category unit;
    @SerializedName("rentUnit")
    @Expose
    private Category rentUnit;
    @SerializedName("rentStart")
    @Expose
    private String rentStart;
    @SerializedName("rentEnd")
    @Expose
    private String rentEnd;
    @SerializedName("priceText")
    @Expose
    private String priceText;

    public PricingTemp() {
    }

    protected PricingTemp(Parcel in) {
        priceId = in.readString();
        // A 0 byte means price was null when written; otherwise an int follows, matching the
        // encoding in writeToParcel.
        if (in.readByte() == 0) {
            price = null;
        } else {
            price = in.readInt();
        }
        priceType = in.readParcelable(Category.class.getClassLoader());
        // Children are rebuilt recursively with this class's CREATOR; a list written as null comes
        // back null, replacing the empty default.
        pricingList = in.createTypedArrayList(CREATOR);
        if (in.readByte() == 0) {
            quantity = null;
        } else {
            quantity = in.readInt();
        }
        unit = in.readParcelable(Category.class.getClassLoader());
        rentUnit = in.readParcelable(Category.class.getClassLoader());
        rentStart = in.readString();
        rentEnd = in.readString();
        priceText = in.readString();
    }

    public static final Creator<PricingTemp> CREATOR = new Creator<PricingTemp>() {
        @Override
        public PricingTemp createFromParcel(Parcel in) {
            return new PricingTemp(in);
        }

        @Override
        public PricingTemp[] newArray(int size) {
            return new PricingTemp[size];
        }
    };

    public PricingTemp(Category priceType) {
        this.priceType = priceType;
    }

    public PricingTemp(Integer price, Category priceType, Integer quantity, Category rentUnit, Category unit) {
        this.price = price;
        this.priceType = priceType;
        this.quantity = quantity;
        this.unit = unit;
        this.rentUnit = rentUnit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(priceId);
        if (price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(price);
        }
        dest.writeParcelable(priceType, flags);
        dest.writeTypedList(pricingList);
        if (quantity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(quantity);
        }
        dest.writeParcelable(unit, flags);
        dest.writeParcelable(rentUnit, flags);
        dest.writeString(rentStart);
        dest.writeString(rentEnd);
        dest.writeString(priceText);
    }

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public Category getUnit() {
        return unit;
    }

    public void setUnit(Category unit) {
        this.unit = unit;
    }

    public Category getRentUnit() {
        return rentUnit;
    }

    public void setRentUnit(Category rentUnit) {
        this.rentUnit = rentUnit;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Category getPriceType() {
        return priceType;
    }

    public void setPriceType(Category priceType) {
        this.priceType = priceType;
    }

    public List<PricingTemp> getPricingList() {
        return pricingList;
    }

    public void setPricingList(List<PricingTemp> pricingList) {
        this.pricingList = pricingList;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * Each of these getters looks up one fixed category id; getDonate and getDonateStatus both use
     * 403, so they return the same node.
     */
    public PricingTemp getSellPrice() {
        return getPriceFromId("401");
    }

    public PricingTemp getDonate() {
        return getPriceFromId("403");
    }

    public PricingTemp getBuyOut() {
        return getPriceFromId("410");
    }

    public PricingTemp getRentOut() {
        return getPriceFromId("411");
    }

    public PricingTemp getBorrow() {
        return getPriceFromId("412");
    }

    public PricingTemp getRentPrice() {
        return getPriceFromId("402");
    }

    public PricingTemp getDonateStatus() {
        return getPriceFromId("403");
    }

    public String getRentStart() {
        return rentStart;
    }

    public void setRentStart(String rentStart) {
        this.rentStart = rentStart;
    }

    public String getRentEnd() {
        return rentEnd;
    }

    public void setRentEnd(String rentEnd) {
        this.rentEnd = rentEnd;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    /**
     * Returns this node when its own type id matches. Otherwise it returns the last direct child
     * whose type id matches, or null; grandchildren are not searched. priceType, pricingList and
     * each child's priceType must be non-null. Example: on a root whose children are 401 and 402,
     * looking up 402 returns the second child.
     */
    private PricingTemp getPriceFromId(String priceId) {
        PricingTemp p = null;
        if (priceId.equals(priceType.getCategoryId()))
            p = this;
        else {
            for (int k = 0; k < pricingList.size(); k++) {
                if (priceId.equals(pricingList.get(k).priceType.getCategoryId()))
                    p = pricingList.get(k);
            }
        }
        return p;
    }

    /**
     * Merges pricingTemp into the tree and returns the root to keep, which may be the argument or
     * a new node, so callers must replace their reference with the result. Example: adding 402 to
     * a lone 401 node builds a new Category("100") root with children [401, 402]. Adding 401 to
     * that root then nests it under the first 401 child, and adding 403 appends it straight to the
     * root.
     */
    public PricingTemp addPricing(PricingTemp pricingTemp) {
        if (getPriceType().getCategoryId() == null) {
            // A node with no type id is treated as empty, so the new entry replaces it outright.
            return pricingTemp;
        } else {
            // When the entry has the same type as this node, it becomes a child of this node.
            if (getPriceType() != null && getPriceType().getCategoryId() != null && getPriceType().getCategoryId().equals(pricingTemp.getPriceType().getCategoryId())) {
                if (getPricingList() == null)
                    pricingList = new ArrayList<>();
                getPricingList().add(pricingTemp);
                return this;
            } else {
                Boolean store = false;
                // Nests the entry under the first child of the same type; store stops the loop
                // after that one match.
                for (int i = 0; i < getPricingList().size() && !store; i++) {
                    PricingTemp tempPriceType = getPricingList().get(i);
                    if (tempPriceType.getPriceType().getCategoryId().equals(pricingTemp.getPriceType().getCategoryId())) {
                        if (tempPriceType.getPricingList() == null)
                            tempPriceType.pricingList = new ArrayList<>();
                        tempPriceType.getPricingList().add(pricingTemp);
                        store = true;
                    }
                }
                if (!store) {
                    // Only a 100 node takes unrelated types directly as children; any other node
                    // is wrapped, together with the entry, under a new root.
                    if (getPriceType().getCategoryId() == null || getPriceType().getCategoryId().equals("100")) {

                        getPricingList().add(pricingTemp);
                    } else {
                        PricingTemp pricingTemp1 = new PricingTemp(new Category("100"));
                        pricingTemp1.getPricingList().add(this);
                        pricingTemp1.getPricingList().add(pricingTemp);
                        return pricingTemp1;
                    }

                }
            }
        }
        return this;
    }
}
