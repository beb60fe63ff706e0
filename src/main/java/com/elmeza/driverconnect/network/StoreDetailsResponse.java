/*
 * Reply to a store-details request; the store arrives under the JSON name Store and is exposed as
 * StoreDetails, null if missing.
 */
package com.elmeza.driverconnect.network;

import com.elmeza.driverconnect.domainobjects.StoreDetails;
import com.google.gson.annotations.SerializedName;

/**
 * One store, fetched by its id.
 */
public class StoreDetailsResponse extends BaseResponseCompat {

    @SerializedName("Store")
    private StoreDetails mStoreDetails;

    public StoreDetails getStoreDetails() {
        return mStoreDetails;
    }
}
