/*
 * Holds engagement counts and a rating, read from JSON and parcelled for passing between Android
 * components. The Parcel constructor must read the fields in the same order that writeToParcel
 * writes them. likes and share are boxed, and each is preceded by a presence byte so that null
 * survives the trip.
 */
package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Analytics implements Parcelable
{

    @Expose
    @SerializedName("views")
    private int views;
    /**
     * Boxed, so null can mean the key was absent from the JSON; views and comments are primitives
     * and default to 0 instead.
     */
    @Expose
    @SerializedName("likes")
    private Integer likes;
    @Expose
    @SerializedName("rating")
    private double rating;
    @Expose
    @SerializedName("share")
    private Integer share;
    /**
     * The JSON keys call and direction fill calls and navigate, so searching the payload for the
     * Java names finds nothing.
     */
    @Expose
    @SerializedName("call")
    private int calls;
    @Expose
    @SerializedName("direction")
    private int navigate;
    @Expose
    @SerializedName("comments")
    private int comments;

    /**
     * Same order as writeToParcel: views, likes, rating, share, calls, navigate, comments. A
     * presence byte of 0 means null, and no int follows it.
     */
    protected Analytics(Parcel in) {
        views = in.readInt();
        if (in.readByte() == 0) {
            likes = null;
        } else {
            likes = in.readInt();
        }
        rating = in.readDouble();
        if (in.readByte() == 0) {
            share = null;
        } else {
            share = in.readInt();
        }
        calls = in.readInt();
        navigate = in.readInt();
        comments = in.readInt();
    }

    public static final Creator<Analytics> CREATOR = new Creator<Analytics>() {
        @Override
        public Analytics createFromParcel(Parcel in) {
            return new Analytics(in);
        }

        @Override
        public Analytics[] newArray(int size) {
            return new Analytics[size];
        }
    };

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public Integer getLikes() {
        return likes;
    }

    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public double getRating() {
        return rating;
    }

    /**
     * Unboxes and widens, so 4 becomes 4.0, and a null argument throws. An int literal such as
     * setRating(4) picks the double overload, since widening is preferred over boxing.
     */
    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public Integer getShare() {
        return share;
    }

    public void setShare(Integer share) {
        this.share = share;
    }

    public int getCalls() {
        return calls;
    }

    public void setCalls(int calls) {
        this.calls = calls;
    }

    public int getNavigate() {
        return navigate;
    }

    public void setNavigate(int navigate) {
        this.navigate = navigate;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    /**
     * Used for Gson and plain construction; all fields keep Java defaults, so likes and share
     * start null.
     */
    public Analytics() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(views);
        if (likes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(likes);
        }
        dest.writeDouble(rating);
        if (share == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(share);
        }
        dest.writeInt(calls);
        dest.writeInt(navigate);
        dest.writeInt(comments);
    }
}
