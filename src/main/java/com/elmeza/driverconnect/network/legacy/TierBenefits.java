/*
 * Describes one loyalty tier: name, color, up to five benefit strings and a numeric sort order,
 * mapped from capitalised JSON keys and carried inside LoyaltyTierDetails. writeToParcel and
 * readFromParcel share a fixed order that differs from the declaration order: sort order first,
 * then name before color, then Benefit1 through Benefit5. LoyaltyTierDetails parcels lists of
 * these through CREATOR.
 */
package com.elmeza.driverconnect.network.legacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper for loyalty tier benefits.
 *
 */
public class TierBenefits implements Parcelable
{

    public TierBenefits() {
    }

    /**
     * Called by CREATOR. It expects the parcel to be positioned at data written by writeToParcel,
     * for example an element inside a typed list.
     */
    protected TierBenefits(Parcel in) {
        readFromParcel(in);
    }

    @SerializedName("TierColor")
    private String mTierColor;

    @SerializedName("TierName")
    private String mTierName;

    /**
     * The benefits are five separate fields rather than a list, so a tier whose JSON has fewer
     * benefits leaves the rest null.
     */
    @SerializedName("Benefit1")
    private String mBenefit1;

    @SerializedName("Benefit2")
    private String mBenefit2;

    @SerializedName("Benefit3")
    private String mBenefit3;

    @SerializedName("Benefit4")
    private String mBenefit4;

    @SerializedName("Benefit5")
    private String mBenefit5;

    /**
     * Held as a double and parceled with writeDouble ahead of all the strings.
     */
    @SerializedName("SortOrder")
    private double mSortOrder;

    public static final Creator<TierBenefits> CREATOR = new Creator<TierBenefits>() {

        @Override
        public TierBenefits createFromParcel(Parcel source)
        {
            return new TierBenefits(source);
        }

        @Override
        public TierBenefits[] newArray(int size)
        {
            return new TierBenefits[size];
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
        // Name is written before color even though color is declared first. readFromParcel reads
        // in this same order; changing only one side would put the color in mTierName and the name
        // in mTierColor.
        dest.writeDouble(mSortOrder);
        dest.writeString(mTierName);
        dest.writeString(mTierColor);
        dest.writeString(mBenefit1);
        dest.writeString(mBenefit2);
        dest.writeString(mBenefit3);
        dest.writeString(mBenefit4);
        dest.writeString(mBenefit5);
    }

    private void readFromParcel(Parcel in) {
        this.mSortOrder = in.readDouble();
        this.mTierName = in.readString();
        this.mTierColor = in.readString();
        this.mBenefit1 = in.readString();
        this.mBenefit2 = in.readString();
        this.mBenefit3 = in.readString();
        this.mBenefit4 = in.readString();
        this.mBenefit5 = in.readString();
    }

    public void setTierColor(String tierColor) {
        this.mTierColor = tierColor;
    }

    public String getTierColor(){
        return mTierColor;
    }

    public void setTierName(String tierName) {
        this.mTierName = tierName;
    }

    public String getTierName(){
        return mTierName;
    }

    public void setBenefit1(String benefit1) {
        this.mBenefit1 = benefit1;
    }

    public String getBenefit1(){
        return mBenefit1;
    }

    public void setBenefit2(String benefit2) {
        this.mBenefit2 = benefit2;
    }

    public String getBenefit2(){
        return mBenefit2;
    }

    public void setBenefit3(String benefit3) {
        this.mBenefit3 = benefit3;
    }

    public String getBenefit3(){
        return mBenefit3;
    }

    public void setBenefit4(String benefit4) {
        this.mBenefit4 = benefit4;
    }

    public String getBenefit4(){
        return mBenefit4;
    }

    public void setBenefit5(String benefit5) {
        this.mBenefit5 = benefit5;
    }

    public String getBenefit5(){
        return mBenefit5;
    }

    public void setSortOrder(double sortOrder) {
        this.mSortOrder = sortOrder;
    }

    public double getSortOrder(){
        return mSortOrder;
    }
}
