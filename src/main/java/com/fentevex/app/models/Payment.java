/*
 * Describes a payment as a list of PayeePaymentInfo entries, a Status and a mode Category. Gson
 * fills it from JSON, and it is carried between Android components as a Parcelable. The Parcel
 * constructor reads fields in the same order writeToParcel writes them. The nested list is rebuilt
 * through PayeePaymentInfo.CREATOR, so each entry is parcelled by its own writeToParcel.
 */
package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payment implements Parcelable {

    @SerializedName("payeePaymentInfo")
    @Expose
    private List<PayeePaymentInfo> payeePaymentInfo = null;
    @SerializedName("paymentStatus")
    @Expose
    private Status paymentStatus;
    /**
     * The JSON key is paymentMode, while the Java field and its accessors are named payment.
     */
    @SerializedName("paymentMode")
    @Expose
    private Category payment;

    public Payment() {
    }

    /**
     * The order is payee list, then status, then mode, matching writeToParcel; reordering either
     * side alone would misread the later fields.
     */
    protected Payment(Parcel in) {
        payeePaymentInfo = in.createTypedArrayList(PayeePaymentInfo.CREATOR);
        paymentStatus = in.readParcelable(Status.class.getClassLoader());
        payment = in.readParcelable(Category.class.getClassLoader());
    }

    public static final Creator<Payment> CREATOR = new Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel in) {
            return new Payment(in);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };

    /**
     * Sets only the mode; the payee list and the status stay null until their setters are called.
     */
    public Payment(Category payment) {
        this.payment = payment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(payeePaymentInfo);
        dest.writeParcelable(paymentStatus, flags);
        dest.writeParcelable(payment, flags);
    }

    public Category getPayment() {
        return payment;
    }

    public void setPayment(Category payment) {
        this.payment = payment;
    }

    public List<PayeePaymentInfo> getPayeePaymentInfo() {
        return payeePaymentInfo;
    }

    public void setPayeePaymentInfo(List<PayeePaymentInfo> payeePaymentInfo) {
        this.payeePaymentInfo = payeePaymentInfo;
    }

    public Status getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(Status paymentStatus) {
        this.paymentStatus = paymentStatus;
    }
}
