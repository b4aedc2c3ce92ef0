/*
 * Holds one user record that Gson reads from or writes to JSON under the keys in each
 * @SerializedName, and that Android can pass between components as a Parcelable. The Parcel
 * constructor and writeToParcel must walk the fields in the same order, because a Parcel stores
 * values by position and not by name. CREATOR sends rebuilding through that constructor, and it
 * does so for each element of the nested userList as well. Nullable numbers and Booleans carry a
 * leading marker byte so that null survives the round trip.
 */
package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Extends ProfileExplore, but writeToParcel and the Parcel constructor handle only the fields
 * declared in this class and call no superclass method.
 */
public class Users extends ProfileExplore implements Parcelable {

    @Expose
    @SerializedName("address")
    private Address address;
    @Expose
    @SerializedName("userCampusList")
    private String userCampusList;
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("userAds")
    private ArrayList<Ads> userAds;
    @Expose
    @SerializedName("userImage")
    private String userImage;
    @Expose
    @SerializedName("userMobile")
    private String userMobile;
    @Expose
    @SerializedName("userEmail")
    private String userEmail;
    @Expose
    @SerializedName("userType")
    private Integer userType;
    @Expose
    @SerializedName("userRole")
    private Category userRole;
    @Expose
    @SerializedName("userProfession")
    private Category userProfession;
    @Expose
    @SerializedName("isTrack")
    private boolean isTrack;
    @Expose
    @SerializedName("userTypes")
    private Category userTypes;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("password")
    private String password;
    @Expose
    @SerializedName("otp")
    private String otp;

    @Expose
    @SerializedName("userSex")
    private Integer userSex;

    @Expose
    @SerializedName("isSocialLogin")
    private Boolean isSocialLogin;

    /**
     * Nested users of this same type; they are parcelled recursively with writeTypedList and
     * rebuilt with Users.CREATOR, and the null default stays when the JSON has no userList key.
     */
    @Expose
    @SerializedName("userList")
    private List<Users> userList = null;

   @Expose
    @SerializedName("confirmPassword")
    private String confirmPassword;

    private String imageString;
    /**
     * Starts as an empty HashSet so a new object can be added to at once; it can still become null
     * through setFavoriteSet or a parcel that held null, so readers should allow for that.
     */
    @Expose
    @SerializedName("favoriteSet")
    private Set<String> favoriteSet = new HashSet<>();

    public Users() {
    }

    public Users(String userId) {
        this.userId = userId;
    }

    /**
     * Stores the contact through the inherited setter, not through a field of this class.
     */
    public Users(String userId, Contact contact) {
        this.userId = userId;
        this.setContact(contact);
    }

    /**
     * Arguments come in a different order from the fields: password first, then the campus list,
     * names, email and mobile, with the two int codes last; six String parameters sit side by
     * side, so a swap still compiles. Fields not listed, such as userId, stay null.
     */
    public Users(String password,String userCampusList, String firstName, String lastName, String userEmail, String userMobile, Integer userSex, Integer userType) {
        this.password=password;
        this.userCampusList = userCampusList;
        this.firstName = firstName;
        this.lastName = lastName;
        this.userEmail = userEmail;
        this.userMobile = userMobile;
        this.userSex = userSex;
        this.userType = userType;
    }


