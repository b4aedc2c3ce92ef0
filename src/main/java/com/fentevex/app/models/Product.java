/*
 * Extends ProfileExplore with product data: type, condition, category and unit Categories, two
 * pricing trees, images, nested products, an ad id and a message. Gson maps most of it from JSON,
 * and it is passed between Android components as a Parcelable. Parcelling writes and reads the
 * parent's state first, then every field here in one fixed order, so the Parcel constructor and
 * writeToParcel must change together. equals and hashCode rest only on productId.
 */
package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Product extends ProfileExplore implements Parcelable {

    @SerializedName("productType")
    @Expose
    private Category productType;
    @SerializedName("productCondition")
    @Expose
    private Category productCondition;
    @SerializedName("productId")
    @Expose
    private String productId;

    /**
     * This field is public, like productCampusId, so it can be reached without the accessors.
     */
    @Expose
    @SerializedName("productImageList")
    public ArrayList<String> productImageList;

    /**
     * Nested products are parcelled recursively through this class's CREATOR.
     */
    @SerializedName("productList")
    @Expose
    private List<Product> productList;
    /**
     * Two separate PricingTemp trees are kept, under the JSON keys productPricing and pricing, and
     * each is parcelled on its own.
     */
    @SerializedName("productPricing")
    @Expose
    private PricingTemp productPricing;
    @SerializedName("productCategory")
    @Expose
    private Category productCategory;
    /**
     * As a primitive int it cannot be null; it is always written to the parcel and is 0 when
     * unset, unlike the nullable quantity.
     */
    @SerializedName("productQuantity")
    @Expose
    private int productQuantity;
    @SerializedName("productUnit")
    @Expose
    private Category productUnit;
    @SerializedName("pricing")
    @Expose
    private PricingTemp pricing;
    @SerializedName("adId")
    @Expose
    private String adId;
    @SerializedName("canEdit")
    @Expose
    private boolean canEdit;
    @SerializedName("message")
    @Expose
    private MessageData message;
    /**
     * Set by the three-argument constructor and written last in the parcel.
     */
    @SerializedName("productCampusId")
    @Expose
    public String productCampusId;

    /**
     * The fields from here on carry no Gson annotations; all of them except file still travel in
     * the parcel.
     */
    private boolean isVerified;
    /**
     * This field is never written to the parcel, so a Product rebuilt from a Parcel gets a fresh
     * empty list from this initializer, which runs after super(in).
     */
    private ArrayList<File> file = new ArrayList<>();
    private String buttonClicked;
    private Integer quantity;
    /**
     * Defaults to 1, but it is nullable and parcelled behind a presence byte, so a null survives a
     * round trip.
     */
    private Integer rentTypeQuantity = 1;
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public Product() {
    }

    protected Product(Parcel in) {
        // The parent's fields come first in the parcel, matching the super.writeToParcel call at
        // the start of writeToParcel.
        super(in);
        productType = in.readParcelable(Category.class.getClassLoader());
        productCondition = in.readParcelable(Category.class.getClassLoader());
        productId = in.readString();
        productImageList = in.createStringArrayList();
        // This is recursive: each nested Product is read with this same constructor.
        productList = in.createTypedArrayList(CREATOR);
        productPricing = in.readParcelable(PricingTemp.class.getClassLoader());
        pricing = in.readParcelable(PricingTemp.class.getClassLoader());
        productCategory = in.readParcelable(Category.class.getClassLoader());
        adId = in.readString();
        productQuantity = in.readInt();
        productUnit = in.readParcelable(Category.class.getClassLoader());
        // Booleans are stored as one byte, and any nonzero value is read as true.
        canEdit = in.readByte() != 0;
        message = in.readParcelable(MessageData.class.getClassLoader());
        isVerified = ((in.readByte() != 0));
        buttonClicked = in.readString();
        // A 0 byte marks a null Integer; otherwise the int follows. rentTypeQuantity uses the same
        // encoding next.
        if (in.readByte() == 0) {
            quantity = null;
        } else {
            quantity = in.readInt();
        }
        if (in.readByte() == 0) {
            rentTypeQuantity = null;
        } else {
            rentTypeQuantity = in.readInt();
        }
        productCampusId = in.readString();
    }


    /**
     * Title and description go to the parent's setters, and every product-specific field except
     * productCampusId stays null or at its default.
     */
    public Product(String productName, String productDesc, String campusId) {
        setTitle(productName);
        setInfo(productDesc);
        this.productCampusId = campusId;
    }


    /**
     * Creator, description, name and media go through the parent's setters; productType, pricing,
     * productUnit and the other unset fields stay null.
     */
    public Product(String id, Category productCondition, CreatorInfo creator, String description, String productName, PricingTemp productPricing, Category productCategory, Media productImage) {

        this.productCondition = productCondition;
        setCreator(creator);
        setInfo(description);
        setTitle(productName);
        this.productPricing = productPricing;
        this.productCategory = productCategory;
        this.productId = id;
        setMedia(productImage);
    }

    /**
     * Any field added to the class must be written here and read in the Parcel constructor at the
     * same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(productType, flags);
        dest.writeParcelable(productCondition, flags);
        dest.writeString(productId);
        dest.writeStringList(productImageList);
        dest.writeTypedList(productList);
        dest.writeParcelable(productPricing, flags);
        dest.writeParcelable(pricing, flags);
        dest.writeParcelable(productCategory, flags);
        dest.writeString(adId);
        dest.writeInt(productQuantity);
        dest.writeParcelable(productUnit, flags);
        dest.writeByte((byte) (canEdit ? 1 : 0));
        dest.writeParcelable(message, flags);
        dest.writeByte((byte) (isVerified ? 1 : 0));
        dest.writeString(buttonClicked);
        if (quantity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(quantity);
        }
        if (rentTypeQuantity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rentTypeQuantity);
        }
        dest.writeString(productCampusId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MessageData getMessage() {
        return message;
    }

    public void setMessage(MessageData message) {
        this.message = message;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public int getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(int productQuantity) {
        this.productQuantity = productQuantity;
    }

    public Category getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(Category productUnit) {
        this.productUnit = productUnit;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public Category getProductCategory() {
        return productCategory;
    }

    public PricingTemp getPricing() {
        return pricing;
    }

    public void setPricing(PricingTemp pricing) {
        this.pricing = pricing;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    public ArrayList<File> getFile() {
        return file;
    }

    public void setFile(ArrayList<File> file) {
        this.file = file;
    }

    public void setProductCategory(Category productCategory) {
        this.productCategory = productCategory;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }

    public PricingTemp getProductPricing() {
        return productPricing;
    }

    public Category getProductCondition() {
        return productCondition;
    }

    public void setProductCondition(Category productCondition) {
        this.productCondition = productCondition;
    }

    public void setProductPricing(PricingTemp productPricing) {
        this.productPricing = productPricing;
    }

    public String getButtonClicked() {
        return buttonClicked;
    }

    public void setButtonClicked(String buttonClicked) {
        this.buttonClicked = buttonClicked;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getRentTypeQuantity() {
        return rentTypeQuantity;
    }

    public void setRentTypeQuantity(Integer rentTypeQuantity) {
        this.rentTypeQuantity = rentTypeQuantity;
    }

    public ArrayList<String> getProductImageList() {
        return productImageList;
    }

    public void setProductImageList(ArrayList<String> productImageList) {
        this.productImageList = productImageList;
    }


    /**
     * Two Products are equal when their productId strings are equal, whatever else differs; a
     * Product without a productId equals only itself, and none equals null. An object of another
     * type falls back to the parent's equals.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            // Casting null succeeds, so a null argument reaches the check below rather than the
            // catch.
            Product other = (Product) obj;
            return productId != null ? other != null && productId.equals(other.productId) : this == obj;
        } catch (ClassCastException e) {
            return super.equals(obj);
        }
    }

    /**
     * This is consistent with equals: products with the same productId get the same hash, and
     * every product without one hashes to 0.
     */
    @Override
    public int hashCode() {
        return productId == null ? 0 : productId.hashCode();
    }

    public Category getProductType() {
        return productType;
    }

    public void setProductType(Category productType) {
        this.productType = productType;
    }
}
