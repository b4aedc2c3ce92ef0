/*
 * Holds one inventory node that Gson fills from JSON keys and that Android can pass between
 * components as a Parcelable. Nodes nest, since both subInventory and inventoryList hold further
 * Inventory objects, so a whole tree is parceled recursively through the shared CREATOR. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them. The other
 * constructors differ only in how many fields they set and leave the rest null.
 */
package com.fentevex.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Inventory implements Parcelable {
    @Expose
    @SerializedName("inventoryId")
    private String inventoryId;
    @Expose
    @SerializedName("inventoryInfo")
    private String inventoryInfo;
    @Expose
    @SerializedName("inventoryParentId")
    private String inventoryParentId;
    @Expose
    @SerializedName("inventoryTitle")
    private String inventoryTitle;
    @Expose
    @SerializedName("subInventory")
    private ArrayList<Inventory> subInventory;

    /**
     * The Java name type maps to the JSON key inventoryType, and getType and setType use the Java
     * name.
     */
    @Expose
    @SerializedName("inventoryType")
    private String type;

    /**
     * This is a second child list beside subInventory. It is typed as List, so the Parcel
     * constructor rebuilds it as an ArrayList, or as null when null was written.
     */
    @Expose
    @SerializedName("inventoryList")
    private List<Inventory> inventoryList = null;

    @Expose
    @SerializedName("media")
    private Media media;

    public Inventory() { }

    public Inventory(String inventoryId, String inventoryTitle) {
        this.inventoryId = inventoryId;
        this.inventoryTitle = inventoryTitle;
    }

    public Inventory(String inventoryId) {
        this.inventoryId = inventoryId;
    }

    /**
     * Copies only the id and title of the given node, so its info, parent id, type, children and
     * media stay null. A null argument yields a node with every field null.
     */
    public Inventory(Inventory inventory) {
        if(inventory != null) {
            this.inventoryId = inventory.inventoryId;
            this.inventoryTitle = inventory.inventoryTitle;
        }
    }

    /**
     * Sets the scalar fields and subInventory but leaves inventoryList and media null.
     */
    public Inventory(String inventoryId, String inventoryInfo, String inventoryParentId, String inventoryTitle, ArrayList<Inventory> subInventory, String type) {
        this.inventoryId = inventoryId;
        this.inventoryInfo = inventoryInfo;
        this.inventoryParentId = inventoryParentId;
        this.inventoryTitle = inventoryTitle;
        this.subInventory = subInventory;
        this.type = type;
    }

    /**
     * Reads in the write order of writeToParcel: four strings, then subInventory, type,
     * inventoryList and media. A null list written by writeTypedList comes back as null, not as an
     * empty list.
     */
    protected Inventory(Parcel in) {
        inventoryId = in.readString();
        inventoryInfo = in.readString();
        inventoryParentId = in.readString();
        inventoryTitle = in.readString();
        subInventory = in.createTypedArrayList(Inventory.CREATOR);
        type = in.readString();
        inventoryList = in.createTypedArrayList(Inventory.CREATOR);
        media = in.readParcelable(Media.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(inventoryId);
        dest.writeString(inventoryInfo);
        dest.writeString(inventoryParentId);
        dest.writeString(inventoryTitle);
        dest.writeTypedList(subInventory);
        dest.writeString(type);
        dest.writeTypedList(inventoryList);
        // media is read back with Media's class loader, and the caller's flags are passed through
        // unchanged.
        dest.writeParcelable(media,flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Inventory> CREATOR = new Creator<Inventory>() {
        @Override
        public Inventory createFromParcel(Parcel in) {
            return new Inventory(in);
        }

        @Override
        public Inventory[] newArray(int size) {
            return new Inventory[size];
        }
    };

    public List<Inventory> getInventoryList() {
        return inventoryList;
    }

    public void setInventoryList(List<Inventory> inventoryList) {
        this.inventoryList = inventoryList;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<Inventory> getSubInventory() {
        return subInventory;
    }

    public void setSubInventory(ArrayList<Inventory> subInventory) {
        this.subInventory = subInventory;
    }

    public String getInventoryId() {
        return inventoryId;
    }

    public void setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
    }

    public String getInventoryInfo() {
        return inventoryInfo;
    }

    public void setInventoryInfo(String inventoryInfo) {
        this.inventoryInfo = inventoryInfo;
    }

    public String getInventoryParentId() {
        return inventoryParentId;
    }

    public void setInventoryParentId(String inventoryParentId) {
        this.inventoryParentId = inventoryParentId;
    }

    public String getInventoryTitle() {
        return inventoryTitle;
    }

    public void setInventoryTitle(String inventoryTitle) {
        this.inventoryTitle = inventoryTitle;
    }
}
