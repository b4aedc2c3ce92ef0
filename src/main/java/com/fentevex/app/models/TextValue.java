/*
 * Holds a text and value string pair, filled by Gson from the keys text and value, that can nest a
 * list of further pairs, and passes it through an Android Parcel. The Parcel constructor and
 * writeToParcel both handle text, then value, then the list, and must stay in that order.
 */
package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TextValue implements Parcelable {

    public static final Creator<TextValue> CREATOR = new Creator<TextValue>() {
        @Override
        public TextValue createFromParcel(Parcel in) {
            return new TextValue(in);
        }

        @Override
        public TextValue[] newArray(int size) {
            return new TextValue[size];
        }
    };

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("value")
    @Expose
    private String value;

    @SerializedName("textValueList")
    @Expose
    private ArrayList<TextValue> textValueList;

    /**
     * None of the three plain constructors sets textValueList, so it stays null and callers of
     * getTextValueList must check for null.
     */
    public TextValue() {
    }

    public TextValue(String value) {
        this.value = value;
    }

    public TextValue(String text, String value) {
        this.text = text;
        this.value = value;
    }

    // Copy Constructor...
    public TextValue(TextValue other) {
        // A null source gives an instance with every field null instead of failing. The copy gets
        // a new list holding the same children.
        if (other != null) {
            text = other.text;
            value = other.value;
            textValueList = other.textValueList == null ? null : new ArrayList<>(other.textValueList);
        }
    }

    protected TextValue(Parcel in) {
        text = in.readString();
        value = in.readString();
        // Each child is rebuilt through TextValue.CREATOR; a list written as null reads back as
        // null and an empty one as empty.
        textValueList = in.createTypedArrayList(TextValue.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(value);
        dest.writeTypedList(textValueList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this instance.
     */
    public ArrayList<TextValue> getTextValueList() {
        return textValueList;
    }

    public void setTextValueList(ArrayList<TextValue> textValueList) {
        this.textValueList = textValueList;
    }
}
