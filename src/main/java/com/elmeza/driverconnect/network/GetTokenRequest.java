/*
 * Holds a user name and password and turns them into the form-encoded body of an OAuth password
 * grant, which WebServices.getAccessToken posts to the token endpoint.
 */
package com.elmeza.driverconnect.network;

import android.net.Uri;

/**
 * A password grant for the OAuth token endpoint.
 */
public class GetTokenRequest {

    private String mUserName;
    private String mPassword;

    public GetTokenRequest(String userName, String password) {
        mUserName = userName;
        mPassword = password;
    }

    /**
     * The form-encoded request body.
     */
    public String toFormBody() {
        // appendQueryParameter percent-encodes each value, so an & or = inside the password cannot
        // split or add form fields.
        return new Uri.Builder()
                .appendQueryParameter("grant_type", "password")
                .appendQueryParameter("username", mUserName)
                .appendQueryParameter("password", mPassword)
                .build().getEncodedQuery();
    }
}
