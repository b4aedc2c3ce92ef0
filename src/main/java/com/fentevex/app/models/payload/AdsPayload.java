/*
 * Holds a set of optional query values: a search key, campus and category strings, sell and rent
 * price bounds, condition, status, distance, section, paging start and limit, and sort settings.
 * Gson maps them to JSON under each @SerializedName, and Android passes them between components as
 * a Parcelable. Every number and flag is a boxed Integer or Boolean, so each can be left null, and
 * the parcel code writes a marker byte before each one to keep null apart from 0 or false.
 * writeToParcel and the Parcel constructor follow an order of their own, not the order the fields
 * are declared in, and the two must stay matched.
 */
package com.fentevex.app.models.payload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdsPayload implements Parcelable {

    @Expose
    @SerializedName("searchKey")
    private String searchKey;
    @Expose
    @SerializedName("adCampus")
    private String adCampus;
    @Expose
    @SerializedName("categoryList")
    private String categoryList;
    @Expose
    @SerializedName("section")
    private Integer section;
    @Expose
    @SerializedName("adCondition")
    private Integer adCondition;
    @Expose
    @SerializedName("sellPriceMin")
    private Integer sellPriceMin;
    @Expose
    @SerializedName("sellPriceMax")
    private Integer sellPriceMax;
    @Expose
    @SerializedName("isDonate")
    private Boolean isDonate;
    @Expose
    @SerializedName("isSell")
    private Boolean isSell;
    @Expose
    @SerializedName("isRent")
    private Boolean isRent;
    @Expose
    @SerializedName("rentPriceMin")
    private Integer rentPriceMin;
    @Expose
    @SerializedName("rentPriceMax")
    private Integer rentPriceMax;
    @Expose
    @SerializedName("rentType")
    private Integer rentType;
    @Expose
    @SerializedName("start")
    private Integer start;
    @Expose
    @SerializedName("limit")
    private Integer limit;
    @Expose
    @SerializedName("sortBy")
    private Integer sortBy;
    @Expose
    @SerializedName("sortOrder")
    private Boolean sortOrder;

    @Expose
    @SerializedName("adStatus")
    private Integer adStatus;
    @Expose
    @SerializedName("distance")
    private  Integer distance;

    public Integer getAdStatus() {
        return adStatus;
    }

    public void setAdStatus(Integer adStatus) {
        this.adStatus = adStatus;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    /**
     * getSell and getIsSell read and write the same field, as do the Rent and Donate pairs, so
     * either name may be used.
     */
    public Boolean getSell() {
        return isSell;
    }

    public void setSell(Boolean sell) {
        isSell = sell;
    }

    public Boolean getRent() {
        return isRent;
    }

    public void setRent(Boolean rent) {
        isRent = rent;
    }

    public Boolean getDonate() {
        return isDonate;
    }

    public void setDonate(Boolean donate) {
        isDonate = donate;
    }

    /**
     * Leaves every field null, so a payload built this way and sent through Gson carries only the
     * keys later set, because by default Gson skips nulls.
     */
    public AdsPayload() {
    }

    /**
     * Mirrors writeToParcel step for step: three strings, then adCondition, adStatus, distance and
     * isSell, then limit through start in alphabetical order, and isRent and isDonate last. A new
     * field must go in at the same spot in both methods.
     */
    protected AdsPayload(Parcel in) {
        searchKey = in.readString();
        categoryList = in.readString();
        adCampus = in.readString();
        // Marker 0 means null and no int follows; for adCondition 3 the writer put 1 and then 3.
        if (in.readByte() == 0) {
            adCondition = null;
        } else {
            adCondition = in.readInt();
        }
        if (in.readByte() == 0) {
            adStatus = null;
        } else {
            adStatus = in.readInt();
        }
        if (in.readByte() == 0) {
            distance = null;
        } else {
            distance = in.readInt();
        }
        byte tmpIsSell = in.readByte();
        // 0 gives null and 1 gives true, and the 2 the writer uses for false falls to the last
        // case.
        isSell = tmpIsSell == 0 ? null : tmpIsSell == 1;
        if (in.readByte() == 0) {
            limit = null;
        } else {
            limit = in.readInt();
        }
        if (in.readByte() == 0) {
            rentPriceMax = null;
        } else {
            rentPriceMax = in.readInt();
        }
        if (in.readByte() == 0) {
            rentPriceMin = null;
        } else {
            rentPriceMin = in.readInt();
        }
        if (in.readByte() == 0) {
            rentType = null;
        } else {
            rentType = in.readInt();
        }
        if (in.readByte() == 0) {
            section = null;
        } else {
            section = in.readInt();
        }
        if (in.readByte() == 0) {
            sellPriceMax = null;
        } else {
            sellPriceMax = in.readInt();
        }
        if (in.readByte() == 0) {
            sellPriceMin = null;
        } else {
            sellPriceMin = in.readInt();
        }
        if (in.readByte() == 0) {
            sortBy = null;
        } else {
            sortBy = in.readInt();
        }
        // sortOrder is read between sortBy and start, its place in the write order.
        byte tmpSortOrder = in.readByte();
        sortOrder = tmpSortOrder == 0 ? null : tmpSortOrder == 1;
        if (in.readByte() == 0) {
            start = null;
        } else {
            start = in.readInt();
        }
        byte tmpIsRent = in.readByte();
        isRent = tmpIsRent == 0 ? null : tmpIsRent == 1;
        byte tmpIsDonate = in.readByte();
        isDonate = tmpIsDonate == 0 ? null : tmpIsDonate == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings need no marker, since writeString already records null.
        dest.writeString(searchKey);
        dest.writeString(categoryList);
        dest.writeString(adCampus);
        if (adCondition == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(adCondition);
        }

        if (adStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(adStatus);
        }

        if (distance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(distance);
        }


        // Nullable Booleans: 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (isSell == null ? 0 : isSell ? 1 : 2));
        // limit 20 goes out as the byte 1 and then 20, while a null limit is the single byte 0.
        if (limit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(limit);
        }
        if (rentPriceMax == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rentPriceMax);
        }
        if (rentPriceMin == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rentPriceMin);
        }
        if (rentType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rentType);
        }
        if (section == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(section);
        }
        if (sellPriceMax == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sellPriceMax);
        }
        if (sellPriceMin == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sellPriceMin);
        }
        if (sortBy == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sortBy);
        }
        dest.writeByte((byte) (sortOrder == null ? 0 : sortOrder ? 1 : 2));
        if (start == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(start);
        }
        // isRent and isDonate close the parcel; anything appended after them must also be read
        // after isDonate.
        dest.writeByte((byte) (isRent == null ? 0 : isRent ? 1 : 2));
        dest.writeByte((byte) (isDonate == null ? 0 : isDonate ? 1 : 2));
    }

    @Override
    public int describeContents() {
        // 0 means nothing in this parcel needs special handling, such as a file descriptor.
        return 0;
    }

    /**
     * Android finds this by the field name CREATOR to turn a parcel back into an AdsPayload
     * through the protected constructor.
     */
    public static final Creator<AdsPayload> CREATOR = new Creator<AdsPayload>() {
        @Override
        public AdsPayload createFromParcel(Parcel in) {
            return new AdsPayload(in);
        }

        @Override
        public AdsPayload[] newArray(int size) {
            return new AdsPayload[size];
        }
    };

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getAdCampus() {
        return adCampus;
    }

    public void setAdCampus(String adCampus) {
        this.adCampus = adCampus;
    }

    public String getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(String categoryList) {
        this.categoryList = categoryList;
    }

    public Integer getSection() {
        return section;
    }

    public void setSection(Integer section) {
        this.section = section;
    }

    public Integer getAdCondition() {
        return adCondition;
    }

    public void setAdCondition(Integer adCondition) {
        this.adCondition = adCondition;
    }

    /**
     * No bounds are checked; any value set here is sent and parcelled as is, including a negative
     * one or a min above its max.
     */
    public Integer getSellPriceMin() {
        return sellPriceMin;
    }

    public void setSellPriceMin(Integer sellPriceMin) {
        this.sellPriceMin = sellPriceMin;
    }

    public Integer getSellPriceMax() {
        return sellPriceMax;
    }

    public void setSellPriceMax(Integer sellPriceMax) {
        this.sellPriceMax = sellPriceMax;
    }

    public Boolean getIsDonate() {
        return isDonate;
    }

    public void setIsDonate(Boolean isDonate) {
        this.isDonate = isDonate;
    }

    public Boolean getIsSell() {
        return isSell;
    }

    public void setIsSell(Boolean isSell) {
        this.isSell = isSell;
    }

    public Boolean getIsRent() {
        return isRent;
    }

    public void setIsRent(Boolean isRent) {
        this.isRent = isRent;
    }

    public Integer getRentPriceMin() {
        return rentPriceMin;
    }

    public void setRentPriceMin(Integer rentPriceMin) {
        this.rentPriceMin = rentPriceMin;
    }

    public Integer getRentPriceMax() {
        return rentPriceMax;
    }

    public void setRentPriceMax(Integer rentPriceMax) {
        this.rentPriceMax = rentPriceMax;
    }

    public Integer getRentType() {
        return rentType;
    }

    public void setRentType(Integer rentType) {
        this.rentType = rentType;
    }

    public Integer getStart() {
        return start;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getSortBy() {
        return sortBy;
    }

    public void setSortBy(Integer sortBy) {
        this.sortBy = sortBy;
    }

    /**
     * Null, true and false each survive the parcel as distinct values; the class gives no meaning
     * to true or false itself.
     */
    public Boolean getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Boolean sortOrder) {
        this.sortOrder = sortOrder;
    }
}