    /**
     * Reads each value in exactly the order writeToParcel wrote it; adding, removing or moving a
     * field in one method without the same change in the other shifts every later read onto the
     * wrong bytes.
     */
    protected Users(Parcel in) {
        address = in.readParcelable(Address.class.getClassLoader());
        password = in.readString();
        userAds = in.createTypedArrayList(Ads.CREATOR);
        userCampusList = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        userEmail = in.readString();
        userList = in.createTypedArrayList(Users.CREATOR);
        userId = in.readString();
        userImage = in.readString();
        userMobile = in.readString();
        // A marker of 0 means the writer had null and wrote no int after it; for userSex 2 the
        // writer put 1 and then 2, so this branch reads 2.
        if (in.readByte() == 0) {
            userSex = null;
        } else {
            userSex = in.readInt();
        }
        if (in.readByte() == 0) {
            userType = null;
        } else {
            userType = in.readInt();
        }
        userTypes = in.readParcelable(Category.class.getClassLoader());
        isTrack = in.readByte() != 0;
        userProfession = in.readParcelable(Category.class.getClassLoader());
        userRole = in.readParcelable(Category.class.getClassLoader());
        confirmPassword = in.readString();
        otp = in.readString();
        byte tmpIsSocialLogin = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value, which the
        // writer sends as 2, gives false.
        isSocialLogin = tmpIsSocialLogin == 0 ? null : tmpIsSocialLogin == 1;
        imageString=in.readString();
        ArrayList<String> favorites = in.createStringArrayList();
        // The set travels as a list, so a null set comes back null, and the entries "a" and "b"
        // come back as a new HashSet of the same two strings; iteration order is not kept.
        favoriteSet = favorites == null ? null : new HashSet<>(favorites);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(address, flags);
        dest.writeString(password);
        // writeTypedList calls writeToParcel on each element, so every Ads and every nested Users
        // must be Parcelable, with a CREATOR that matches the reads in the constructor.
        dest.writeTypedList(userAds);
        dest.writeString(userCampusList);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(userEmail);
        dest.writeTypedList(userList);
        dest.writeString(userId);
        dest.writeString(userImage);
        dest.writeString(userMobile);
        // A null Integer is written as a single 0 byte and a value as 1 followed by the int, which
        // keeps null apart from 0.
        if (userSex == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(userSex);
        }
        if (userType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(userType);
        }
        dest.writeParcelable(userTypes, flags);
        // isTrack is a primitive, so one byte of 1 or 0 is enough and there is no null case.
        dest.writeByte((byte) (isTrack ? 1 : 0));
        dest.writeParcelable(userProfession, flags);
        dest.writeParcelable(userRole, flags);
        dest.writeString(confirmPassword);
        dest.writeString(otp);
        // Nullable Boolean: 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (isSocialLogin == null ? 0 : isSocialLogin ? 1 : 2));
        dest.writeString(imageString);
        // The set is copied into an ArrayList because Parcel writes String lists, not sets.
        dest.writeStringList(favoriteSet == null ? null : new ArrayList<>(favoriteSet));
    }

    @Override
    public int describeContents() {
        // 0 marks that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild Users objects; the
     * constructor above also uses it for the nested userList.
     */
    public static final Creator<Users> CREATOR = new Creator<Users>() {
        @Override
        public Users createFromParcel(Parcel in) {
            return new Users(in);
        }

        @Override
        public Users[] newArray(int size) {
            return new Users[size];
        }
    };

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public Boolean getSocialLogin() {
        return isSocialLogin;
    }

    public void setSocialLogin(Boolean socialLogin) {
        isSocialLogin = socialLogin;
    }

    /**
     * Returns the primitive flag boxed, so unlike getSocialLogin it is never null.
     */
    public Boolean getTrack() {
        return isTrack;
    }

    public void setTrack(Boolean track) {
        isTrack = track;
    }

    public Category getUserTypes() {
        return userTypes;
    }

    public void setUserTypes(Category userTypes) {
        this.userTypes = userTypes;
    }

    /**
     * 0 when no sex was given, as for a missing int in the JSON.
     */
    public int getUserSex() {
        return userSex == null ? 0 : userSex;
    }

    /**
     * Always stores a non-null boxed value, so after this call the parcel writes marker 1 before
     * the int.
     */
    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public String getImageString() {
        return imageString;
    }

    public void setImageString(String imageString) {
        this.imageString = imageString;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getUserCampusList() {
        return userCampusList;
    }

    public void setUserCampusList(String userCampusList) {
        this.userCampusList = userCampusList;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    /**
     * 0 when no type was given, as for a missing int in the JSON.
     */
    public int getUserType() {
        return userType == null ? 0 : userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public ArrayList<Ads> getUserAds() {
        return userAds;
    }

    public void setUserAds(ArrayList<Ads> userAds) {
        this.userAds = userAds;
    }

    public Set<String> getFavoriteSet() {
        return favoriteSet;
    }

    public void setFavoriteSet(Set<String> favoriteSet) {
        this.favoriteSet = favoriteSet;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public List<Users> getUserList() {
        return userList;
    }

    public void setUserList(List<Users> userList) {
        this.userList = userList;
    }

    public Category getUserProfession() {
        return userProfession;
    }

    public void setUserProfession(Category userProfession) {
        this.userProfession = userProfession;
    }

    public Category getUserRole() {
        return userRole;
    }

    public void setUserRole(Category userRole) {
        this.userRole = userRole;
    }
}
