package com.fentevex.app.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status part of every server reply. Callers compare statusCode with the string "200". The API
 * key request returns this object alone, with the new key in apiKey.
 */
public class BaseResponse {

    @SerializedName("statusCode")
    @Expose
    private String statusCode;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("apiKey")
    @Expose
    private String apiKey;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getApiKey() {
        return apiKey;
    }
}
