/*
 * Gson maps the server's New, Used and CertifiedUsed to these constants.
 */
package com.elmeza.driverconnect.domainobjects.legacy;

import com.google.gson.annotations.SerializedName;

public enum CarCondition {
    @SerializedName("New")
    NEW,

    @SerializedName("Used")
    USED,

    @SerializedName("CertifiedUsed")
    CERTIFIED_USED
}
