/*
 * Groups a list of Users under a single role Category, as delivered by Gson from JSON, and passes
 * it between Android components as a Parcelable. The Parcel constructor reads the users through
 * Users.CREATOR and then the role, the same order writeToParcel uses.
 */
package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Persons implements Parcelable {
    @SerializedName("people")
    @Expose
    private List<Users> people = null;
    @SerializedName("role")
    @Expose
    private Category role;

    /**
     * Leaves both people and role null until the setters or Gson fill them.
     */
    public Persons() {
    }

    protected Persons(Parcel in) {
        people = in.createTypedArrayList(Users.CREATOR);
        role = in.readParcelable(Category.class.getClassLoader());
    }

    public static final Creator<Persons> CREATOR = new Creator<Persons>() {
        @Override
        public Persons createFromParcel(Parcel in) {
            return new Persons(in);
        }

        @Override
        public Persons[] newArray(int size) {
            return new Persons[size];
        }
    };

    /**
     * Keeps a reference to the caller's list, so later changes to that list show up here.
     */
    public Persons(List<Users> people, Category role) {
        this.people = people;
        this.role = role;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(people);
        dest.writeParcelable(role, flags);
    }

    public List<Users> getPeople() {
        return people;
    }

    public void setPeople(List<Users> people) {
        this.people = people;
    }

    public Category getRole() {
        return role;
    }

    public void setRole(Category role) {
        this.role = role;
    }
}
