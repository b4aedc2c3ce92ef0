/*
 * Holds the filters of an order search, sent as JSON through Gson and passed between Android
 * components as a Parcelable. It extends BasePayload, whose state super writes first, so the
 * fields of this class follow it in the stream. The two Integer filters may be null, so each is
 * parceled behind a presence byte, while the strings rely on Parcel's own null handling.
 */
package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fentevex.app.models.payload.BasePayload;

public class OrderSearchPayload extends BasePayload implements Parcelable {

    @Expose
    @SerializedName("userId")
    private String userId;

    @Expose
    @SerializedName("orderLoadType")
    private Integer orderLoadType;

    @Expose
    @SerializedName("orderSection")
    private Integer orderSection;

    @Expose
    @SerializedName("productId")
    private String productId;

    @Expose
    @SerializedName("orderId")
    private String orderId;

    @Expose
    @SerializedName("dateStart")
    private String dateStart;

    @Expose
    @SerializedName("dateEnd")
    private String dateEnd;


    public OrderSearchPayload(){}


    /**
     * super(in) must run first so that the read position lines up with what
     * BasePayload.writeToParcel wrote before the fields of this class.
     */
    protected OrderSearchPayload(Parcel in) {
        super(in);
        userId = in.readString();
        // A zero byte means null, and otherwise an int follows. For example, orderLoadType 2 is
        // written as byte 1 then int 2 and read back as 2, while null is written as byte 0 alone
        // and no int is read.
        orderLoadType = in.readByte() == 0 ? null : in.readInt();
        orderSection = in.readByte() == 0 ? null : in.readInt();
        productId = in.readString();
        orderId = in.readString();
        dateStart = in.readString();
        dateEnd = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(userId);
        // Parcel has no nullable int, so the byte flag lets a null survive a round trip and keeps
        // each readByte in the constructor in step.
        if (orderLoadType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(orderLoadType);
        }
        // This block uses the same presence-byte scheme as orderLoadType and must stay in this
        // position, after orderLoadType and before productId.
        if (orderSection == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(orderSection);
        }
        dest.writeString(productId);
        dest.writeString(orderId);
        dest.writeString(dateStart);
        dest.writeString(dateEnd);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderSearchPayload> CREATOR = new Creator<OrderSearchPayload>() {
        @Override
        public OrderSearchPayload createFromParcel(Parcel in) {
            return new OrderSearchPayload(in);
        }

        @Override
        public OrderSearchPayload[] newArray(int size) {
            return new OrderSearchPayload[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getOrderLoadType() {
        return orderLoadType;
    }

    public void setOrderLoadType(Integer orderLoadType) {
        this.orderLoadType = orderLoadType;
    }

    public Integer getOrderSection() {
        return orderSection;
    }

    public void setOrderSection(Integer orderSection) {
        this.orderSection = orderSection;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDateStart() {
        return dateStart;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


}
