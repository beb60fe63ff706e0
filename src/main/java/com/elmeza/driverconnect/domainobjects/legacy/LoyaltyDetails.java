package com.elmeza.driverconnect.domainobjects.legacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Account Loyalty Details
 */

public class LoyaltyDetails implements Parcelable {

    /**
     * Point totals and tier progress for an account, with dates kept as strings exactly as
     * received.
     */
    @SerializedName("Points")
    private int                 mPoints;

    @SerializedName("PointHistory")
    private List<PointHistory>  mPointHistory;

    @SerializedName("RedemptionThreshold")
    private int                 mRedemptionThreshold;

    @SerializedName("CurrentTierName")
    private String              mCurrentTierName;

    @SerializedName("CurrentTierColor")
    private String              mCurrentTierColor;

    @SerializedName("NextTierCouponHeading")
    private String              mNextTierCouponHeading;

    @SerializedName("ProgramName")
    private String              mProgramName;

    @SerializedName("VisitsToNextTier")
    private int                 mVisitsToNextTier;

    @SerializedName("PointsToNextTier")
    private int                 mPointsToNextTier;

    @SerializedName("NextTierName")
    private String              mNextTierName;

    @SerializedName("TierCalcUpdate")
    private String              mTierCalcUpdate;

    @SerializedName("VisitsMaintainTier")
    private int                 mVisitsMaintainTier;

    @SerializedName("PointsMaintainTier")
    private int                 mPointsMaintainTier;

    @SerializedName("TierExpirationDate")
    private String              mTierExpirationDate;

    @SerializedName("TierVisitsBalance")
    private int                 mTierVisitsBalance;

    @SerializedName("TierPointsBalance")
    private int                 mTierPointsBalance;

    @SerializedName("TierQualifiedDate")
    private String              mTierQualifiedDate;

    @SerializedName("PointsToNextRedemption")
    private int                 mPointsToNextRedemption;

    public LoyaltyDetails() {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The parcel order here differs from the field order and must stay in step with
        // readFromParcel, not with the declarations.
        out.writeInt(mPoints);
        out.writeInt(mRedemptionThreshold);
        out.writeString(mCurrentTierName );
        out.writeString(mCurrentTierColor );
        // The history goes in fifth, after the tier color; a null list is written as a marker and
        // read back as null.
        out.writeTypedList(mPointHistory);
        out.writeString(mNextTierCouponHeading );
        out.writeString(mProgramName );
        out.writeInt(mVisitsToNextTier);
        out.writeInt(mPointsToNextTier);
        out.writeInt(mVisitsMaintainTier);
        out.writeInt(mPointsMaintainTier);
        out.writeInt(mTierVisitsBalance);
        out.writeInt(mTierPointsBalance);
        // The points to next redemption are written before the three tier dates and the next tier
        // name, not after them.
        out.writeInt(mPointsToNextRedemption);
        out.writeString(mTierQualifiedDate);
        out.writeString(mTierExpirationDate);
        out.writeString(mTierCalcUpdate);
        out.writeString(mNextTierName);
    }

    protected LoyaltyDetails(Parcel in) {
        readFromParcel(in);
    }

    // Reads in the same order as writeToParcel writes
    private void readFromParcel(Parcel in) {
        mPoints = in.readInt();
        mRedemptionThreshold = in.readInt();
        mCurrentTierName = in.readString();
        mCurrentTierColor = in.readString();
        // Null is possible here even though getPointHistory never returns null.
        mPointHistory = in.createTypedArrayList ( PointHistory.CREATOR );
        mNextTierCouponHeading = in.readString();
        mProgramName = in.readString();
        mVisitsToNextTier = in.readInt();
        mPointsToNextTier = in.readInt();
        mVisitsMaintainTier = in.readInt();
        mPointsMaintainTier = in.readInt();
        mTierVisitsBalance = in.readInt();
        mTierPointsBalance = in.readInt();
        mPointsToNextRedemption = in.readInt();
        mTierQualifiedDate = in.readString();
        mTierExpirationDate = in.readString();
        mTierCalcUpdate = in.readString();
        mNextTierName = in.readString();
    }

