/*
 * Filled by Gson only. A number whose key is absent from the JSON reads as 0, and a boolean as
 * false.
 */
package com.elmeza.driverconnect.domainobjects.legacy;

import com.google.gson.annotations.SerializedName;

/**
 * A car of the showroom: one in stock when listing inventory, or a model with its lowest price
 * and number in stock when listing makes and models.
 */
public class ShowroomCar {

    @SerializedName("Name")
    private String mName;

    @SerializedName("Price")
    private double mPrice;

    /**
     * For a model in the make-and-model listing, this is the lowest price, while Price belongs to
     * one car in stock.
     */
    @SerializedName("MinPrice")
    private double mMinPrice;

    @SerializedName("DistanceFromUser")
    private double mDistanceFromUser;

    @SerializedName("ExteriorColor")
    private String mExteriorColor;

    @SerializedName("VehicleCount")
    private int mVehicleCount;

    @SerializedName("ImageUrl")
    private String mImageUrl;

    /**
     * If the server sends a condition string that matches none of CarCondition's names, Gson
     * leaves this null.
     */
    @SerializedName("Condition")
    private CarCondition mCondition;

    @SerializedName("IsCpoBadgeUploaded")
    private boolean mIsCpoBadgeUploaded;

    @SerializedName("DisplayPricingDisclaimerAsterisk")
    private boolean mDisplayPricingDisclaimerAsterisk;

    public String getName() {
        return mName;
    }

    public double getPrice() {
        return mPrice;
    }

    public double getMinPrice() {
        return mMinPrice;
    }

    public double getDistanceFromUser() {
        return mDistanceFromUser;
    }

    public String getExteriorColor() {
        return mExteriorColor;
    }

    /**
     * The number of cars in stock for a model listing; it stays 0 for a single car in stock.
     */
    public int getVehicleCount() {
        return mVehicleCount;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public CarCondition getCondition() {
        return mCondition;
    }

    public boolean isCpoBadgeUploaded() {
        return mIsCpoBadgeUploaded;
    }

    public boolean displayPricingDisclaimerAsterisk() {
        return mDisplayPricingDisclaimerAsterisk;
    }
}
