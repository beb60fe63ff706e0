/*
 * Gson fills these fields by reflection, matching the SerializedName keys; a field's name can
 * change freely, but its key must match the server's JSON. A missing boolean key reads as false
 * and a missing list or URL key reads as null.
 */
package com.elmeza.driverconnect.domainobjects;

import com.elmeza.driverconnect.domainobjects.legacy.SubModule;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The side menu modules and app-wide flags that the server enables for this app.
 */
public class AppModules {

    @SerializedName("Modules")
    private List<SubModule> mModules;

    @SerializedName("DisplayDCBrandedMessage")
    private boolean mDisplayDCBrandedMessage;

    @SerializedName("DisplayRecall")
    private boolean mDisplayRecall;

    @SerializedName("OAuthTokenEndpointUrl")
    private String mOAuthTokenEndpointUrl;

    public List<SubModule> getModules() {
        return mModules;
    }

    public boolean displayDCBrandedMessage() {
        return mDisplayDCBrandedMessage;
    }

    public boolean displayRecall() {
        return mDisplayRecall;
    }

    public String getOAuthTokenEndpointUrl() {
        return mOAuthTokenEndpointUrl;
    }
}