    public static final Creator<LoyaltyDetails> CREATOR = new Creator<LoyaltyDetails>() {
        @Override
        public LoyaltyDetails createFromParcel(Parcel in) {
            return new LoyaltyDetails(in);
        }

        @Override
        public LoyaltyDetails[] newArray(int size) {
            return new LoyaltyDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getPoints() {
        return mPoints;
    }

    public void setPoints(int points) {
        this.mPoints = points;
    }

    public List<PointHistory> getPointHistory() {
        // A missing history becomes an empty list stored in the field, so items added to the
        // result are kept.
        if ( this.mPointHistory == null ) {
            this.mPointHistory = new ArrayList<>();
        }
        return mPointHistory;
    }

    public void setPointHistory(List<PointHistory> pointHistory) {
        this.mPointHistory = pointHistory;
    }

    public int getRedemptionThreshold() {
        return mRedemptionThreshold;
    }

    public void setRedemptionThreshold(int mRedemptionThreshold) {
        this.mRedemptionThreshold = mRedemptionThreshold;
    }

    public String getmCurrentTierName() {
        return mCurrentTierName;
    }

    public void setmCurrentTierName(String mCurrentTierName) {
        this.mCurrentTierName = mCurrentTierName;
    }

    public String getmCurrentTierColor() {
        return mCurrentTierColor;
    }

    public void setmCurrentTierColor(String mCurrentTierColor) {
        this.mCurrentTierColor = mCurrentTierColor;
    }

    public String getmNextTierCouponHeading() {
        return mNextTierCouponHeading;
    }

    public void setmNextTierCouponHeading(String mNextTierCouponHeading) {
        this.mNextTierCouponHeading = mNextTierCouponHeading;
    }

    public String getmProgramName() {
        return mProgramName;
    }

    public void setmProgramName(String mProgramName) {
        this.mProgramName = mProgramName;
    }

    public int getmVisitsToNextTier() {
        return mVisitsToNextTier;
    }

    public void setmVisitsToNextTier(int mVisitsToNextTier) {
        this.mVisitsToNextTier = mVisitsToNextTier;
    }

    public int getmPointsToNextTier() {
        return mPointsToNextTier;
    }

    public void setmPointsToNextTier(int mPointsToNextTier) {
        this.mPointsToNextTier = mPointsToNextTier;
    }

    public String getmNextTierName() {
        return mNextTierName;
    }

    public void setmNextTierName(String mNextTierName) {
        this.mNextTierName = mNextTierName;
    }

    public String getmTierCalcUpdate() {
        return mTierCalcUpdate;
    }

    public void setmTierCalcUpdate(String mTierCalcUpdate) {
        this.mTierCalcUpdate = mTierCalcUpdate;
    }

    public int getmVisitsMaintainTier() {
        return mVisitsMaintainTier;
    }

    public void setmVisitsMaintainTier(int mVisitsMaintainTier) {
        this.mVisitsMaintainTier = mVisitsMaintainTier;
    }

    public int getmPointsMaintainTier() {
        return mPointsMaintainTier;
    }

    public void setmPointsMaintainTier(int mPointsMaintainTier) {
        this.mPointsMaintainTier = mPointsMaintainTier;
    }

    public String getmTierExpirationDate() {
        return mTierExpirationDate;
    }

    public void setmTierExpirationDate(String mTierExpirationDate) {
        this.mTierExpirationDate = mTierExpirationDate;
    }

    public int getmTierVisitsBalance() {
        return mTierVisitsBalance;
    }

    public void setmTierVisitsBalance(int mTierVisitsBalance) {
        this.mTierVisitsBalance = mTierVisitsBalance;
    }

    public int getmTierPointsBalance() {
        return mTierPointsBalance;
    }

    public void setmTierPointsBalance(int mTierPointsBalance) {
        this.mTierPointsBalance = mTierPointsBalance;
    }

    public String getmTierQualifiedDate() {
        return mTierQualifiedDate;
    }

    public void setmTierQualifiedDate(String mTierQualifiedDate) {
        this.mTierQualifiedDate = mTierQualifiedDate;
    }

    public int getmPointsToNextRedemption() {
        return mPointsToNextRedemption;
    }

    public void setmPointsToNextRedemption(int mPointsToNextRedemption) {
        this.mPointsToNextRedemption = mPointsToNextRedemption;
    }
}
