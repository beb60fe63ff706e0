/*
 * Pairs a store id with its list of loyalty tier benefits, mapped from the JSON keys StoreId and
 * LoyaltyTierDetails. It is parceled as an int followed by a typed list of TierBenefits.
 * readFromParcel rebuilds each tier through TierBenefits.CREATOR, so TierBenefits sets the layout
 * of each tier.
 */
package com.elmeza.driverconnect.network.legacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for loyalty tier details.
 *
 */
public class LoyaltyTierDetails implements Parcelable
{

    public LoyaltyTierDetails() {
    }

    protected LoyaltyTierDetails(Parcel in) {
        readFromParcel(in);
    }

    @SerializedName("StoreId")
    private int mStoreID;

    @SerializedName("LoyaltyTierDetails")
    private List<TierBenefits> mTierBenefits;

    public static final Parcelable.Creator<LoyaltyTierDetails> CREATOR = new Parcelable.Creator<LoyaltyTierDetails>() {

        @Override
        public LoyaltyTierDetails createFromParcel(Parcel source)
        {
            return new LoyaltyTierDetails(source);
        }

        @Override
        public LoyaltyTierDetails[] newArray(int size)
        {
            return new LoyaltyTierDetails[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The store id goes first, so readFromParcel has to read the int before the list.
        dest.writeInt(this.mStoreID);
        dest.writeTypedList(this.mTierBenefits);
    }

    private void readFromParcel(Parcel in) {
        this.mStoreID = in.readInt();
        this.mTierBenefits = in.createTypedArrayList(TierBenefits.CREATOR);
    }

    public int getStoreID() {
        return mStoreID;
    }

    public void setStoreID(int storeID) {
        this.mStoreID = storeID;
    }

    /**
     * Never returns null: a missing list is replaced by a new empty one and stored, so items a
     * caller adds to the returned list stay in this object.
     */
    public List<TierBenefits> getTierBenefits() {

        if (this.mTierBenefits == null){
            this.mTierBenefits = new ArrayList<>();
        }

        return mTierBenefits;
    }

    public void setTierBenefits(List<TierBenefits> tierBenefits) {
        this.mTierBenefits = tierBenefits;
    }
}
