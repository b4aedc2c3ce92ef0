package com.fentevex.app.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fentevex.app.models.Users;

/**
 * Reply to a profile update, carrying the updated user.
 */
public class EditProfileResponse {

    @SerializedName("baseResponse")
    @Expose
    private BaseResponse baseResponse;

    @SerializedName("user")
    @Expose
    private Users user;

    public BaseResponse getBaseResponse() {
        return baseResponse;
    }

    public Users getUser() {
        return user;
    }
}
