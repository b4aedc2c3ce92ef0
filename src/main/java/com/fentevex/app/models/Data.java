/*
 * Notification payload model that Gson fills from JSON and that is passed between components as a
 * Parcelable. Besides plain strings such as title, body and date, it can carry the objects a
 * notification refers to: an order, a product, a profile, a message, and a message group. The
 * message group is itself a Data, so payloads can nest. The parcel constructor and writeToParcel
 * share one field sequence.
 */
package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data implements Parcelable{

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("groupId")
    @Expose
    private String groupId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("notificationType")
    @Expose
    private String notificationType;

    /**
     * This is a primitive int, so it reads as 0 when the JSON omits it and is always present in
     * the parcel, unlike the nullable strings.
     */
    @SerializedName("notificationLoadType")
    @Expose
    private int notificationLoadType;

    @SerializedName("message")
    @Expose
    private MessageData message;
    /**
     * msgGroup has the same type as its owner, so a parcel can hold a chain of Data objects;
     * writing stops at the first null msgGroup, which writeParcelable records as a null marker.
     */
    @SerializedName("msgGroup")
    @Expose
    private Data msgGroup;

    @SerializedName("adId")
    @Expose
    private String adId;
    @SerializedName("order")
    @Expose
    private Order order;

    @SerializedName("product")
    @Expose
    private Product product;
    @SerializedName("profile")
    @Expose
    private ProfileExplore profile;

    /**
     * Parcel order is adId, then the nested objects, then the seven other strings, then the int,
     * which differs from the declaration order. writeToParcel must keep exactly this sequence, or
     * every later field is misread.
     */
    protected Data(Parcel in) {
        adId = in.readString();
        order = in.readParcelable(Order.class.getClassLoader());
        product = in.readParcelable(Product.class.getClassLoader());
        // Reads with the ProfileExplore class loader, but the object rebuilt has whatever concrete
        // Parcelable class was written, since writeParcelable stores the class name with the data.
        profile = in.readParcelable(ProfileExplore.class.getClassLoader());
        message = in.readParcelable(MessageData.class.getClassLoader());
        msgGroup = in.readParcelable(Data.class.getClassLoader());
        id = in.readString();
        groupId = in.readString();
        title = in.readString();
        imageUrl = in.readString();
        body = in.readString();
        date = in.readString();
        notificationType = in.readString();
        notificationLoadType=in.readInt();
    }

    /**
     * Mirrors the constructor's read sequence field for field; each nested object writes through
     * its own writeToParcel and receives the same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adId);
        dest.writeParcelable(order, flags);
        dest.writeParcelable(product, flags);
        dest.writeParcelable(profile, flags);
        dest.writeParcelable(message, flags);
        dest.writeParcelable(msgGroup, flags);
        dest.writeString(id);
        dest.writeString(groupId);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(body);
        dest.writeString(date);
        dest.writeString(notificationType);
        dest.writeInt(notificationLoadType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static creator by name to rebuild Data from a parcel, including the
     * nested msgGroup that the constructor reads.
     */
    public static final Creator<Data> CREATOR = new Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public ProfileExplore getProfile() {
        return profile;
    }

    public void setProfile(ProfileExplore profile) {
        this.profile = profile;
    }
    public MessageData getMessage() {
        return message;
    }

    public void setMessage(MessageData message) {
        this.message = message;
    }


    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    /**
     * The no-argument constructor leaves every reference field null and notificationLoadType at 0,
     * and Gson fills the fields afterwards.
     */
    public Data() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Data getMsgGroup() {
        return msgGroup;
    }

    public void setMsgGroup(Data msgGroup) {
        this.msgGroup = msgGroup;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    /**
     * This integer is kept as its own field alongside the notificationType string, not derived
     * from it.
     */
    public int getNotificationLoadType() {
        return notificationLoadType;
    }

    public void setNotificationLoadType(int notificationLoadType) {
        this.notificationLoadType = notificationLoadType;
    }

}
