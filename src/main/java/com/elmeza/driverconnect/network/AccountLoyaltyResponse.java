package com.elmeza.driverconnect.network;

import com.elmeza.driverconnect.domainobjects.legacy.LoyaltyDetails;
import com.google.gson.annotations.SerializedName;

/**
 * The user's loyalty summary; it has no details when the user is in no loyalty program.
 */
public class AccountLoyaltyResponse extends BaseResponseCompat {

    @SerializedName("LoyaltyDetails")
    private LoyaltyDetails mLoyaltyDetails;

    /**
     * Checks only whether details came back, not what they contain.
     */
    public boolean hasLoyaltyData() {
        return mLoyaltyDetails != null;
    }
}
