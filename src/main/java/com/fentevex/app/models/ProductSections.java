/*
 * Holds one section of a product listing: a Category for the section, a SectionPayload for its
 * search, and the Products it contains. Gson maps it from JSON, and it is passed between Android
 * components as a Parcelable. The parcel carries the section, then the payload, then the products,
 * and each product is written and rebuilt through Product's own parcelling.
 */
package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fentevex.app.models.payload.SectionPayload;

import java.util.ArrayList;

public class ProductSections implements Parcelable {
    /**
     * The JSON key category maps to the field named section, and productSearch maps to
     * sectionPayload.
     */
    @SerializedName("category")
    @Expose
    private Category section;
    @SerializedName("productSearch")
    @Expose
    private SectionPayload sectionPayload;

    @SerializedName("products")
    @Expose
    private ArrayList<Product> products = null;

    /**
     * This is the only constructor declared. It reads in the same order writeToParcel writes, and
     * a products list written as null comes back null.
     */
    protected ProductSections(Parcel in) {
        section = in.readParcelable(Category.class.getClassLoader());
        sectionPayload = in.readParcelable(SectionPayload.class.getClassLoader());
        products = in.createTypedArrayList(Product.CREATOR);
    }

    public static final Creator<ProductSections> CREATOR = new Creator<ProductSections>() {
        @Override
        public ProductSections createFromParcel(Parcel in) {
            return new ProductSections(in);
        }

        @Override
        public ProductSections[] newArray(int size) {
            return new ProductSections[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(section, flags);
        dest.writeParcelable(sectionPayload, flags);
        dest.writeTypedList(products);
    }

    public Category getSection() {
        return section;
    }

    public void setSection(Category section) {
        this.section = section;
    }

    public SectionPayload getSectionPayload() {
        return sectionPayload;
    }

    public void setSectionPayload(SectionPayload sectionPayload) {
        this.sectionPayload = sectionPayload;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }
}
