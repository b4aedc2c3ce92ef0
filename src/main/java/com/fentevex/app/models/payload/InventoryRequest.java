package com.fentevex.app.models.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fentevex.app.utils.CommonData;

import java.util.HashSet;
import java.util.Set;

public class InventoryRequest extends BasePayload {

    /**
     * These values 1 to 5 repeat the same-named constants in CategoryRequest; change both
     * together.
     */
    public static final int INVENTORY_HAAT = 1;
    public static final int SEARCH = 2;
    public static final int EXPLORE = 3;
    public static final int MAKAAN = 4;
    public static final int METER = 5;

    // Type of the requested inventory
    private String inventoryType;

    private String userId;

    // Inventory id of the request
    private String inventoryId;

    // Ad Inventory for check
    private String adInventory;

    // This is used for tracking the inventory loading type
    private int inventoryLoadType;

    // This is used for checking the Favorite Id list.
    @Expose
    @SerializedName("favoriteIdList")
    private Set<String> favoriteIdList = new HashSet<>();

    // User id of the ad creator
    @Expose
    @SerializedName("adCreatedBy")
    public String adCreatedBy;

    @Expose
    @SerializedName("adCreatedById")
    public String adCreatedById;

    public InventoryRequest() {
    }

    /**
     * This makes request for an inventory type.
     *
     * @param campusId
     * @param inventoryType
     * @param searchKey
     * @param start
     * @param limit
     * @param inventoryLoadType
     */
    public InventoryRequest(String campusId, String searchKey, int start, int limit, int inventoryLoadType, String inventoryType) {
        this.inventoryType = inventoryType;
        // Only this constructor and the seven- and nine-argument ones set apiKey; requests built
        // any other way send it as null unless it is set later.
        apiKey = "abcdefghijklmnopqrstuvwxyz";
        this.campusId = campusId;
        this.searchKey = searchKey;
        this.start = start;
        this.limit = limit;
        this.inventoryLoadType = inventoryLoadType;
        // The creator is read once from CommonData, so a request keeps the creator that was
        // current when it was built.
        setCreatorInfo(CommonData.getCreatorInfo());
    }

    /**
     * This makes request for a particular profile of inventory.
     * @param userId
     * @param inventoryId
     * @param start
     * @param limit
     */
    public InventoryRequest(String userId, String inventoryId, int start, int limit) {
        // apiKey, campusId and creatorInfo stay null for this per-user, per-inventory lookup.
        this.userId = userId;
        this.inventoryId = inventoryId;
        this.start = start;
        this.limit = limit;
    }

    /**
     * make request to inventory created by the given user
     */
    public InventoryRequest(String adCreatedBy, int start, int limit, String campusId) {
        // Only adCreatedBy is filled in; adCreatedById stays null unless it is set separately.
        this.adCreatedBy = adCreatedBy;
        this.start = start;
        this.limit = limit;
        this.campusId = campusId;
    }

    /**
     * This makes request for an inventory type.
     * @param searchKey
     * @param inventoryType
     */
    public InventoryRequest(String inventoryType, String searchKey) {
        // No paging is set, so limit and start stay null rather than 0.
        this.inventoryType = inventoryType;
        this.searchKey = searchKey;
        setCreatorInfo(CommonData.getCreatorInfo());
    }

    /**
     * Make request for an inventory type; inventoryId and creatorId are not used
     * @param campusId
     * @param searchKey
     * @param inventoryType
     * @param inventoryId
     * @param start
     * @param limit
     * @param creatorId
     */
    public InventoryRequest(String campusId, String searchKey, String inventoryType, String inventoryId, int start, int limit, String creatorId) {
        apiKey = "abcdefghijklmnopqrstuvwxyz";
        this.campusId = campusId;
        this.searchKey = searchKey;
        this.inventoryType = inventoryType;
        this.start = start;
        this.limit = limit;
        setCreatorInfo(CommonData.getCreatorInfo());
    }

    /**
     * Make request with only campus, search key and paging; the other arguments are not used
     * @param campusId
     * @param searchKey
     * @param inventoryType
     * @param inventoryId
     * @param start
     * @param limit
     * @param creatorId
     * @param latitude
     * @param longitude
     */
    public InventoryRequest(String campusId, String searchKey, String inventoryType, String inventoryId, int start, int limit, String creatorId, String latitude, String longitude) {
        // Unlike the seven-argument form, this one leaves inventoryType and creatorInfo null.
        apiKey = "abcdefghijklmnopqrstuvwxyz";
        this.campusId = campusId;
        this.searchKey = searchKey;
        this.start = start;
        this.limit = limit;
    }

    public String getAdInventory() {
        return adInventory;
    }

    public void setAdInventory(String adInventory) {
        this.adInventory = adInventory;
    }

    public int getInventoryLoadType() {
        return inventoryLoadType;
    }

    public void setInventoryLoadType(int inventoryLoadType) {
        this.inventoryLoadType = inventoryLoadType;
    }

    /**
     * Returns the set itself, not a copy; ids the caller adds are serialized with the request. A
     * HashSet keeps one entry per id.
     */
    public Set<String> getFavoriteIdList() {
        return favoriteIdList;
    }

    /**
     * A null argument is stored as is, after which the getter returns null instead of an empty
     * set.
     */
    public void setFavoriteIdList(Set<String> favoriteIdList) {
        this.favoriteIdList = favoriteIdList;
    }

    public String getAdCreatedById() {
        return adCreatedById;
    }

    public void setAdCreatedById(String adCreatedById) {
        this.adCreatedById = adCreatedById;
    }
}
