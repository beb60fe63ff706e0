/*
 * Holds the loyalty tier details from an HTTP response. create deserializes the body into
 * LoyaltyTierDetails through the inherited deserializeJsonBody helper and stores it in a separate
 * field, instead of making the response itself the Gson target.
 */
package com.elmeza.driverconnect.network;

import com.elmeza.driverconnect.network.legacy.LoyaltyTierDetails;
import com.google.gson.GsonBuilder;
import com.imobile3.toolkit.network.iM3HttpResponse;

public class TierBenefitsResponse extends BaseResponse{

    public static TierBenefitsResponse create(iM3HttpResponse httpResponse) {
        TierBenefitsResponse result = new TierBenefitsResponse();

        LoyaltyTierDetails details = deserializeJsonBody(httpResponse, new GsonBuilder(),
                LoyaltyTierDetails.class);

        result.setLoyaltyDetails(details);

        return result;
    }


    /**
     * In this class, only create and the setter fill this field.
     */
    private LoyaltyTierDetails loyaltyDetails;

    public void setLoyaltyDetails(LoyaltyTierDetails details) {
        loyaltyDetails = details;
    }

    public LoyaltyTierDetails getLoyaltyDetails() {
        return loyaltyDetails;
    }
}
