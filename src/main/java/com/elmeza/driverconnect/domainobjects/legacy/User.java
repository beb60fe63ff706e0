/*
 * Filled by Gson from the account JSON; only the account id and the loyalty flag can be changed
 * afterwards. The vehicle list is null when the JSON has no Vehicles key.
 */
package com.elmeza.driverconnect.domainobjects.legacy;

import com.elmeza.driverconnect.domainobjects.UserVehicle;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The signed-in user's account and cars.
 */
public class User {

    @SerializedName("AccountId")
    private String mAccountId;

    @SerializedName("FirstName")
    private String mFirstName;

    @SerializedName("LastName")
    private String mLastName;

    /**
     * -1 when the user has no preferred store.
     */
    @SerializedName("PreferredStoreId")
    private int mPreferredStoreId = -1;

    @SerializedName("HasLoyalty")
    private boolean mHasLoyalty;

    @SerializedName("Vehicles")
    private List<UserVehicle> mVehicles;

    /**
     * Gson builds User through this no-argument constructor, so field initializers run first, and
     * the -1 preferred store default stays when the JSON omits the key.
     */
    public User() {
    }

    public void setAccountId(String accountId) {
        mAccountId = accountId;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public int getPreferredStoreId() {
        return mPreferredStoreId;
    }

    public boolean hasLoyalty() {
        return mHasLoyalty;
    }

    /**
     * Changes only this copy held in the app; nothing here sends the new value to the server.
     */
    public void setHasLoyalty(boolean hasLoyalty) {
        mHasLoyalty = hasLoyalty;
    }

    public List<UserVehicle> getVehicles() {
        return mVehicles;
    }
}
