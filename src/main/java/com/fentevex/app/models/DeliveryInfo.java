/*
 * Delivery record pairing actual and estimated distance, duration and fare figures (each an
 * Elements) with a mode Category, a Status, the sending and receiving profiles, and a date-time
 * string. Gson maps the JSON keys deliveryMode and deliveryStatus onto the fields deliverMode and
 * deliverStatus. The class travels between components as a Parcelable whose constructor and
 * writeToParcel keep the declaration order.
 */
package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryInfo implements Parcelable{
    @SerializedName("actual")
    @Expose
    private Elements actual;
    @SerializedName("estimate")
    @Expose
    private Elements estimate;
    /**
     * The Java name differs from the JSON key; the annotation alone decides the key Gson uses,
     * while the getters and setters follow the shorter field name.
     */
    @SerializedName("deliveryMode")
    @Expose
    private Category deliverMode;
    @SerializedName("deliveryStatus")
    @Expose
    private Status deliverStatus;
    @SerializedName("fromProfile")
    @Expose
    private ProfileExplore fromProfile;
    @SerializedName("toProfile")
    @Expose
    private ProfileExplore toProfile;
    @SerializedName("deliveryDateTime")
    @Expose
    private String deliveryDateTime;

    public DeliveryInfo() {
    }

    /**
     * Reads the six nested Parcelables and then the date string in the order writeToParcel uses.
     * Any of them may be null, since writeParcelable and writeString record null and these reads
     * return it.
     */
    protected DeliveryInfo(Parcel in) {
        actual = in.readParcelable(Elements.class.getClassLoader());
        estimate = in.readParcelable(Elements.class.getClassLoader());
        deliverMode = in.readParcelable(Category.class.getClassLoader());
        deliverStatus = in.readParcelable(Status.class.getClassLoader());
        // Both profiles use the ProfileExplore loader, and the class name stored in the parcel
        // decides the concrete type that is rebuilt.
        fromProfile = in.readParcelable(ProfileExplore.class.getClassLoader());
        toProfile = in.readParcelable(ProfileExplore.class.getClassLoader());
        deliveryDateTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(actual, flags);
        dest.writeParcelable(estimate, flags);
        dest.writeParcelable(deliverMode, flags);
        dest.writeParcelable(deliverStatus, flags);
        dest.writeParcelable(fromProfile, flags);
        dest.writeParcelable(toProfile, flags);
        dest.writeString(deliveryDateTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeliveryInfo> CREATOR = new Creator<DeliveryInfo>() {
        @Override
        public DeliveryInfo createFromParcel(Parcel in) {
            return new DeliveryInfo(in);
        }

        @Override
        public DeliveryInfo[] newArray(int size) {
            return new DeliveryInfo[size];
        }
    };

    /**
     * Builds a delivery with only the two profiles and the date-time set, so actual, estimate,
     * mode and status stay null until they are set or parsed.
     */
    public DeliveryInfo(ProfileExplore fromProfile, ProfileExplore toProfile, String deliveryDateTime) {
        this.fromProfile = fromProfile;
        this.toProfile = toProfile;
        this.deliveryDateTime = deliveryDateTime;
    }

    public Elements getActual() {
        return actual;
    }

    public void setActual(Elements actual) {
        this.actual = actual;
    }

    public Elements getEstimate() {
        return estimate;
    }

    public void setEstimate(Elements estimate) {
        this.estimate = estimate;
    }

    public Category getDeliverMode() {
        return deliverMode;
    }

    public void setDeliverMode(Category deliverMode) {
        this.deliverMode = deliverMode;
    }

    public Status getDeliverStatus() {
        return deliverStatus;
    }

    public void setDeliverStatus(Status deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public ProfileExplore getFromProfile() {
        return fromProfile;
    }

    public void setFromProfile(ProfileExplore fromProfile) {
        this.fromProfile = fromProfile;
    }

    public ProfileExplore getToProfile() {
        return toProfile;
    }

    public void setToProfile(ProfileExplore toProfile) {
        this.toProfile = toProfile;
    }

    public String getDeliveryDateTime() {
        return deliveryDateTime;
    }

    public void setDeliveryDateTime(String deliveryDateTime) {
        this.deliveryDateTime = deliveryDateTime;
    }

}
