/*
 * Reply to the modules request; the JSON field AppModules becomes the AppModules object, which is
 * null when the reply lacks it.
 */
package com.elmeza.driverconnect.network;

import com.elmeza.driverconnect.domainobjects.AppModules;
import com.google.gson.annotations.SerializedName;

/**
 * The app's modules and flags.
 */
public class ModulesResponse extends BaseResponseCompat {

    @SerializedName("AppModules")
    private AppModules mAppModules;

    public AppModules getAppModules() {
        return mAppModules;
    }
}
