/*
 * Holds distance, duration and fare as TextValue objects plus a status string; Gson fills it from
 * JSON and it is carried as a Parcelable.
 */
package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Elements implements Parcelable{
    @SerializedName("distance")
    @Expose
    private TextValue distance;
    @SerializedName("duration")
    @Expose
    private TextValue duration;
    @SerializedName("fare")
    @Expose
    private TextValue fare;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Parcel order is duration, distance, fare, status, not the declaration order, which puts
     * distance first. writeToParcel uses the same order; swapping one side alone would silently
     * put distance into duration, since both are TextValue.
     */
    protected Elements(Parcel in) {
        duration = in.readParcelable(TextValue.class.getClassLoader());
        distance = in.readParcelable(TextValue.class.getClassLoader());
        fare = in.readParcelable(TextValue.class.getClassLoader());
        status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(duration, flags);
        dest.writeParcelable(distance, flags);
        dest.writeParcelable(fare, flags);
        dest.writeString(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The only declared constructor is the protected parcel one, so there is no no-argument
     * constructor and instances come from this creator or from a JSON parser that can construct
     * without one.
     */
    public static final Creator<Elements> CREATOR = new Creator<Elements>() {
        @Override
        public Elements createFromParcel(Parcel in) {
            return new Elements(in);
        }

        @Override
        public Elements[] newArray(int size) {
            return new Elements[size];
        }
    };

    public TextValue getDuration() {
        return duration;
    }

    public void setDuration(TextValue duration) {
        this.duration = duration;
    }

    public TextValue getDistance() {
        return distance;
    }

    public void setDistance(TextValue distance) {
        this.distance = distance;
    }

    public TextValue getFare() {
        return fare;
    }

    public void setFare(TextValue fare) {
        this.fare = fare;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
