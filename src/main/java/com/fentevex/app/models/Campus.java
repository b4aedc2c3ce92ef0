/*
 * Campus data model that Gson fills from JSON through the @SerializedName keys and that Android
 * passes between components as a Parcelable. It builds on ProfileExplore. The parcel constructor
 * and writeToParcel both hand the parcel to the superclass first, then read or write this class's
 * own fields in one fixed sequence. The address, ambassador list and residents are nested
 * Parcelables that travel inside the same parcel.
 */
package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Campus extends ProfileExplore implements Parcelable{
    @SerializedName("campusImageUrl")
    @Expose
    private String campusImageUrl;
    @SerializedName("campusInfo")
    @Expose
    private String campusInfo;
    @SerializedName("campusAddress")
    @Expose
    private Address campusAddress;
    @SerializedName("campusTitle")
    @Expose
    private String campusTitle;
    @SerializedName("campusType")
    @Expose
    private int campusType;
    /**
     * These counts are plain ints, so when a key is missing from the JSON they stay at 0 from
     * construction.
     */
    @SerializedName("noAds")
    @Expose
    private int noAds;
    @SerializedName("noUsers")
    @Expose
    private int noUsers;
    @SerializedName("campusAmbassadorList")
    @Expose
    private ArrayList<Users> campusAmbassadorList;
    @SerializedName("campusResidents")
    @Expose
    private CampusResidents campusResidents;

    public Campus() {
    }

    /**
     * Reads in exactly the sequence writeToParcel writes: superclass state, three strings, three
     * ints, then address, ambassadors and residents. The address comes after the ints even though
     * it is declared second, so moving a read without the matching write shifts every later value.
     */
    protected Campus(Parcel in) {
        super(in);
        campusImageUrl = in.readString();
        campusInfo = in.readString();
        campusTitle = in.readString();
        campusType = in.readInt();
        noAds = in.readInt();
        noUsers = in.readInt();
        campusAddress = in.readParcelable(Address.class.getClassLoader());
        // Rebuilds the list with the Users creator; a null list written by writeTypedList comes
        // back as null, not as an empty list.
        campusAmbassadorList = in.createTypedArrayList(Users.CREATOR);
        campusResidents = in.readParcelable(CampusResidents.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(campusImageUrl);
        dest.writeString(campusInfo);
        dest.writeString(campusTitle);
        dest.writeInt(campusType);
        dest.writeInt(noAds);
        dest.writeInt(noUsers);
        dest.writeParcelable(campusAddress, flags);
        dest.writeTypedList(campusAmbassadorList);
        dest.writeParcelable(campusResidents, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract requires this field, and Android looks it up by name to rebuild
     * Campus objects from a parcel.
     */
    public static final Creator<Campus> CREATOR = new Creator<Campus>() {
        @Override
        public Campus createFromParcel(Parcel in) {
            return new Campus(in);
        }

        @Override
        public Campus[] newArray(int size) {
            return new Campus[size];
        }
    };

    /**
     * The text form is the title alone, so anything that prints a Campus shows its name, or null
     * when no title is set.
     */
    @Override
    public String toString() {
        return campusTitle;
    }

    public String getCampusImageUrl() {
        return campusImageUrl;
    }

    public int getNoUsers() {
        return noUsers;
    }

    public int getNoAds() {
        return noAds;
    }

    public String getCampusTitle() {
        return campusTitle;
    }

    public void setCampusTitle(String campusTitle) {
        this.campusTitle = campusTitle;
    }

    public String getCampusInfo() {
        return campusInfo;
    }

    public void setCampusInfo(String campusInfo) {
        this.campusInfo = campusInfo;
    }

    public Address getCampusAddress() {
        return campusAddress;
    }

    public void setCampusAddress(Address campusAddress) {
        this.campusAddress = campusAddress;
    }

    public ArrayList<Users> getCampusAmbassadorList() {
        return campusAmbassadorList;
    }

    public void setCampusAmbassadorList(ArrayList<Users> campusAmbassadorList) {
        this.campusAmbassadorList = campusAmbassadorList;
    }

    public int getCampusType() {
        return campusType;
    }

    public void setCampusType(int campusType) {
        this.campusType = campusType;
    }
    /**
     * Stores into campusResidents, the field getCampusResidents returns, although the parameter
     * name says List.
     */
    public void setCampusResidentsList(CampusResidents campusResidentsList) {
        this.campusResidents = campusResidentsList;
    }

    public CampusResidents getCampusResidents() {
        return campusResidents;
    }

}
