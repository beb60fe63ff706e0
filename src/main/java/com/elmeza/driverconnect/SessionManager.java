package com.elmeza.driverconnect;

import com.elmeza.driverconnect.domainobjects.AuthenticationOption;

/**
 * The signed-in session: how the user logged in, the OAuth tokens and the token endpoint.
 */
public final class SessionManager {

    /**
     * Created on first use. The synchronized getInstance keeps two threads from creating two
     * instances.
     */
    private static SessionManager sInstance;

    private AuthenticationOption mLoginType;
    private String mAccessToken;
    private String mRefreshToken;
    private String mOAuthTokenEndpointUrl;

    private SessionManager() {
    }

    public static synchronized SessionManager getInstance() {
        if (sInstance == null) {
            sInstance = new SessionManager();
        }
        return sInstance;
    }

    public void setLoginType(AuthenticationOption loginType) {
        mLoginType = loginType;
    }

    /**
     * The Authorization header value, or null when nobody is logged in.
     */
    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        // Setting null makes MainApp.isLoggedIn report that nobody is logged in.
        mAccessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        mRefreshToken = refreshToken;
    }

    public String getOAuthTokenEndpointUrl() {
        return mOAuthTokenEndpointUrl;
    }

    public void setOAuthTokenEndpointUrl(String url) {
        mOAuthTokenEndpointUrl = url;
    }
}
