package com.elmeza.driverconnect.domainobjects.legacy;

import com.google.gson.annotations.SerializedName;

/**
 * A side menu module: its key, such as "MessageCtr", and its display name.
 */
public class SubModule {

    /**
     * MainApp.getModuleTitle matches the key against module_keys. The name is the server's own
     * text.
     */
    @SerializedName("Key")
    private String mKey;

    @SerializedName("Name")
    private String mName;

    public String getKey() {
        return mKey;
    }

    public String getName() {
        return mName;
    }
}
