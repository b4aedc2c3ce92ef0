/*
 * Holds timing data that Gson fills from JSON, namely a date string, a day and a status as
 * Category values, start and end as TextValue pairs and a remark, plus a list of child Timing
 * entries and a checked flag. It passes through an Android Parcel, the Parcel constructor reading
 * fields in exactly the order writeToParcel writes them and ending with checked as one byte. The
 * copy constructor builds new day, status, start and end objects but copies the child list
 * shallowly.
 */
package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Timing implements Parcelable {
    public static final Creator<Timing> CREATOR = new Creator<Timing>() {
        @Override
        public Timing createFromParcel(Parcel in) {
            return new Timing(in);
        }

        @Override
        public Timing[] newArray(int size) {
            return new Timing[size];
        }
    };
    @SerializedName("specialRemark")
    @Expose
    private String specialRemark;

    @SerializedName("timeDate")
    @Expose
    private String timeDate;

    @SerializedName("timeDay")
    @Expose
    private Category timeDay;

    @SerializedName("timeStatus")
    @Expose
    private Category timeStatus;

    @SerializedName("timeStart")
    @Expose
    private TextValue timeStart;

    @SerializedName("timeEnd")
    @Expose
    private TextValue timeEnd;

    /**
     * Starts empty; the copy constructor copies the source's list instead. The Parcel constructor,
     * the list constructor and setTimingList can all leave it null.
     */
    @SerializedName("timingList")
    @Expose
    private ArrayList<Timing> timingList = new ArrayList<>();

    private boolean checked;

    public Timing() {
    }

    // Copy constructor
    public Timing(Timing other) {
        // other must not be null, and neither may other.timingList, since it is passed to the
        // ArrayList constructor.
        specialRemark = other.specialRemark;
        timeDay = new Category(other.timeDay);
        timeStatus = new Category(other.timeStatus);
        // The TextValue copy constructor turns a null source into an instance with null fields, so
        // the copy has a non-null timeStart and timeEnd even when other has null there.
        timeStart = new TextValue(other.timeStart);
        timeEnd = new TextValue(other.timeEnd);
        // New list, but its Timing elements are the same objects as in other, so editing a child
        // through either one shows in both.
        timingList = new ArrayList<>(other.timingList);
        checked = other.checked;
        timeDate = other.timeDate;
    }

    /**
     * Sets specialRemark and timeStatus but leaves timeDate null; timingList keeps its empty
     * initial list.
     */
    public Timing(String specialRemark, Category timeDay, Category timeStatus, TextValue timeStart, TextValue timeEnd) {
        this.specialRemark = specialRemark;
        this.timeDay = timeDay;
        this.timeStatus = timeStatus;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
    }

    /**
     * Sets timeDate instead of specialRemark and timeStatus, which stay null; timingList keeps its
     * empty initial list.
     */
    public Timing(String timeDate, Category timeDay, TextValue timeStart, TextValue timeEnd) {
        this.timeDate = timeDate;
        this.timeDay = timeDay;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to it show here;
     * timeStatus, timeStart and timeEnd stay null.
     */
    public Timing(ArrayList<Timing> timingList) {
        this.timingList = timingList;
        this.timeDay = new Category("100");
    }

    protected Timing(Parcel in) {
        specialRemark = in.readString();
        timeDate = in.readString();
        timeDay = in.readParcelable(Category.class.getClassLoader());
        timeStatus = in.readParcelable(Category.class.getClassLoader());
        timeStart = in.readParcelable(TextValue.class.getClassLoader());
        timeEnd = in.readParcelable(TextValue.class.getClassLoader());
        timingList = in.createTypedArrayList(Timing.CREATOR);
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(specialRemark);
        dest.writeString(timeDate);
        dest.writeParcelable(timeDay, flags);
        dest.writeParcelable(timeStatus, flags);
        dest.writeParcelable(timeStart, flags);
        dest.writeParcelable(timeEnd, flags);
        dest.writeTypedList(timingList);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getSpecialRemark() {
        return specialRemark;
    }

    public void setSpecialRemark(String specialRemark) {
        this.specialRemark = specialRemark;
    }

    public Category getTimeDay() {
        return timeDay;
    }

    public void setTimeDay(Category timeDay) {
        this.timeDay = timeDay;
    }

    public Category getTimeStatus() {
        return timeStatus;
    }

    public void setTimeStatus(Category timeStatus) {
        this.timeStatus = timeStatus;
    }

    public TextValue getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(TextValue timeStart) {
        this.timeStart = timeStart;
    }

    public TextValue getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(TextValue timeEnd) {
        this.timeEnd = timeEnd;
    }

    public ArrayList<Timing> getTimingList() {
        return timingList;
    }

    public void setTimingList(ArrayList<Timing> timingList) {
        this.timingList = timingList;
    }

    public String getTimeDate() {
        return timeDate;
    }

    public void setTimeDate(String timeDate) {
        this.timeDate = timeDate;
    }
}
