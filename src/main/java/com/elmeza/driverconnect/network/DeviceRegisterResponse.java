package com.elmeza.driverconnect.network;

import com.google.gson.annotations.SerializedName;

/**
 * The id that the web service gives this device on registration.
 */
public class DeviceRegisterResponse extends BaseResponseCompat {

    /**
     * Gson fills this from the DeviceId key and leaves it null when the answer lacks that key.
     */
    @SerializedName("DeviceId")
    private String mDeviceId;

    public String getDeviceId() {
        return mDeviceId;
    }
}
