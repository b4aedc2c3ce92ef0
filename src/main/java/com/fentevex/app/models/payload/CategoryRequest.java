package com.fentevex.app.models.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fentevex.app.utils.CommonData;

import java.util.HashSet;
import java.util.Set;

public class CategoryRequest extends BasePayload {

    /**
     * These values 1 to 5 repeat the same-named constants in InventoryRequest; change both
     * together.
     */
    public static final int CATEGORY_HAAT = 1;
    public static final int SEARCH = 2;
    public static final int EXPLORE = 3;
    public static final int MAKAAN = 4;
    public static final int METER = 5;


    public static final int FENTEVEX = 15;

    // Type of the requested category
    private String categoryType;

    private String userId;

    // Category id of the request
    private String categoryId;

    // Ad Category for check
    private String adCategory;

    // This is used for tracking the category loading type
    private int categoryLoadType;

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

    public CategoryRequest() {
    }

    /**
     * This makes request for a category type.
     *
     * @param campusId
     * @param categoryType
     * @param searchKey
     * @param start
     * @param limit
     * @param categoryLoadType
     */
    public CategoryRequest(String campusId, String searchKey, int start, int limit, int categoryLoadType, String categoryType) {
        this.categoryType = categoryType;
        // Only this constructor and the seven- and nine-argument ones set apiKey; requests built
        // any other way send it as null unless it is set later.
        apiKey = "abcdefghijklmnopqrstuvwxyz";
        this.campusId = campusId;
        this.searchKey = searchKey;
        this.start = start;
        this.limit = limit;
        this.categoryLoadType = categoryLoadType;
        // The creator is fetched once here, so later changes in CommonData do not reach a request
        // that already exists.
        setCreatorInfo(CommonData.getCreatorInfo());
    }

    /**
     * This makes request for a particular profile of category.
     * @param userId
     * @param categoryId
     * @param start
     * @param limit
     */
    public CategoryRequest(String userId, String categoryId, int start, int limit) {
        // apiKey, campusId and creatorInfo stay null here.
        this.userId = userId;
        this.categoryId = categoryId;
        this.start = start;
        this.limit = limit;
    }

    /**
     * make request to categories created by the given user
     */
    public CategoryRequest(String adCreatedBy, int start, int limit, String campusId) {
        // Only adCreatedBy is filled in; adCreatedById stays null unless it is set separately.
        this.adCreatedBy = adCreatedBy;
        this.start = start;
        this.limit = limit;
        this.campusId = campusId;
    }

    /**
     * This makes request for a category type.
     * @param searchKey
     * @param categoryType
     */
    public CategoryRequest(String categoryType, String searchKey) {
        // No paging is set, so limit and start stay null rather than 0.
        this.categoryType = categoryType;
        this.searchKey = searchKey;
        setCreatorInfo(CommonData.getCreatorInfo());
    }

    /**
     * Make request for a category type; categoryId and creatorId are not used
     * @param campusId
     * @param searchKey
     * @param categoryType
     * @param categoryId
     * @param start
     * @param limit
     * @param creatorId
     */
    public CategoryRequest(String campusId, String searchKey, String categoryType, String categoryId, int start, int limit, String creatorId) {
        apiKey = "abcdefghijklmnopqrstuvwxyz";
        this.campusId = campusId;
        this.searchKey = searchKey;
        this.categoryType = categoryType;
        this.start = start;
        this.limit = limit;
        setCreatorInfo(CommonData.getCreatorInfo());
    }

    /**
     * Make request with only campus, search key and paging; the other arguments are not used
     * @param campusId
     * @param searchKey
     * @param categoryType
     * @param categoryId
     * @param start
     * @param limit
     * @param creatorId
     * @param latitude
     * @param longitude
     */
    public CategoryRequest(String campusId, String searchKey, String categoryType, String categoryId, int start, int limit, String creatorId, String latitude, String longitude) {
        // This constructor, unlike the seven-argument one, leaves categoryType and creatorInfo
        // null.
        apiKey = "abcdefghijklmnopqrstuvwxyz";
        this.campusId = campusId;
        this.searchKey = searchKey;
        this.start = start;
        this.limit = limit;
    }

    public String getAdCategory() {
        return adCategory;
    }

    public void setAdCategory(String adCategory) {
        this.adCategory = adCategory;
    }

    public int getCategoryLoadType() {
        return categoryLoadType;
    }

    public void setCategoryLoadType(int categoryLoadType) {
        this.categoryLoadType = categoryLoadType;
    }

    /**
     * Returns the set itself, not a copy; ids added by the caller go into the serialized request.
     * A HashSet keeps one entry per id.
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
