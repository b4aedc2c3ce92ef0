/*
 * Holds one profile record that Gson fills from JSON, using the key in each @SerializedName, and
 * that Android passes between components as a Parcelable. Besides plain strings it nests Contact,
 * Media, Category, Elements, Analytics, CreatorInfo, Timing and Status objects, a list of Category
 * actions and a list of further profiles of the same type, so one record can carry a tree of child
 * profiles. The Parcel constructor and writeToParcel handle the fields in one fixed sequence that
 * differs from the declaration order. Getters and setters store and return references as they are,
 * without copies or null checks.
 */
package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProfileExplore implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild instances: createFromParcel hands the
     * Parcel to the protected constructor, and newArray only allocates an array whose slots are
     * all null.
     */
    public static final Creator<ProfileExplore> CREATOR = new Creator<ProfileExplore>() {
        @Override
        public ProfileExplore createFromParcel(Parcel in) {
            return new ProfileExplore(in);
        }

        @Override
        public ProfileExplore[] newArray(int size) {
            return new ProfileExplore[size];
        }
    };

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("contact")
    @Expose
    private Contact contact;

    @SerializedName("media")
    @Expose
    private Media media;

    @SerializedName("info")
    @Expose
    private String info;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("campusId")
    @Expose
    private String campusId;

    @SerializedName("campusName")
    @Expose
    private String campusName;

    /**
     * type, openStatus, category and establishmentType all share the Category model, so they are
     * told apart only by their JSON key and by their slot in the Parcel.
     */
    @SerializedName("type")
    @Expose
    private Category type;

    @SerializedName("estimate")
    @Expose
    private Elements estimate;

    @SerializedName("analytics")
    @Expose
    private Analytics analytics;

    @SerializedName("openStatus")
    @Expose
    private Category openStatus;

    @SerializedName("category")
    @Expose
    private Category category;

    @SerializedName("establishmentType")
    @Expose
    private Category establishmentType;

    @SerializedName("actionId")
    @Expose
    private String actionId;

    /**
     * May be null; writeTypedList marks a null list and createTypedArrayList turns that mark back
     * into null, so a null list stays null after a Parcel round trip and an empty one stays empty.
     */
    @SerializedName("actions")
    @Expose
    private ArrayList<Category> actions;

    @SerializedName("creator")
    @Expose
    private CreatorInfo creator;

    /**
     * The social links reuse Contact, the same type as contact, but they travel at the end of the
     * Parcel after status rather than next to contact.
     */
    @SerializedName("website")
    @Expose
    private Contact website;

    @SerializedName("facebook")
    @Expose
    private Contact facebook;

    @SerializedName("instagram")
    @Expose
    private Contact instagram;

    @SerializedName("linkedIn")
    @Expose
    private Contact linkedIn;

    @SerializedName("twitter")
    @Expose
    private Contact twitter;

    @SerializedName("timing")
    @Expose
    private Timing timing;
    @SerializedName("status")
    @Expose
    private Status status;

    /**
     * Children are written through their own writeToParcel and rebuilt through
     * ProfileExplore.CREATOR, so a whole nested tree of profiles goes through one Parcel.
     */
    @SerializedName("profileList")
    @Expose
    private ArrayList<ProfileExplore> profileList;

    /**
     * Leaves every field null; the other constructors fill one to three fields and leave the rest
     * null, lists included, so callers must null-check getActions and getProfileList.
     */
    public ProfileExplore() {
    }

    public ProfileExplore(String title) {
        this.title = title;
    }

    public ProfileExplore(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public ProfileExplore(String id, String actionId, CreatorInfo creator) {
        this.id = id;
        this.actionId = actionId;
        this.creator = creator;
    }

    /**
     * Reads values in exactly the sequence writeToParcel writes them, for example contact first,
     * then id, then campusName; Parcel data has no keys, so moving, adding or dropping one line
     * here without the matching line there shifts every later read onto the wrong value.
     */
    protected ProfileExplore(Parcel in) {
        // readParcelable gives null where a null was written, and the class loader passed in is
        // used to find the concrete class recorded in the Parcel.
        contact = in.readParcelable(Contact.class.getClassLoader());
        id = in.readString();
        campusName = in.readString();
        campusId = in.readString();
        info = in.readString();
        media = in.readParcelable(Media.class.getClassLoader());
        title = in.readString();
        type = in.readParcelable(Category.class.getClassLoader());
        estimate = in.readParcelable(Elements.class.getClassLoader());
        analytics = in.readParcelable(Analytics.class.getClassLoader());
        openStatus = in.readParcelable(Category.class.getClassLoader());
        category = in.readParcelable(Category.class.getClassLoader());
        establishmentType = in.readParcelable(Category.class.getClassLoader());
        actionId = in.readString();
        // Each element is rebuilt through Category.CREATOR, matching the writeTypedList call on
        // the write side.
        actions = in.createTypedArrayList(Category.CREATOR);
        creator = in.readParcelable(CreatorInfo.class.getClassLoader());
        timing = in.readParcelable(Timing.class.getClassLoader());
        status = in.readParcelable(Status.class.getClassLoader());
        website = in.readParcelable(Contact.class.getClassLoader());
        facebook = in.readParcelable(Contact.class.getClassLoader());
        instagram = in.readParcelable(Contact.class.getClassLoader());
        linkedIn = in.readParcelable(Contact.class.getClassLoader());
        twitter = in.readParcelable(Contact.class.getClassLoader());
        profileList = in.createTypedArrayList(ProfileExplore.CREATOR);
    }

    /**
     * flags is passed on to every nested Parcelable so each sees the same write context; strings
     * and the two typed lists are written without it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeParcelable(contact, flags);
        dest.writeString(id);
        dest.writeString(campusName);
        dest.writeString(campusId);
        dest.writeString(info);
        dest.writeParcelable(media, flags);
        dest.writeString(title);
        dest.writeParcelable(type, flags);
        dest.writeParcelable(estimate, flags);
        dest.writeParcelable(analytics, flags);

        dest.writeParcelable(openStatus, flags);
        dest.writeParcelable(category, flags);
        dest.writeParcelable(establishmentType, flags);
        dest.writeString(actionId);
        dest.writeTypedList(actions);
        dest.writeParcelable(creator, flags);
        dest.writeParcelable(timing, flags);
        dest.writeParcelable(status, flags);
        dest.writeParcelable(website, flags);
        dest.writeParcelable(facebook, flags);
        dest.writeParcelable(instagram, flags);
        dest.writeParcelable(linkedIn, flags);
        dest.writeParcelable(twitter, flags);
        dest.writeTypedList(profileList);
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors for this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public CreatorInfo getCreator() {
        return creator;
    }

    public void setCreator(CreatorInfo creator) {
        this.creator = creator;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public Category getEstablishmentType() {
        return establishmentType;
    }

    public void setEstablishmentType(Category establishmentType) {
        this.establishmentType = establishmentType;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it change this profile; null
     * when never set.
     */
    public ArrayList<Category> getActions() {
        return actions;
    }

    public void setActions(ArrayList<Category> actions) {
        this.actions = actions;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Category getType() {
        return type;
    }

    public void setType(Category type) {
        this.type = type;
    }

    public Elements getEstimate() {
        return estimate;
    }

    public void setEstimate(Elements estimate) {
        this.estimate = estimate;
    }

    public Analytics getAnalytics() {
        return analytics;
    }

    public void setAnalytics(Analytics analytics) {
        this.analytics = analytics;
    }

    public Category getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(Category openStatus) {
        this.openStatus = openStatus;
    }

    public Timing getTiming() {
        return timing;
    }

    public void setTiming(Timing timing) {
        this.timing = timing;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Shares the list the same way as getActions, and setProfileList keeps the caller's list, so
     * later edits to it show here.
     */
    public ArrayList<ProfileExplore> getProfileList() {
        return profileList;
    }

    public void setProfileList(ArrayList<ProfileExplore> profileList) {
        this.profileList = profileList;
    }

    public String getCampusName() {
        return campusName;
    }

    public void setCampusName(String campusName) {
        this.campusName = campusName;
    }

    public String getCampusId() {
        return campusId;
    }

    public void setCampusId(String campusId) {
        this.campusId = campusId;
    }

    public Contact getWebsite() {
        return website;
    }

    public void setWebsite(Contact website) {
        this.website = website;
    }

    public Contact getFacebook() {
        return facebook;
    }

    public void setFacebook(Contact facebook) {
        this.facebook = facebook;
    }

    public Contact getInstagram() {
        return instagram;
    }

    public void setInstagram(Contact instagram) {
        this.instagram = instagram;
    }

    public Contact getLinkedIn() {
        return linkedIn;
    }

    public void setLinkedIn(Contact linkedIn) {
        this.linkedIn = linkedIn;
    }

    public Contact getTwitter() {
        return twitter;
    }

    public void setTwitter(Contact twitter) {
        this.twitter = twitter;
    }

}
