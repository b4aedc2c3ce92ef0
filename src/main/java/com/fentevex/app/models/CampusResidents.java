/*
 * Holds a list of users together with sex and type values and a Category. Gson fills it from JSON,
 * and it crosses Android components through its parcel constructor and writeToParcel, which must
 * stay in step.
 */
package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CampusResidents implements Parcelable{

    @SerializedName("userList")
    @Expose
    private List<Users> userList = null;
    @SerializedName("userSex")
    @Expose
    private Integer userSex;
    @SerializedName("userType")
    @Expose
    private Integer userType;
    @SerializedName("userTypes")
    @Expose
    private Category userTypes;

    protected CampusResidents(Parcel in) {
        userList = in.createTypedArrayList(Users.CREATOR);
        // Each nullable Integer is preceded by a presence byte: 0 means null and no int follows,
        // any other value means an int follows. For example, userSex = 2 is written as byte 1 then
        // int 2, while null is written as byte 0 alone.
        if (in.readByte() == 0) {
            userSex = null;
        } else {
            userSex = in.readInt();
        }
        // userTypes sits between the two Integers in the parcel, unlike the declaration order;
        // writeToParcel keeps the same position.
        userTypes = in.readParcelable(Category.class.getClassLoader());
        if (in.readByte() == 0) {
            userType = null;
        } else {
            userType = in.readInt();
        }
    }

    public static final Creator<CampusResidents> CREATOR = new Creator<CampusResidents>() {
        @Override
        public CampusResidents createFromParcel(Parcel in) {
            return new CampusResidents(in);
        }

        @Override
        public CampusResidents[] newArray(int size) {
            return new CampusResidents[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(userList);
        if (userSex == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(userSex);
        }
        dest.writeParcelable(userTypes, flags);
        if (userType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(userType);
        }
    }

    public List<Users> getUserList() {
        return userList;
    }

    public void setUserList(List<Users> userList) {
        this.userList = userList;
    }

    public Integer getUserSex() {
        return userSex;
    }

    public void setUserSex(Integer userSex) {
        this.userSex = userSex;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * The setter takes a primitive, so after this call userType is never null.
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }

    public Category getUserTypes() {
        return userTypes;
    }

    public void setUserTypes(Category userTypes) {
        this.userTypes = userTypes;
    }
}
