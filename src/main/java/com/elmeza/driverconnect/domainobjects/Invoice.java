/*
 * Filled from JSON by Gson and passed between components as a Parcelable. The three fields go
 * through the parcel in one fixed order, which the Parcel constructor and writeToParcel must both
 * keep.
 */
package com.elmeza.driverconnect.domainobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A service invoice: its number at the provider, its total as display text and the lines of
 * service it breaks down into.
 */
public class Invoice implements Parcelable {

    @SerializedName("ProviderInvoiceId")
    private String mProviderInvoiceId;

    @SerializedName("Total")
    private String mTotal;

    @SerializedName("ServiceBreakdown")
    private List<String> mServiceBreakdown;

    public Invoice() {
    }

    protected Invoice(Parcel in) {
        mProviderInvoiceId = in.readString();
        mTotal = in.readString();
        // createStringArrayList is the counterpart of writeStringList; a null list is written as
        // null and comes back null, not as an empty list.
        mServiceBreakdown = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mProviderInvoiceId);
        dest.writeString(mTotal);
        dest.writeStringList(mServiceBreakdown);
    }

    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel source) {
            return new Invoice(source);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getProviderInvoiceId() {
        return mProviderInvoiceId;
    }

    /**
     * The total is display text as the server sent it; no arithmetic is done on it here.
     */
    public String getTotal() {
        return mTotal;
    }

    public List<String> getServiceBreakdown() {
        return mServiceBreakdown;
    }
}
