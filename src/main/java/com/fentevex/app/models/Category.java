package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A category node: an id, a title, optional media and optional sub-categories in categoryList.
 * The same type is used for plain type codes such as contact types, roles and modes, where often
 * only the id is set.
 */
public class Category implements Parcelable {

    @Expose
    @SerializedName("categoryId")
    private String categoryId;

    @Expose
    @SerializedName("categoryTitle")
    private String categoryTitle;

    /**
     * Sub-categories. Starts as null; a null list comes back from a parcel as null, not empty.
     */
    @Expose
    @SerializedName("categoryList")
    private List<Category> categoryList = null;

    @Expose
    @SerializedName("media")
    private Media media;

    public Category() {
    }

    public Category(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Copy constructor. The sub-category list is a new list holding the same Category objects,
     * and media is shared with the source. A null argument gives an empty Category rather than an
     * exception.
     */
    public Category(Category other) {
        if (other != null) {
            this.categoryId = other.categoryId;
            this.categoryTitle = other.categoryTitle;
            this.categoryList = other.categoryList == null ? null : new ArrayList<>(other.categoryList);
            this.media = other.media;
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected Category(Parcel in) {
        categoryId = in.readString();
        categoryTitle = in.readString();
        // Nested categories are rebuilt recursively through this same constructor.
        categoryList = in.createTypedArrayList(Category.CREATOR);
        media = in.readParcelable(Media.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(categoryTitle);
        dest.writeTypedList(categoryList);
        dest.writeParcelable(media, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public List<Category> getCategoryList() {
        return categoryList;
    }

    public Media getMedia() {
        return media;
    }
}
