package com.elmeza.driverconnect.network.legacy;

import com.elmeza.driverconnect.network.BaseResponseCompat;
import com.google.gson.annotations.SerializedName;

/**
 * Whether this device's user has accepted the privacy policy.
 */
public class PrivacyAccountInfoResponse extends BaseResponseCompat {

    /**
     * A missing IsAccepted key leaves this false, the same as an explicit refusal.
     */
    @SerializedName("IsAccepted")
    private boolean mIsAccepted;

    public boolean isAccepted() {
        return mIsAccepted;
    }
}
