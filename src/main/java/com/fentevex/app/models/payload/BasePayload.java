/*
 * Holds the common fields of a server request (paging, campus, search text, location, creator and
 * load type) so they can be sent as JSON through Gson and passed between Android components as a
 * Parcelable. Subclasses add their own fields and extend the parcel layout by calling this class's
 * parcel constructor and writeToParcel first. The parcel constructor must read values in exactly
 * the order writeToParcel writes them, since a Parcel carries no field names.
 */
package com.fentevex.app.models.payload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fentevex.app.models.CreatorInfo;

/**
 * This payload is used for base class details for request.
 */
public class BasePayload implements Parcelable {

    @Expose
    @SerializedName("APIKey")
    public String apiKey;

    @Expose
    @SerializedName("campusId")
    public String campusId;

    /**
     * Boxed so that null can mean no limit was given; the parcel code keeps that null apart from 0
     * with a flag byte.
     */
    @Expose
    @SerializedName("limit")
    public Integer limit;

    @Expose
    @SerializedName("start")
    public Integer start;

    @Expose
    @SerializedName("searchKey")
    public String searchKey;

    @Expose
    @SerializedName("latitude")
    public String latitude;

    @Expose
    @SerializedName("longitude")
    public String longitude;

    @Expose
    @SerializedName("creator")
    public CreatorInfo creatorInfo;

    /**
     * Primitive, so it is 0 unless set, and it is always written to the parcel without a null
     * flag.
     */
    @Expose
    @SerializedName("loadType")
    public int loadType;

    // Not written to the parcel
    @Expose
    @SerializedName("actionId")
    private String actionId;

    public BasePayload() {}

    /**
     * Takes limit before start, while the four-argument constructor below takes start before
     * limit; swapping the arguments here still compiles but requests the wrong page.
     */
    public BasePayload(Integer limit, Integer start, CreatorInfo creatorInfo) {
        this.limit = limit;
        this.start = start;
        this.creatorInfo = creatorInfo;
    }

    /**
     *
     * @param campusId Campus the request belongs to
     * @param start Starting of the list
     * @param limit Page size
     * @param creatorInfo Creator of the information
     */
    public BasePayload(String campusId, Integer start, Integer limit, CreatorInfo creatorInfo) {
        this.campusId = campusId;
        this.limit = limit;
        this.start = start;
        this.creatorInfo = creatorInfo;
    }

    /**
     * Restores the payload from a parcel.
     * @param in
     */
    protected BasePayload(Parcel in) {
        // Reads in the same order as writeToParcel; actionId is not read, so a restored payload
        // has it null.
        apiKey = in.readString();
        campusId = in.readString();
        // A flag byte of 0 means null and no int follows; for example, a limit of 20 is written as
        // 1 then 20, and is read back here as 20.
        if (in.readByte() == 0) {
            limit = null;
        } else {
            limit = in.readInt();
        }
        if (in.readByte() == 0) {
            start = null;
        } else {
            start = in.readInt();
        }
        searchKey = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        // The class loader of CreatorInfo lets the parcel rebuild that type.
        creatorInfo = in.readParcelable(CreatorInfo.class.getClassLoader());
        loadType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to the order or number of writes here needs the same change in the parcel
        // constructor and in every subclass that reads after this class.
        dest.writeString(apiKey);
        dest.writeString(campusId);
        if (limit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(limit);
        }
        if (start == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(start);
        }
        dest.writeString(searchKey);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeParcelable(creatorInfo, flags);
        dest.writeInt(loadType);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this field to rebuild a BasePayload from a parcel or to make arrays of it.
     */
    public static final Creator<BasePayload> CREATOR = new Creator<BasePayload>() {
        @Override
        public BasePayload createFromParcel(Parcel in) {
            return new BasePayload(in);
        }

        @Override
        public BasePayload[] newArray(int size) {
            return new BasePayload[size];
        }
    };

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getCampusId() {
        return campusId;
    }

    public void setCampusId(String campusId) {
        this.campusId = campusId;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getStart() {
        return start;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public CreatorInfo getCreatorInfo() {
        return creatorInfo;
    }

    public void setCreatorInfo(CreatorInfo creatorInfo) {
        this.creatorInfo = creatorInfo;
    }

    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }
}
