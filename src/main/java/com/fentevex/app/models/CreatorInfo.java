package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Who created or sent something, and when. Requests carry one built by
 * CommonData.getCreatorInfo, including the stored API key so the server can check it; responses
 * fill createDate and creatorName.
 */
public class CreatorInfo implements Parcelable {

    @Expose
    @SerializedName("userId")
    private String userId;

    @Expose
    @SerializedName("profileId")
    private String profileId;

    /**
     * Sent with every request that carries a creator, so it must stay a serialized field.
     */
    @Expose
    @SerializedName("apiKey")
    private String apiKey;

    /**
     * Format "yyyy-MM-dd HH:mm:ss.S", as written by DateUtilities.getCurrentDateTime and read by
     * DateUtilities.parseDateToddMMyyyyHHmm.
     */
    @Expose
    @SerializedName("createDate")
    private String createDate;

    @Expose
    @SerializedName("creatorName")
    private String creatorName;

    public CreatorInfo(String userId, String profileId, String apiKey, String createDate) {
        this.userId = userId;
        this.profileId = profileId;
        this.apiKey = apiKey;
        this.createDate = createDate;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected CreatorInfo(Parcel in) {
        userId = in.readString();
        profileId = in.readString();
        apiKey = in.readString();
        createDate = in.readString();
        creatorName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(profileId);
        dest.writeString(apiKey);
        dest.writeString(createDate);
        dest.writeString(creatorName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CreatorInfo> CREATOR = new Creator<CreatorInfo>() {
        @Override
        public CreatorInfo createFromParcel(Parcel in) {
            return new CreatorInfo(in);
        }

        @Override
        public CreatorInfo[] newArray(int size) {
            return new CreatorInfo[size];
        }
    };

    public String getCreateDate() {
        return createDate;
    }

    public String getCreatorName() {
        return creatorName;
    }

    /**
     * Sets the creator's user id, the same field the constructor's first argument fills.
     */
    public void setID(String id) {
        this.userId = id;
    }
}
