/*
 * Extends the base request with profile filters (type, category, estType, id and creator), which
 * Gson sends under the same names. Its constructors fill different subsets: location with paging,
 * creator, search and campus, or location with a type and optionally a category, given as strings
 * or as Doubles. The parcel form is the base layout followed by the five profile strings, so the
 * parcel constructor and writeToParcel each call the base class first.
 */
package com.fentevex.app.models.payload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fentevex.app.models.CreatorInfo;

public class ProfileRequest extends BasePayload implements Parcelable {

    @Expose
    @SerializedName("profileType")
    private String profileType;

    @Expose
    @SerializedName("profileCategory")
    private String profileCategory;

    @Expose
    @SerializedName("profileEstType")
    private String profileEstType;

    @Expose
    @SerializedName("profileId")
    private String profileId;

    @Expose
    @SerializedName("profileCreatedBy")
    private String profileCreatedBy;

    public ProfileRequest() {

    }

    /**
     * Sets the public base fields directly; apiKey and loadType stay at null and 0.
     */
    public ProfileRequest(String latitude, String longitude, Integer start, Integer limit, CreatorInfo creatorInfo, String searchKey, String campusId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.start = start;
        this.limit = limit;
        this.creatorInfo = creatorInfo;
        this.searchKey = searchKey;
        this.campusId = campusId;
    }

    /**
     * This is used for retrieving profile information specific to our requirement
     *
     * @param latitude    User latitude
     * @param longitude   User longitude
     * @param profileType Type of the profile
     */
    public ProfileRequest(String latitude, String longitude, String profileType) {
        // Start and limit stay null here, so the parcel records each of them only as a 0 flag
        // byte.
        this.latitude = latitude;
        this.longitude = longitude;
        this.profileType = profileType;
    }

    /**
     * This is used for retrieving profile information specific to our requirement
     *
     * @param latitude        User latitude
     * @param longitude       User longitude
     * @param profileCategory Category of the profile
     *
     */
    public ProfileRequest(String latitude, String longitude, String profileType, String profileCategory) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.profileType = profileType;
        this.profileCategory = profileCategory;
    }

    /**
     * Latitude and longitude are kept only when not null.
     *
     * @param profileType     Type of the profile
     * @param profileCategory Category of the profile
     */
    public ProfileRequest(Double latitude, Double longitude, String profileType, String profileCategory) {
        // A null coordinate leaves the field null rather than the text "null"; a value goes
        // through Double.toString, so 12.5 becomes "12.5" while 0.0001 becomes "1.0E-4".
        if (latitude != null)
            this.latitude = latitude.toString();
        if (longitude != null)
            this.longitude = longitude.toString();

        this.profileType = profileType;
        this.profileCategory = profileCategory;
    }

    protected ProfileRequest(Parcel in) {
        // Must run first because the base fields sit at the front of the parcel; the five profile
        // strings follow in the same order writeToParcel writes them.
        super(in);
        profileType = in.readString();
        profileCategory = in.readString();
        profileEstType = in.readString();
        profileId = in.readString();
        profileCreatedBy = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the base layout before the profile strings, matching the read order of the parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(profileType);
        dest.writeString(profileCategory);
        dest.writeString(profileEstType);
        dest.writeString(profileId);
        dest.writeString(profileCreatedBy);
    }

    /**
     * 0 means no file descriptors are written; the base class returns the same value.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field on the concrete class, so a parcelled ProfileRequest comes back
     * as a ProfileRequest rather than a BasePayload.
     */
    public static final Creator<ProfileRequest> CREATOR = new Creator<ProfileRequest>() {
        @Override
        public ProfileRequest createFromParcel(Parcel in) {
            return new ProfileRequest(in);
        }

        @Override
        public ProfileRequest[] newArray(int size) {
            return new ProfileRequest[size];
        }
    };

    public String getProfileCategory() {
        return profileCategory;
    }

    public void setProfileCategory(String profileCategory) {
        this.profileCategory = profileCategory;
    }

    public String getProfileEstType() {
        return profileEstType;
    }

    public void setProfileEstType(String profileEstType) {
        this.profileEstType = profileEstType;
    }

    public String getProfileType() {
        return profileType;
    }

    public void setProfileType(String profileType) {
        this.profileType = profileType;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getProfileCreatedBy() {
        return profileCreatedBy;
    }

    public void setProfileCreatedBy(String profileCreatedBy) {
        this.profileCreatedBy = profileCreatedBy;
    }
}
