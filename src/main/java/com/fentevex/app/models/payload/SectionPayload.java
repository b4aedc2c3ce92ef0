/*
 * Holds the filter, paging and sort settings for a product section listing, on top of the shared
 * fields that BasePayload holds, and keeps a result count alongside them. Each field is marked
 * @Expose for Gson under the JSON key in its @SerializedName. Each constructor fills a different
 * subset of fields and leaves the rest at Java defaults. The Parcel constructor and writeToParcel
 * must handle the same fields in the same order, after the superclass's own section. Each nullable
 * Integer travels with a presence byte ahead of its value.
 */
package com.fentevex.app.models.payload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fentevex.app.models.Category;
import com.fentevex.app.models.CreatorInfo;

import java.util.ArrayList;
import java.util.List;

public class SectionPayload extends BasePayload implements Parcelable
{

	/**
	 * This Filter goes out under the key "productSortBy", while the plain sortBy string below goes
	 * out as "productOrderBy", so the two must not be confused when mapping JSON.
	 */
	@Expose
	@SerializedName("productSortBy")
	private Filter sortByFilter;

	/**
	 * A primitive int, so it reads 0 until it is set, and it is parceled right after createdById.
	 */
	@Expose
	@SerializedName("totalResult")
	private int totalResult;

	/**
	 * Parcelable entry point: createFromParcel hands the whole Parcel to the protected Parcel
	 * constructor, which reads this class's fields after the superclass's.
	 */
	public static final Creator<SectionPayload> CREATOR = new Creator<SectionPayload>()
	{
		@Override
		public SectionPayload createFromParcel(final Parcel in)
		{
			return new SectionPayload(in);
		}

		@Override
		public SectionPayload[] newArray(final int size)
		{
			return new SectionPayload[size];
		}
	};

	/**
	 * Leaves every field of this class at its Java default: null for objects and Integers, false
	 * for flags, 0 for ints.
	 */
	public SectionPayload()
	{
	}

	/**
	 * A nullable Integer, so null (no range given) stays distinct from 0 both in JSON and in the
	 * Parcel, where a presence byte marks it.
	 */
	@Expose
	@SerializedName("distanceRange")
	private Integer distanceRange;

	@Expose
	@SerializedName("isRent")
	private boolean isRent;

	@Expose
	@SerializedName("isDonate")
	private boolean isDonate;

	@Expose
	@SerializedName("isSell")
	private boolean isSell;

	@Expose
	@SerializedName("productCategoryId")
	private String productCategoryId;

	@Expose
	@SerializedName("productCategoryList")
	private List<Category> productCategoryList;

	@Expose
	@SerializedName("rentType")
	private int rentType;

	@Expose
	@SerializedName("productConditionId")
	private ArrayList<String> productConditionId;

	@Expose
	@SerializedName("productId")
	private String productId;

	/**
	 * Sent under the key "productSection", not "productSectionId".
	 */
	@Expose
	@SerializedName("productSection")
	private int productSectionId;

	@Expose
	@SerializedName("rentPriceMax")
	private Integer rentPriceMax;

	@Expose
	@SerializedName("rentPriceMin")
	private Integer rentPriceMin;

	@Expose
	@SerializedName("sectionLimit")
	private Integer sectionLimit;

	@Expose
	@SerializedName("sectionStart")
	private Integer sectionStart;

	@Expose
	@SerializedName("sellPriceMax")
	private Integer sellPriceMax;

	@Expose
	@SerializedName("sellPriceMin")
	private Integer sellPriceMin;

	@Expose
	@SerializedName("productOrderBy")
	private String sortBy;

	/**
	 * Has three states: null, true and false, which the Parcel code encodes as bytes 0, 1 and 2.
	 */
	@Expose
	@SerializedName("sortOrder")
	private Boolean sortOrder;

	@Expose
	@SerializedName("createdBy")
	private String createdBy;

	@Expose
	@SerializedName("createdById")
	private String createdById;

	@Expose
	@SerializedName("productCategory")
	private Filter productCategory;

	@Expose
	@SerializedName("productCondition")
	private Filter productCondition;

	@Expose
	@SerializedName("productStatus")
	private Filter productStatus;

	@Expose
	@SerializedName("groupBy")
	private String groupBy;


	/**
	 * Sets only the searchKey field inherited from BasePayload and createdBy, and leaves every
	 * filter and paging field unset.
	 */
	public SectionPayload(String searchKey, String createdBy)
	{
		super();
		this.searchKey = searchKey;
		this.createdBy = createdBy;
	}

