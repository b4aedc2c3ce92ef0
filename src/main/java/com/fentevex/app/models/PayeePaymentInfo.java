/*
 * Holds one payee's payment details as a text field, a mode Category and a list of Media. Gson
 * fills it from JSON through the SerializedName keys, and it travels between Android components as
 * a Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them. The setters keep the objects they receive rather than copying them.
 */
package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PayeePaymentInfo implements Parcelable {

    @SerializedName("paymentInfo")
    @Expose
    private String paymentInfo;
    @SerializedName("paymentMode")
    @Expose
    private Category paymentMode;
    @SerializedName("media")
    @Expose
    private ArrayList<Media> media = null;

    /**
     * This is the only constructor declared, and CREATOR uses it. It reads the string, then the
     * mode Category, then the Media list, which is the writeToParcel order; changing one side
     * alone would misread every later field.
     */
    protected PayeePaymentInfo(Parcel in) {
        paymentInfo = in.readString();
        paymentMode = in.readParcelable(Category.class.getClassLoader());
        media = in.createTypedArrayList(Media.CREATOR);
    }

    public static final Creator<PayeePaymentInfo> CREATOR = new Creator<PayeePaymentInfo>() {
        @Override
        public PayeePaymentInfo createFromParcel(Parcel in) {
            return new PayeePaymentInfo(in);
        }

        @Override
        public PayeePaymentInfo[] newArray(int size) {
            return new PayeePaymentInfo[size];
        }
    };

    public ArrayList<Media> getMedia() {
        return media;
    }

    public void setMedia(ArrayList<Media> media) {
        this.media = media;
    }

    public String getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(String paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public Category getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(Category paymentMode) {
        this.paymentMode = paymentMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paymentInfo);
        dest.writeParcelable(paymentMode, flags);
        dest.writeTypedList(media);
    }
}
