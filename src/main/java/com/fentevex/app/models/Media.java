package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Media attached to a model: a list of image URLs and a single logo URL.
 */
public class Media implements Parcelable {

    /**
     * Starts as null; callers check for null and for an empty list before taking get(0).
     */
    @Expose
    @SerializedName("mediaUrls")
    private List<String> mediaUrls = null;

    @Expose
    @SerializedName("logo")
    private String logo;

    public Media() {
    }

    /**
     * Read order must mirror writeToParcel: URLs first, then logo.
     */
    protected Media(Parcel in) {
        // A list written as null comes back as null, not as an empty list.
        mediaUrls = in.createStringArrayList();
        logo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(mediaUrls);
        dest.writeString(logo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

    public List<String> getMediaUrls() {
        return mediaUrls;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
