/*
 * Written to a parcel as the account number and then the nested details, and read back in that
 * order. A null details object survives the round trip as null.
 */
package com.elmeza.driverconnect.domainobjects.legacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A loyalty account of an organization, with its point and tier details.
 */
public class LoyaltyAccount implements Parcelable {

    @SerializedName("AccountNumber")
    private String mAccountNumber;

    @SerializedName("LoyaltyDetails")
    private LoyaltyDetails mLoyaltyDetails;

    public LoyaltyAccount() {
    }

    protected LoyaltyAccount(Parcel in) {
        mAccountNumber = in.readString();
        // writeParcelable records the details' class name; readParcelable needs LoyaltyDetails'
        // class loader to find that class again.
        mLoyaltyDetails = in.readParcelable(LoyaltyDetails.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAccountNumber);
        dest.writeParcelable(mLoyaltyDetails, flags);
    }

    public static final Creator<LoyaltyAccount> CREATOR = new Creator<LoyaltyAccount>() {
        @Override
        public LoyaltyAccount createFromParcel(Parcel source) {
            return new LoyaltyAccount(source);
        }

        @Override
        public LoyaltyAccount[] newArray(int size) {
            return new LoyaltyAccount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
