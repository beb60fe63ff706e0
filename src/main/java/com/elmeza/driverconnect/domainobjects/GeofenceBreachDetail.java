package com.elmeza.driverconnect.domainobjects;

import com.elmeza.driverconnect.services.GeofencesTransitionService.TransitionType;
import com.google.gson.annotations.SerializedName;

/**
 * One entry into or exit from a store's geofence, as reported to the web service.
 */
public class GeofenceBreachDetail {

    /**
     * The field names are the JSON keys sent to the web service.
     */
    @SerializedName("GeofenceId")
    private int mGeofenceId;

    @SerializedName("StoreId")
    private int mStoreId;

    /**
     * Kept as the transition type's int value rather than the enum, so the number is what gets
     * serialized.
     */
    @SerializedName("BoundaryType")
    private int mBoundaryType;

    /**
     * Coordinates and time are sent as text, in whatever format the caller supplies.
     */
    @SerializedName("Latitude")
    private String mLatitude;

    @SerializedName("Longitude")
    private String mLongitude;

    @SerializedName("Timestamp")
    private String mTimestamp;

    public void setGeofenceId(int geofenceId) {
        mGeofenceId = geofenceId;
    }

    public void setStoreId(int storeId) {
        mStoreId = storeId;
    }

    /**
     * Sent as the type's value: 1 for an entry, 0 for an exit.
     */
    public void setBoundaryType(TransitionType type) {
        mBoundaryType = type.getValue();
    }

    public void setLatitude(String latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(String longitude) {
        mLongitude = longitude;
    }

    public void setTimestamp(String timestamp) {
        mTimestamp = timestamp;
    }
}
