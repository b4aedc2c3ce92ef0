package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A postal address with optional coordinates. Every part, including the coordinates, is kept as a
 * string.
 */
public class Address implements Parcelable {

    @Expose
    @SerializedName("room")
    private String room;

    @Expose
    @SerializedName("locality")
    private String locality;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("zipCode")
    private String zipCode;

    @Expose
    @SerializedName("longitude")
    private String longitude;

    /**
     * The field and its setter keep the spelling "lattitude", but the JSON key is "latitude", the
     * same key the request payloads use.
     */
    @Expose
    @SerializedName("latitude")
    private String lattitude;

    public Address() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected Address(Parcel in) {
        room = in.readString();
        locality = in.readString();
        city = in.readString();
        state = in.readString();
        country = in.readString();
        zipCode = in.readString();
        longitude = in.readString();
        lattitude = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(room);
        dest.writeString(locality);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(country);
        dest.writeString(zipCode);
        dest.writeString(longitude);
        dest.writeString(lattitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    /**
     * Builds a one-line address from the given address, not from this object. Room, locality,
     * city, state, country and zip code are trimmed and joined with ", " in that order, skipping
     * parts that are null, empty or the text "null". For example, room "B-4", locality "", city
     * "Pune" and zip code "411001" give "B-4, Pune, 411001". A null address gives "".
     */
    public String getAddressString(Address address) {
        if (address == null) {
            return "";
        }
        String[] parts = {address.room, address.locality, address.city, address.state,
                address.country, address.zipCode};
        StringBuilder result = new StringBuilder();
        for (String part : parts) {
            if (part == null) {
                continue;
            }
            String trimmed = part.trim();
            if (trimmed.isEmpty() || trimmed.equals("null")) {
                continue;
            }
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(trimmed);
        }
        return result.toString();
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLattitude(String lattitude) {
        this.lattitude = lattitude;
    }
}