	/**
	 * Routes the load type through the inherited setLoadType instead of writing a field directly.
	 */
	public SectionPayload(int loadType, String createdBy, String createdById){
		super();
		setLoadType(loadType);
		this.createdBy = createdBy;
		this.createdById = createdById;
	}

	/**
	 * Wraps productCategoryId in a new Filter and stores the selected category list, but leaves
	 * the plain productCategoryId field and productSectionId unset.
	 */
	public SectionPayload(String searchKey, String createdBy, int loadType, int start, int limit, String lat, String
			lng, String campusId, String productCategoryId, List<Category> selectedCategoryItems, CreatorInfo creatorInfoObj)
	{
		super();
		this.creatorInfo = creatorInfoObj;
		this.searchKey = searchKey;
		this.createdBy = createdBy;
		setLoadType(loadType);
		this.start = start;
		this.limit = limit;
		this.latitude = lat;
		this.longitude = lng;
		this.campusId = campusId;
		setProductCategory(new Filter(productCategoryId));
		this.productCategoryList = selectedCategoryItems;
	}

	/**
	 * Unlike the previous constructor, this one sets both the plain productCategoryId string and
	 * the Filter built from it, plus productSectionId, and leaves productCategoryList null.
	 */
	public SectionPayload(String searchKey, String createdBy, int loadType, int start,
			int limit, String lat, String lng, String campusId, String productCategoryId, int productSection, CreatorInfo creatorInfoObj)
	{
		super();
		this.productSectionId = productSection;
		this.creatorInfo = creatorInfoObj;
		this.searchKey = searchKey;
		this.createdBy = createdBy;
		setLoadType(loadType);
		this.start = start;
		this.limit = limit;
		this.latitude = lat;
		this.longitude = lng;
		this.campusId = campusId;
		this.productCategoryId = productCategoryId;
		setProductCategory(new Filter(productCategoryId));
	}
    /**
     * The base constructor takes searchKey as its campusId, so it is sent as campusId and the
     * searchKey field stays null. Paging and creator info are set there too; only the load type is
     * applied here.
     */
    public SectionPayload(String searchKey, Integer startIndex, Integer limit, int loadType, CreatorInfo creatorInfoObj){
		super(searchKey, startIndex, limit, creatorInfoObj);
		setLoadType(loadType);
	}
	/**
	 * super(in) must consume BasePayload's part of the Parcel first. After that, every read here
	 * matches a write in writeToParcel, in the same order and of the same type, so adding or
	 * reordering a field means changing both methods together.
	 */
	protected SectionPayload(final Parcel in)
	{
		super(in);
		// A 0 byte means the Integer was null and no int follows. Any other byte means an int
		// follows.
		if (in.readByte() == 0)
		{
			distanceRange = null;
		}
		else
		{
			distanceRange = in.readInt();
		}
		isRent = in.readByte() != 0;
		isDonate = in.readByte() != 0;
		isSell = in.readByte() != 0;
		productCategoryId = in.readString();
		// Rebuilds the list with Category.CREATOR. When writeTypedList was given null, this
		// returns null rather than an empty list.
		productCategoryList = in.createTypedArrayList(Category.CREATOR);
		rentType = in.readInt();
		productConditionId = in.createStringArrayList();
		productId = in.readString();
		productSectionId = in.readInt();
		if (in.readByte() == 0)
		{
			rentPriceMax = null;
		}
		else
		{
			rentPriceMax = in.readInt();
		}
		if (in.readByte() == 0)
		{
			rentPriceMin = null;
		}
		else
		{
			rentPriceMin = in.readInt();
		}
		if (in.readByte() == 0)
		{
			sectionLimit = null;
		}
		else
		{
			sectionLimit = in.readInt();
		}
		if (in.readByte() == 0)
		{
			sectionStart = null;
		}
		else
		{
			sectionStart = in.readInt();
		}
		if (in.readByte() == 0)
		{
			sellPriceMax = null;
		}
		else
		{
			sellPriceMax = in.readInt();
		}
		if (in.readByte() == 0)
		{
			sellPriceMin = null;
		}
		else
		{
			sellPriceMin = in.readInt();
		}
		sortBy = in.readString();
		byte tmpSortOrder = in.readByte();
		// Decodes the three-state flag. For example, false was written as 2, and 2 is neither 0
		// nor 1, so the result is false. A 0 byte gives null.
		sortOrder = tmpSortOrder == 0 ? null : tmpSortOrder == 1;
		createdBy = in.readString();
		createdById = in.readString();
		totalResult = in.readInt();
		// Each Filter is read with Filter's class loader, in the same order as the four
		// writeParcelable calls. A null written there comes back as null.
		sortByFilter = in.readParcelable(Filter.class.getClassLoader());
		productCategory = in.readParcelable(Filter.class.getClassLoader());
		productCondition = in.readParcelable(Filter.class.getClassLoader());
		productStatus = in.readParcelable(Filter.class.getClassLoader());
		groupBy = in.readString();
	}

