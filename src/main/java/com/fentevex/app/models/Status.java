/*
 * Holds a status record that Gson fills from JSON, pairing two Category values with a list of
 * Contact entries, a string code, creator info and a list of nested Status records, and passes it
 * through an Android Parcel. Its only constructor rebuilds an instance from a Parcel, reading
 * fields in the order writeToParcel writes them.
 */
package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Status implements Parcelable {

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    @SerializedName("status")
    @Expose
    private Category status;

    @SerializedName("statusType")
    @Expose
    private Category statusType;

    /**
     * The JSON key statusContact fills this field; getContact and setContact pass the list through
     * without copying it.
     */
    @SerializedName("statusContact")
    @Expose
    private List<Contact> contact;

    /**
     * Gson matches keys case-sensitively, so only the uppercase key ATVP fills this field.
     */
    @SerializedName("ATVP")
    @Expose
    private String atvp;

    @SerializedName("creator")
    @Expose
    private CreatorInfo creator;

    @SerializedName("statusList")
    @Expose
    private List<Status> statusList;

    /**
     * atvp is read after statusType and before contact, unlike the declaration order, and must
     * stay in step with writeToParcel; each list comes back null when it was written as null.
     */
    protected Status(Parcel in) {
        status = in.readParcelable(Category.class.getClassLoader());
        statusType = in.readParcelable(Category.class.getClassLoader());
        atvp = in.readString();
        contact = in.createTypedArrayList(Contact.CREATOR);
        creator = in.readParcelable(CreatorInfo.class.getClassLoader());
        // Nested statuses are rebuilt one by one through Status.CREATOR, so a whole tree of
        // statuses travels in one Parcel.
        statusList = in.createTypedArrayList(Status.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(status, flags);
        dest.writeParcelable(statusType, flags);
        dest.writeString(atvp);
        dest.writeTypedList(contact);
        dest.writeParcelable(creator, flags);
        dest.writeTypedList(statusList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Category getStatus() {
        return status;
    }

    public void setStatus(Category status) {
        this.status = status;
    }

    public Category getStatusType() {
        return statusType;
    }

    public void setStatusType(Category statusType) {
        this.statusType = statusType;
    }

    public List<Contact> getContact() {
        return contact;
    }

    public void setContact(List<Contact> contact) {
        this.contact = contact;
    }

    public List<Status> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<Status> statusList) {
        this.statusList = statusList;
    }

    public String getAtvp() {
        return atvp;
    }

    public void setAtvp(String atvp) {
        this.atvp = atvp;
    }

    public CreatorInfo getCreator() {
        return creator;
    }

    public void setCreator(CreatorInfo creator) {
        this.creator = creator;
    }
}
