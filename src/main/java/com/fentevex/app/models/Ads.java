/*
 * Holds one advertisement as both a Gson model and a Parcelable, so the same object can be filled
 * from JSON and passed between Android components. Most fields are read from JSON under their
 * @SerializedName keys. Five fields (quantity, rentTypeQuantity, buttonClicked, sectionId,
 * sectionParam) carry no @Expose and are set in code. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor reads them back in that same order, so the two lists must be
 * changed together. Equality and hashing depend on adId alone.
 */
package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fentevex.app.models.payload.AdsPayload;

import java.util.ArrayList;
import java.util.List;

public class Ads implements Parcelable{

    /**
     * This is the only field writeToParcel leaves out, so an Ads rebuilt from a parcel has it
     * null.
     */
    @Expose
    @SerializedName("byteImages")
    private ArrayList<byte[]> byteImages;

    /**
     * equals calls adId.equals on the receiving ad, so this field must stay non-null there; the
     * empty-string default covers ads built without JSON.
     */
    @Expose
    @SerializedName("adId")
    private String adId = "";

    /**
     * Starts at -1 until JSON or setAdStatus supplies a value; the parcel carries it as a plain
     * int.
     */
    @Expose
    @SerializedName("adStatus")
    private int adStatus = -1;

    /**
     * Separate from adId; equals and hashCode ignore it.
     */
    @Expose
    @SerializedName("id")
    private String ID;

    @Expose
    @SerializedName("adImageUrl")
    private ArrayList<String> adImageUrl = null;

    @Expose
    @SerializedName("adTitle")
    private String adTitle = "";

    @Expose
    @SerializedName("adType")
    private String adType = "";

    @Expose
    @SerializedName("address")
    private Address address;

    @Expose
    @SerializedName("adProduct")
    private Product adProduct;

    @Expose
    @SerializedName("adPoint")
    private int adPoint;

    /**
     * Also read and written by getAdCampusList and setAdCampusList, so both getter pairs share
     * this one field.
     */
    @Expose
    @SerializedName("adCampus")
    private String adCampus = "";

    @Expose
    @SerializedName("adProducts")
    private ArrayList<Product> adProducts;

    @Expose
    @SerializedName("adCreatedBy")
    private String adCreatedBy = "";

    @Expose
    @SerializedName("adCreatedByImageUrl")
    private String adCreatedByImageUrl = "";

    @Expose
    @SerializedName("adCreatedByName")
    private String adCreatedByName = "";

    @Expose
    @SerializedName("adCampusName")
    private String adCampusName;

    @Expose
    @SerializedName("adCreatedDate")
    private String adCreatedDate = "";

    @Expose
    @SerializedName("adCategory")
    private String adCategory = "";

    @Expose
    @SerializedName("email")
    private String email = "";

    @Expose
    @SerializedName("mobile")
    private String mobile = "";

    @Expose
    @SerializedName("adInfo")
    private String adInfo = "";

    @Expose
    @SerializedName("addressString")
    private String addressString = "";

    /**
     * Starts null, and the constructor sets it null again; writeString and readString carry a null
     * through the parcel.
     */
    @Expose
    @SerializedName("adPrice")
    private String adPrice = null;

    @Expose
    @SerializedName("noFavourites")
    private int noFavourites = 0;

    @Expose
    @SerializedName("adViews")
    private int adViews = 0;

    @Expose
    @SerializedName("adRentPrice")
    private int adRentPrice = 0;

    @Expose
    @SerializedName("adRentType")
    private int adRentType = 0;

    @Expose
    @SerializedName("adCondition")
    private int adCondition;

    /**
     * Boxed so it can be null; the parcel code marks null with a 0 byte, and a value with a 1 byte
     * followed by the int.
     */
    private Integer quantity;

    private String buttonClicked;

    @Expose
    @SerializedName("adOfSection")
    private String adOfSection;

    /**
     * Parcelled with writeTypedList, so PricingTemp must itself be Parcelable with a CREATOR.
     */
    @Expose
    @SerializedName("pricing")
    private List<PricingTemp> pricing = null;

    @Expose
    @SerializedName("media")
    private Media media;

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public ArrayList<Product> getAdProducts() {
        return adProducts;
    }

    public void setAdProducts(ArrayList<Product> adProducts) {
        this.adProducts = adProducts;
    }



    public Integer getRentTypeQuantity() {
        return rentTypeQuantity;
    }

    public void setRentTypeQuantity(Integer rentTypeQuantity) {
        this.rentTypeQuantity = rentTypeQuantity;
    }

    /**
     * Parcelled like quantity: a presence byte, then the int only when the value is non-null.
     */
    private Integer rentTypeQuantity;

    public Product getAdProduct() {
        return adProduct;
    }

    public void setAdProduct(Product adProduct) {
        this.adProduct = adProduct;
    }

    public List<PricingTemp> getPricing() {
        return pricing;
    }

