package com.elmeza.driverconnect.domainobjects;

import com.google.gson.annotations.SerializedName;

/**
 * How a loyalty transaction accrues toward the program: by points or by visits.
 */
public enum AccrualType {
    /**
     * These are the names Gson reads and writes in JSON for each constant.
     */
    @SerializedName("Points")
    POINTS,

    @SerializedName("Visits")
    VISITS
}
