package com.elmeza.driverconnect.network;

import com.google.gson.annotations.SerializedName;

/**
 * The OAuth token endpoint's answer to a password grant.
 */
public class AccessTokenResponse extends BaseResponse {

    /**
     * The names are the OAuth JSON keys of the token answer.
     */
    @SerializedName("access_token")
    private String mAccessToken;

    @SerializedName("token_type")
    private String mTokenType;

    @SerializedName("refresh_token")
    private String mRefreshToken;

    @SerializedName("userId")
    private String mUserId;

    /**
     * The value for the Authorization header, e.g. "bearer 2YotnFZFEjr1zCsicMWpAA".
     */
    public String constructAccessToken() {
        // The token type comes first, then one space, then the token, as the Authorization header
        // expects.
        return mTokenType + " " + mAccessToken;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public String getUserId() {
        return mUserId;
    }
}