	@Override
	public int describeContents()
	{
		// Reports no special contents such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags)
	{
		// The superclass section is written first so that super(in) can read it back before this
		// class's fields.
		super.writeToParcel(dest, flags);
		// For example, distanceRange 5 is written as byte 1 followed by int 5, while null is
		// written as a single 0 byte.
		if (distanceRange == null)
		{
			dest.writeByte((byte) 0);
		}
		else
		{
			dest.writeByte((byte) 1);
			dest.writeInt(distanceRange);
		}
		dest.writeByte((byte) (isRent ? 1 : 0));
		dest.writeByte((byte) (isDonate ? 1 : 0));
		dest.writeByte((byte) (isSell ? 1 : 0));
		dest.writeString(productCategoryId);
		dest.writeTypedList(productCategoryList);
		dest.writeInt(rentType);
		dest.writeStringList(productConditionId);
		dest.writeString(productId);
		dest.writeInt(productSectionId);
		if (rentPriceMax == null)
		{
			dest.writeByte((byte) 0);
		}
		else
		{
			dest.writeByte((byte) 1);
			dest.writeInt(rentPriceMax);
		}
		if (rentPriceMin == null)
		{
			dest.writeByte((byte) 0);
		}
		else
		{
			dest.writeByte((byte) 1);
			dest.writeInt(rentPriceMin);
		}
		if (sectionLimit == null)
		{
			dest.writeByte((byte) 0);
		}
		else
		{
			dest.writeByte((byte) 1);
			dest.writeInt(sectionLimit);
		}
		if (sectionStart == null)
		{
			dest.writeByte((byte) 0);
		}
		else
		{
			dest.writeByte((byte) 1);
			dest.writeInt(sectionStart);
		}
		if (sellPriceMax == null)
		{
			dest.writeByte((byte) 0);
		}
		else
		{
			dest.writeByte((byte) 1);
			dest.writeInt(sellPriceMax);
		}
		if (sellPriceMin == null)
		{
			dest.writeByte((byte) 0);
		}
		else
		{
			dest.writeByte((byte) 1);
			dest.writeInt(sellPriceMin);
		}
		dest.writeString(sortBy);
		// Encodes null as 0, true as 1 and false as 2, which the Parcel constructor maps back.
		dest.writeByte((byte) (sortOrder == null ? 0 : sortOrder ? 1 : 2));
		dest.writeString(createdBy);
		dest.writeString(createdById);
		dest.writeInt(totalResult);
		dest.writeParcelable(sortByFilter, flags);
		dest.writeParcelable(productCategory, flags);
		dest.writeParcelable(productCondition, flags);
		dest.writeParcelable(productStatus, flags);
		dest.writeString(groupBy);
	}

	public Filter getSortByFilter()
	{
		return sortByFilter;
	}

	public void setSortByFilter(final Filter sortByFilter)
	{
		this.sortByFilter = sortByFilter;
	}

	public int getTotalResult()
	{
		return totalResult;
	}

	public void setTotalResult(final int totalResult)
	{
		this.totalResult = totalResult;
	}

	/**
	 * Overrides the inherited accessor and exposes the same searchKey field that the constructors
	 * set.
	 */
	@Override
	public String getSearchKey()
	{
		return searchKey;
	}

	@Override
	public void setSearchKey(final String searchKey)
	{
		this.searchKey = searchKey;
	}

	public boolean isRent()
	{
		return isRent;
	}

	public void setRent(final boolean rent)
	{
		isRent = rent;
	}

	public boolean isDonate()
	{
		return isDonate;
	}

	public void setDonate(final boolean donate)
	{
		isDonate = donate;
	}

	/**
	 * Reads the inherited apiKey field, the same field that getAPIKey returns.
	 */
	public String getaPIKey()
	{
		return apiKey;
	}

	/**
	 * Writes the same apiKey field as setAPIKey, so both setters are interchangeable.
	 */
	public void setaPIKey(final String apiKey)
	{
		this.apiKey = apiKey;
	}

	public int getRentType()
	{
		return rentType;
	}

	public void setRentType(final int rentType)
	{
		this.rentType = rentType;
	}

	public boolean isSell()
	{
		return isSell;
	}

	public void setSell(final boolean sell)
	{
		isSell = sell;
	}

	public String getProductCategoryId()
	{
		return productCategoryId;
	}

	/**
	 * Changes only the string. It does not rebuild the productCategory Filter the constructors
	 * derive from it.
	 */
	public void setProductCategoryId(final String productCategoryId)
	{
		this.productCategoryId = productCategoryId;
	}

	public ArrayList<String> getProductConditionId()
	{
		return productConditionId;
	}

	public void setProductConditionId(final ArrayList<String> productConditionId)
	{
		this.productConditionId = productConditionId;
	}

	public String getProductId()
	{
		return productId;
	}

	public void setProductId(final String productId)
	{
		this.productId = productId;
	}

	public int getProductSectionId()
	{
		return productSectionId;
	}

	public void setProductSectionId(final int productSectionId)
	{
		this.productSectionId = productSectionId;
	}

	public String getAPIKey()
	{
		return apiKey;
	}

	public void setAPIKey(final String apiKey)
	{
		this.apiKey = apiKey;
	}

	/**
	 * Overrides the inherited accessor and returns the campusId field that the third constructor
	 * sets.
	 */
	@Override
	public String getCampusId()
	{
		return campusId;
	}

	@Override
	public void setCampusId(final String campusId)
	{
		this.campusId = campusId;
	}

	public Integer getDistanceRange()
	{
		return distanceRange;
	}

	public void setDistanceRange(final Integer distanceRange)
	{
		this.distanceRange = distanceRange;
	}

	public Integer getRentPriceMax()
	{
		return rentPriceMax;
	}

	public void setRentPriceMax(final Integer rentPriceMax)
	{
		this.rentPriceMax = rentPriceMax;
	}

	public Integer getRentPriceMin()
	{
		return rentPriceMin;
	}

	public void setRentPriceMin(final Integer rentPriceMin)
	{
		this.rentPriceMin = rentPriceMin;
	}

	public Integer getSectionLimit()
	{
		return sectionLimit;
	}

	public void setSectionLimit(final Integer sectionLimit)
	{
		this.sectionLimit = sectionLimit;
	}

	public Integer getSectionStart()
	{
		return sectionStart;
	}

	public void setSectionStart(final Integer sectionStart)
	{
		this.sectionStart = sectionStart;
	}

	public Integer getSellPriceMax()
	{
		return sellPriceMax;
	}

	public void setSellPriceMax(final Integer sellPriceMax)
	{
		this.sellPriceMax = sellPriceMax;
	}

	public Integer getSellPriceMin()
	{
		return sellPriceMin;
	}

	public void setSellPriceMin(final Integer sellPriceMin)
	{
		this.sellPriceMin = sellPriceMin;
	}

	public String getSortBy()
	{
		return sortBy;
	}

	public void setSortBy(final String sortBy)
	{
		this.sortBy = sortBy;
	}

	/**
	 * May return null when no order was chosen, so unboxing the result needs a null check.
	 */
	public Boolean getSortOrder()
	{
		return sortOrder;
	}

	public void setSortOrder(final Boolean sortOrder)
	{
		this.sortOrder = sortOrder;
	}

	public List<Category> getProductCategoryList()
	{
		return productCategoryList;
	}

	public void setProductCategoryList(final List<Category> productCategoryList)
	{
		this.productCategoryList = productCategoryList;
	}

	public String getCreatedBy()
	{
		return createdBy;
	}

	public void setCreatedBy(final String createdBy)
	{
		this.createdBy = createdBy;
	}

	public Filter getProductCategory() {
		return productCategory;
	}

	/**
	 * Replaces only the Filter and does not update the plain productCategoryId string.
	 */
	public void setProductCategory(final Filter productCategory) {
		this.productCategory = productCategory;
	}

	public Filter getProductCondition() {
		return productCondition;
	}

	public void setProductCondition(final Filter productCondition) {
		this.productCondition = productCondition;
	}

	public Filter getProductStatus() {
		return productStatus;
	}

	public void setProductStatus(final Filter productStatus) {
		this.productStatus = productStatus;
	}

	public String getGroupBy() {
		return groupBy;
	}

	public void setGroupBy(final String groupBy) {
		this.groupBy = groupBy;
	}

	/**
	 * Set by the constructor that takes a load type, createdBy and createdById, and null otherwise
	 * unless the setter is called.
	 */
	public String getCreatedById() {
		return createdById;
	}

	public void setCreatedById(final String createdById) {
		this.createdById = createdById;
	}
}
