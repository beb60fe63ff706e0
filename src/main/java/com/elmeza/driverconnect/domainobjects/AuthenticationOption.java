package com.elmeza.driverconnect.domainobjects;

/**
 * The way a user signed in; kept with the session.
 */
public enum AuthenticationOption {
    /**
     * The only sign-in option, stored by SessionManager.setLoginType.
     */
    EMAIL
}
