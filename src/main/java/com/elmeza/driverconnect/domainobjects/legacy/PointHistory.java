/*
 * Represents one loyalty point transaction: its amount, date, description, transaction number,
 * points, type, points expiry date and accrual type. Gson fills it from JSON using the
 * SerializedName keys. The Parcelable pair writeToParcel and readFromParcel copies the same eight
 * values so an entry can travel in an Intent or Bundle. The two parcel methods depend on each
 * other's order, and that order differs from the order the fields are declared in.
 */
package com.elmeza.driverconnect.domainobjects.legacy;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.elmeza.driverconnect.domainobjects.AccrualType;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.imobile3.toolkit.utils.iM3ParcelHelper;

public class PointHistory implements Parcelable {

    /**
     * The JSON keys differ from the field names, and the SerializedName values are the keys the
     * server payload must use.
     */
    @SerializedName ("Amount")
    private double mAmount;

    @SerializedName("Date")
    private String mDate;

    @SerializedName ("Description")
    private String mDescription;

    @SerializedName ("TransactionNumber")
    private int mNumber;

    @SerializedName ("Points")
    private int mPoints;

    @SerializedName ("PointsExpirationDate")
    private String mPointsExpirationDate;

    @SerializedName ("TransactionType")
    private String mType;

    @SerializedName ("AccrualType")
    private AccrualType mAccrualType;


    public PointHistory () {}


    // PARCELABLE IMPLEMENTATION

    protected PointHistory(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<PointHistory> CREATOR = new Parcelable.Creator<PointHistory>() {

        @Override
        public PointHistory createFromParcel(Parcel source) {
            return new PointHistory(source);
        }

        @Override
        public PointHistory[] newArray(int size) {
            return new PointHistory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(mAmount);
        out.writeString(mDate);
        out.writeString(mDescription);
        out.writeInt(mNumber);
        out.writeInt(mPoints);
        // The type is written before the expiration date even though the fields are declared the
        // other way round. readFromParcel reads them in this same order, so swapping them on only
        // one side would put the expiry date into mType.
        out.writeString(mType);
        out.writeString(mPointsExpirationDate);
        // The enum is written through the toolkit helper and must be read back with its readEnum
        // counterpart at the end of readFromParcel.
        iM3ParcelHelper.writeEnum(out, mAccrualType);
    }

    private void readFromParcel(Parcel in) {
        mAmount = in.readDouble();
        mDate = in.readString();
        mDescription = in.readString();
        mNumber = in.readInt();
        mPoints = in.readInt();
        mType = in.readString();
        mPointsExpirationDate = in.readString();
        // Every value is read in exactly the order writeToParcel wrote it, so a new field has to
        // go at the same position in both methods.
        mAccrualType = iM3ParcelHelper.readEnum(in, AccrualType.class);
    }


    // GETTERS / SETTERS

    public void setAmount(double amount) {
        mAmount = amount;
    }

    public double getAmount () {
        return mAmount;
    }

    public void setDate (String date) {
        mDate = date;
    }

    public String getDate () {
        return mDate;
    }

    public void setDescription (String description) {
        mDescription = description;
    }

    public String getDescription () {
        return mDescription;
    }

    public void setNumber (int number) {
        mNumber = number;
    }

    public int getNumber () {
        return mNumber;
    }

    public void setPoints (int points) {
        mPoints = points;
    }

    public int getPoints () {
        return mPoints;
    }

    public void setPointsExpirationDate (String date) {
        mPointsExpirationDate = date;
    }

    public String getPointsExpirationDate () {
        return mPointsExpirationDate;
    }

    public void setType (String type) {
        mType = type;
    }

    public String getType () {
        return mType;
    }

    public AccrualType getAccrualType() {
        return mAccrualType;
    }

    public void setAccrualType(AccrualType type) {
        mAccrualType = type;
    }

    public static PointHistory fromJson(String pointHistoryJson) {
        PointHistory pointHistory = null;
        // Null or empty input gives null instead of an empty history entry.
        if (!TextUtils.isEmpty(pointHistoryJson)) {
            Gson gson = new Gson();
            pointHistory = gson.fromJson(pointHistoryJson, PointHistory.class);
        }
        return pointHistory;
    }
}
