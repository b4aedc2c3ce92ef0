package com.fentevex.app.models.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fentevex.app.models.CreatorInfo;

/**
 * Body of the API key request: the device's push token, its type, the campus and the creator.
 */
public class APIKeyTokenPayload {

    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("tokenType")
    private String tokenType;

    @Expose
    @SerializedName("campusId")
    private String campusId;

    @Expose
    @SerializedName("creator")
    private CreatorInfo creator;

    /**
     * tokenType and campusId stay null until their setters are called.
     */
    public APIKeyTokenPayload(String token, CreatorInfo creator) {
        this.token = token;
        this.creator = creator;
    }

    public void setCampusId(String campusId) {
        this.campusId = campusId;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
