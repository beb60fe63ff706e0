/*
 * Filled by Gson only, with no setters. A key missing from the JSON leaves its number at 0 and the
 * title null.
 */
package com.elmeza.driverconnect.domainobjects;

import com.google.gson.annotations.SerializedName;

/**
 * A dealer store, with the title of its own side menu entry and the geofence around it.
 */
public class StoreDetails {

    @SerializedName("StoreId")
    private int mId;

    @SerializedName("AdditionalMenuOptionTitle")
    private String mAdditionalMenuOptionTitle;

    /**
     * GeofenceTracker turns this id into the geofence request id, so two stores with the same
     * geofence id replace each other's fence.
     */
    @SerializedName("GeofenceId")
    private int mGeofenceId;

    @SerializedName("Latitude")
    private double mLatitude;

    @SerializedName("Longitude")
    private double mLongitude;

    /**
     * Passed directly to setCircularRegion as the fence radius.
     */
    @SerializedName("GeofenceRadius")
    private float mGeofenceRadius;

    public int getId() {
        return mId;
    }

    public String getAdditionalMenuOptionTitle() {
        return mAdditionalMenuOptionTitle;
    }

    public int getGeofenceId() {
        return mGeofenceId;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /**
     * In meters.
     */
    public float getGeofenceRadius() {
        return mGeofenceRadius;
    }
}
