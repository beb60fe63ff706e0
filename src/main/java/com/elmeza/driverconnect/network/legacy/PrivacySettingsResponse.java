package com.elmeza.driverconnect.network.legacy;

import com.elmeza.driverconnect.domainobjects.legacy.PageOption;
import com.elmeza.driverconnect.network.BaseResponseCompat;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The privacy policy text and the pages that show a link to it.
 */
public class PrivacySettingsResponse extends BaseResponseCompat {

    /**
     * This stays null when the answer has no PrivacyText key.
     */
    @SerializedName("PrivacyText")
    private String mPrivacyText;

    /**
     * This is null rather than empty when the answer has no PageOptions key.
     */
    @SerializedName("PageOptions")
    private List<PageOption> mPageOptions;

    public String getPrivacyText() {
        return mPrivacyText;
    }

    public List<PageOption> getPageOptions() {
        return mPageOptions;
    }
}
