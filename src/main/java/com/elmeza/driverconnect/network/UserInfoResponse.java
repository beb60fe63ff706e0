/*
 * Reply to the user request; Gson reads the signed-in user from the JSON field User into the
 * legacy User type.
 */
package com.elmeza.driverconnect.network;

import com.elmeza.driverconnect.domainobjects.legacy.User;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user.
 */
public class UserInfoResponse extends BaseResponseCompat {

    @SerializedName("User")
    private User mUser;

    public User getUser() {
        return mUser;
    }
}