    public void setPricing(List<PricingTemp> pricing) {
        this.pricing = pricing;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getButtonClicked() {
        return buttonClicked;
    }

    public void setButtonClicked(String buttonClicked) {
        this.buttonClicked = buttonClicked;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    private AdsPayload sectionParam;
    public AdsPayload getSectionParam() {
        return sectionParam;
    }

    public void setSectionParam(AdsPayload sectionParam) {
        this.sectionParam = sectionParam;
    }

    private String sectionId;

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    /**
     * Gson uses a no-argument constructor when one exists, so these defaults and the empty Address
     * hold for any key absent from the JSON.
     */
    public Ads() {
        this.address = new Address();
        adPrice = null;
    }
    public String getAdCreatedByName() {
        return adCreatedByName;
    }

    public void setAdCreatedByName(String adCreatedByName) {
        this.adCreatedByName = adCreatedByName;
    }

    public String getAdCreatedByImageUrl() {
        return adCreatedByImageUrl;
    }

    public void setAdCreatedByImageUrl(String adCreatedByImageUrl) {
        this.adCreatedByImageUrl = adCreatedByImageUrl;
    }

    public String getAdCampusName() {
        return adCampusName;
    }

    public void setAdCampusName(String adCampusName) {
        this.adCampusName = adCampusName;
    }

    public int getAdRentPrice() {
        return adRentPrice;
    }

    public void setAdRentPrice(int adRentPrice) {
        this.adRentPrice = adRentPrice;
    }

    public int getAdRentType() {
        return adRentType;
    }

    public void setAdRentType(int adRentType) {
        this.adRentType = adRentType;
    }

    public int getAdCondition() {
        return adCondition;
    }

    public void setAdCondition(int adCondition) {
        this.adCondition = adCondition;
    }

    /**
     * Reads and writes the single adCampus string, the same field as getAdCampus and setAdCampus;
     * no list is involved.
     */
    public String getAdCampusList() {
        return adCampus;
    }
    public void setAdCampusList(String adCampusList) {
        this.adCampus = adCampusList;
    }

    public void setNoFavourites(int favourites){
        this.noFavourites = favourites;
    }

    public int getNoFavourites(){
        return this.noFavourites;
    }

    public String getAdCampus() {
        return adCampus;
    }

    public void setAdCampus(String adCampus) {
        this.adCampus = adCampus;
    }

    public String getAddressString() {
        return addressString;
    }

    public void setAddressString(String addressString) {
        this.addressString = addressString;
    }

    /**
     * Start as empty lists rather than null, so callers can add to them before any JSON or parcel
     * replaces them.
     */
    @Expose
    @SerializedName("adBiddingList")
    private ArrayList<String> adBiddingList = new ArrayList<>();
    @Expose
    @SerializedName("adReviewList")
    private ArrayList<String> adReviewList = new ArrayList<>();
    /**
     * Boxed, so it can be null; the parcel keeps that third state in its own byte.
     */
    @Expose
    @SerializedName("isChat")
    private Boolean isChat = false;

    public String getEmail() {
        return email;
    }

    public ArrayList<byte[]> getByteImages() {
        return byteImages;
    }

    public void setByteImages(ArrayList<byte[]> byteImages) {
        this.byteImages = byteImages;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * May be null, since the constructor sets it null and JSON may omit it.
     */
    public String getAdPrice() {
        return adPrice;
    }

    public void setAdPrice(String adPrice) {
        this.adPrice = adPrice;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public ArrayList<String> getAdImageUrl() {
        return adImageUrl;
    }

    public void setAdImageUrl(ArrayList<String> adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(String adInfo) {
        this.adInfo = adInfo;
    }

    public String getAdCategory() {
        return adCategory;
    }

    public void setAdCategory(String adCategory) {
        this.adCategory = adCategory;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdViews(int adViews) {
        this.adViews = adViews;
    }

    /**
     * May return null, for example after a null value has gone through a parcel; unboxing the
     * result in a condition would then throw.
     */
    public Boolean getChat() {
        return isChat;
    }

    public void setChat(Boolean chat) {
        isChat = chat;
    }

    public String getAdCreatedBy() {
        return adCreatedBy;
    }

    public void setAdCreatedBy(String adCreatedBy) {
        this.adCreatedBy = adCreatedBy;
    }

    public String getAdCreatedDate() {
        return adCreatedDate;
    }

    public void setAdCreatedDate(String adCreatedDate) {
        this.adCreatedDate = adCreatedDate;
    }

    /**
     * Returns the int field boxed, so it is never null.
     */
    public Integer getAdViews() {
        return this.adViews;
    }

    public int getAdStatus() {
        return adStatus;
    }

    public void setAdStatus(int adStatus) {
        this.adStatus = adStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getAdPoint() {
        return this.adPoint;
    }

    /**
     * adPoint is a primitive, so a null argument throws on unboxing.
     */
    public void setAdPoint(Integer adPoint) {
        this.adPoint = adPoint;
    }
    public ArrayList<String> getAdBiddingList() {
        return adBiddingList;
    }

    public void setAdBiddingList(ArrayList<String> adBiddingList) {
        this.adBiddingList = adBiddingList;
    }

    public ArrayList<String> getAdReviewList() {
        return adReviewList;
    }

    public void setAdReviewList(ArrayList<String> adReviewList) {
        this.adReviewList = adReviewList;
    }
    public void setAdOfSection(String adsSection){
        this.adOfSection = adsSection;
    }
    public String getAdOfSection(){
        return this.adOfSection;
    }

    /**
     * Parcel uses CREATOR to rebuild Ads through the protected constructor and to allocate arrays
     * of them.
     */
    public static final Creator<Ads> CREATOR = new Creator<Ads>() {
        @Override
        public Ads createFromParcel(Parcel in) {
            return new Ads(in);
        }

        @Override
        public Ads[] newArray(int size) {
            return new Ads[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // Compares adId only: two ads with the same adId are equal whatever their other fields,
        // and list lookups such as contains and indexOf see them that way. A null other.adId just
        // gives false.
        if (obj instanceof Ads) {
            Ads other = (Ads) obj;
            return (this.adId.equals(other.adId));
        }
        return false;
    }

    /**
     * The hash of adId, whatever its text. Ads that are equal under equals share an adId and so
     * share a hash.
     */
    @Override
    public int hashCode() {
        return adId == null ? 0 : adId.hashCode();
    }

    /**
     * Reads each value in exactly the order writeToParcel wrote it; reading one out of place
     * shifts every later field.
     */
    protected Ads(Parcel in) {
        adCampus = in.readString();
        adCategory = in.readString();
        adCondition = in.readInt();
        adCreatedBy = in.readString();
        adCreatedByImageUrl = in.readString();
        adCreatedByName = in.readString();
        adCreatedDate = in.readString();
        adId = in.readString();
        ID = in.readString();
        adImageUrl = in.createStringArrayList();
        adInfo = in.readString();
        adPoint = in.readInt();
        adPrice = in.readString();
        adRentPrice = in.readInt();
        adRentType = in.readInt();
        adStatus = in.readInt();
        adTitle = in.readString();
        adType = in.readString();
        adViews = in.readInt();
        email = in.readString();
        mobile = in.readString();
        noFavourites = in.readInt();
        // Nested Parcelables are read with their own class loader so that their CREATOR can be
        // found.
        address = in.readParcelable(Address.class.getClassLoader());
        byte tmpIsChat = in.readByte();
        // A byte of 2 gives false, 1 gives true and 0 gives null.
        isChat = tmpIsChat == 0 ? null : tmpIsChat == 1;
        addressString = in.readString();
        adBiddingList = in.createStringArrayList();
        adReviewList = in.createStringArrayList();
        adCampusName = in.readString();
        adOfSection = in.readString();
        // The typed lists rely on the element classes' CREATOR fields; a list written as null
        // comes back null.
        pricing = in.createTypedArrayList(PricingTemp.CREATOR);
        adProduct = in.readParcelable(Product.class.getClassLoader());
        adProducts = in.createTypedArrayList(Product.CREATOR);
        media = in.readParcelable(Media.class.getClassLoader());
        sectionId = in.readString();
        sectionParam = in.readParcelable(AdsPayload.class.getClassLoader());
        buttonClicked = in.readString();
        // quantity and rentTypeQuantity come last, each as a presence byte followed by an int only
        // when the byte is nonzero.
        if (in.readByte() == 0) {
            quantity = null;
        } else {
            quantity = in.readInt();
        }
        if (in.readByte() == 0) {
            rentTypeQuantity = null;
        } else {
            rentTypeQuantity = in.readInt();
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order of these writes is the layout the Parcel constructor reads back.
        dest.writeString(adCampus);
        dest.writeString(adCategory);
        dest.writeInt(adCondition);
        dest.writeString(adCreatedBy);
        dest.writeString(adCreatedByImageUrl);
        dest.writeString(adCreatedByName);
        dest.writeString(adCreatedDate);
        dest.writeString(adId);
        dest.writeString(ID);
        dest.writeStringList(adImageUrl);
        dest.writeString(adInfo);
        dest.writeInt(adPoint);
        dest.writeString(adPrice);
        dest.writeInt(adRentPrice);
        dest.writeInt(adRentType);
        dest.writeInt(adStatus);
        dest.writeString(adTitle);
        dest.writeString(adType);
        dest.writeInt(adViews);
        dest.writeString(email);
        dest.writeString(mobile);
        dest.writeInt(noFavourites);
        dest.writeParcelable(address, flags);
        // 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (isChat == null ? 0 : isChat ? 1 : 2));
        dest.writeString(addressString);
        dest.writeStringList(adBiddingList);
        dest.writeStringList(adReviewList);
        dest.writeString(adCampusName);
        dest.writeString(adOfSection);
        dest.writeTypedList(pricing);
        dest.writeParcelable(adProduct, flags);
        dest.writeTypedList(adProducts);
        dest.writeParcelable(media, flags);
        dest.writeString(sectionId);
        dest.writeParcelable(sectionParam, flags);
        dest.writeString(buttonClicked);
        // For example, quantity 3 writes byte 1 then int 3, while null writes only byte 0, so the
        // reader must check the byte before reading an int.
        if (quantity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(quantity);
        }
        if (rentTypeQuantity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rentTypeQuantity);
        }
    }
}
