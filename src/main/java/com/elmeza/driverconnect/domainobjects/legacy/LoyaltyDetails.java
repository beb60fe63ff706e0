/*
 * Holds an account's loyalty data as Gson maps it from JSON, including a list of PointHistory
 * entries, and passes it through a Parcel. The Parcel constructor hands off to readFromParcel,
 * which must mirror writeToParcel field by field. That order is not the declaration order, so both
 * methods must be edited together. getPointHistory never returns null and creates and stores an
 * empty list when needed, while the other getters return fields as stored.
 */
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
     * Ints default to 0 and strings to null when their key is missing from the JSON.
     */
    @SerializedName("Points")
    private int                 mPoints;

    /**
     * May be null after Gson parsing or after setPointHistory(null); getPointHistory handles that
     * case.
     */
    @SerializedName("PointHistory")
    private List<PointHistory>  mPointHistory;

    @SerializedName("RedemptionThreshold")
    private int                 mRedemptionThreshold;

    /**
     * Kept as the raw string from the JSON; nothing here parses it.
     */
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

    /**
     * Like the other date fields here, this stays an unparsed string.
     */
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
        // Two ints come first, then two strings, then the history list; reading in any other order
        // would misread every later field.
        out.writeInt(mPoints);
        out.writeInt(mRedemptionThreshold);
        out.writeString(mCurrentTierName );
        out.writeString(mCurrentTierColor );
        // writeTypedList writes the list size and then each entry through PointHistory's
        // writeToParcel, or -1 when the list is null. Example: with 3 entries, the count 3 goes
        // first, and createTypedArrayList reads it back to build 3 entries.
        out.writeTypedList(mPointHistory);
        out.writeString(mNextTierCouponHeading );
        out.writeString(mProgramName );
        // Seven ints follow in this order, ending with mPointsToNextRedemption, and then the four
        // strings.
        out.writeInt(mVisitsToNextTier);
        out.writeInt(mPointsToNextTier);
        out.writeInt(mVisitsMaintainTier);
        out.writeInt(mPointsMaintainTier);
        out.writeInt(mTierVisitsBalance);
        out.writeInt(mTierPointsBalance);
        out.writeInt(mPointsToNextRedemption);
        out.writeString(mTierQualifiedDate);
        out.writeString(mTierExpirationDate);
        out.writeString(mTierCalcUpdate);
        out.writeString(mNextTierName);
    }

    /**
     * Delegates to readFromParcel, so all parcel reading lives in one place.
     */
    protected LoyaltyDetails(Parcel in) {
        readFromParcel(in);
    }

    // Reads in the same order as writeToParcel writes
    private void readFromParcel(Parcel in) {
        mPoints = in.readInt();
        mRedemptionThreshold = in.readInt();
        mCurrentTierName = in.readString();
        mCurrentTierColor = in.readString();
        // createTypedArrayList gives null when -1 was written for a null list, so this field can
        // come back null.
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

    /**
     * Android uses CREATOR to rebuild single instances and arrays when it reads this type from a
     * Parcel.
     */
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
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * These accessors store and return fields as given, with no range checks, so negative counts
     * pass through unchanged.
     */
    public int getPoints() {
        return mPoints;
    }

    public void setPoints(int points) {
        this.mPoints = points;
    }

    public List<PointHistory> getPointHistory() {
        // Example: after parsing JSON with no PointHistory key, the first call stores a new empty
        // list. Items a caller adds to it stay in this object, because the same list is returned
        // each time.
        if ( this.mPointHistory == null ) {
            this.mPointHistory = new ArrayList<>();
        }
        return mPointHistory;
    }

    /**
     * Stores the given list itself; passing null makes the next getPointHistory create a fresh
     * empty list.
     */
    public void setPointHistory(List<PointHistory> pointHistory) {
        this.mPointHistory = pointHistory;
    }

    public int getRedemptionThreshold() {
        return mRedemptionThreshold;
    }

    public void setRedemptionThreshold(int redemptionThreshold) {
        this.mRedemptionThreshold = redemptionThreshold;
    }

    public String getCurrentTierName() {
        return mCurrentTierName;
    }

    public void setCurrentTierName(String currentTierName) {
        this.mCurrentTierName = currentTierName;
    }

    public String getCurrentTierColor() {
        return mCurrentTierColor;
    }

    public void setCurrentTierColor(String currentTierColor) {
        this.mCurrentTierColor = currentTierColor;
    }

    public String getNextTierCouponHeading() {
        return mNextTierCouponHeading;
    }

    public void setNextTierCouponHeading(String nextTierCouponHeading) {
        this.mNextTierCouponHeading = nextTierCouponHeading;
    }

    public String getProgramName() {
        return mProgramName;
    }

    public void setProgramName(String programName) {
        this.mProgramName = programName;
    }

    public int getVisitsToNextTier() {
        return mVisitsToNextTier;
    }

    public void setVisitsToNextTier(int visitsToNextTier) {
        this.mVisitsToNextTier = visitsToNextTier;
    }

    public int getPointsToNextTier() {
        return mPointsToNextTier;
    }

    public void setPointsToNextTier(int pointsToNextTier) {
        this.mPointsToNextTier = pointsToNextTier;
    }

    public String getNextTierName() {
        return mNextTierName;
    }

    public void setNextTierName(String nextTierName) {
        this.mNextTierName = nextTierName;
    }

    public String getTierCalcUpdate() {
        return mTierCalcUpdate;
    }

    public void setTierCalcUpdate(String tierCalcUpdate) {
        this.mTierCalcUpdate = tierCalcUpdate;
    }

    public int getVisitsMaintainTier() {
        return mVisitsMaintainTier;
    }

    public void setVisitsMaintainTier(int visitsMaintainTier) {
        this.mVisitsMaintainTier = visitsMaintainTier;
    }

    public int getPointsMaintainTier() {
        return mPointsMaintainTier;
    }

    public void setPointsMaintainTier(int pointsMaintainTier) {
        this.mPointsMaintainTier = pointsMaintainTier;
    }

    public String getTierExpirationDate() {
        return mTierExpirationDate;
    }

    public void setTierExpirationDate(String tierExpirationDate) {
        this.mTierExpirationDate = tierExpirationDate;
    }

    public int getTierVisitsBalance() {
        return mTierVisitsBalance;
    }

    public void setTierVisitsBalance(int tierVisitsBalance) {
        this.mTierVisitsBalance = tierVisitsBalance;
    }

    public int getTierPointsBalance() {
        return mTierPointsBalance;
    }

    public void setTierPointsBalance(int tierPointsBalance) {
        this.mTierPointsBalance = tierPointsBalance;
    }

    public String getTierQualifiedDate() {
        return mTierQualifiedDate;
    }

    public void setTierQualifiedDate(String tierQualifiedDate) {
        this.mTierQualifiedDate = tierQualifiedDate;
    }

    public int getPointsToNextRedemption() {
        return mPointsToNextRedemption;
    }

    public void setPointsToNextRedemption(int pointsToNextRedemption) {
        this.mPointsToNextRedemption = pointsToNextRedemption;
    }
}
