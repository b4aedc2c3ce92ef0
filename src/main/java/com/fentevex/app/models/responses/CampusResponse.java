package com.fentevex.app.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fentevex.app.models.Campus;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to a campus search: the matching campuses.
 */
public class CampusResponse {

    @SerializedName("baseResponse")
    @Expose
    private BaseResponse baseResponse;

    /**
     * Starts as an empty ArrayList, so a reply without this key gives an empty list. When the key
     * is present Gson also fills it with an ArrayList, which callers may cast to.
     */
    @SerializedName("campus")
    @Expose
    private List<Campus> campus = new ArrayList<>();

    public BaseResponse getBaseResponse() {
        return baseResponse;
    }

    public List<Campus> getCampus() {
        return campus;
    }
}
