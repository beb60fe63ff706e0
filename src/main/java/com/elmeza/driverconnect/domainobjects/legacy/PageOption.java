package com.elmeza.driverconnect.domainobjects.legacy;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the privacy policy link is shown on the page with this key.
 */
public class PageOption {

    /**
     * The key names the page. A missing Show value reads as false, which hides the link.
     */
    @SerializedName("Key")
    private String mKey;

    @SerializedName("Show")
    private boolean mShow;

    public String getKey() {
        return mKey;
    }

    public boolean show() {
        return mShow;
    }
}
