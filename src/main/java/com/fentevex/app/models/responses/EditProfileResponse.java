package com.fentevex.app.models.responses;

/**
 * Reply to a profile update, carrying the updated user, as a UserResponse does.
 */
public class EditProfileResponse extends UserResponse {
}
