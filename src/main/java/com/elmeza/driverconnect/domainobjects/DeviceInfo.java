/*
 * Carried as a Parcelable Intent extra to DmeWebService and sent by Gson under the SerializedName
 * keys. The parcel's read order must match its write order.
 */
package com.elmeza.driverconnect.domainobjects;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * This device as the web service knows it: its registered id, its push channel and its OS.
 */
public class DeviceInfo implements Parcelable {

    @SerializedName("DeviceId")
    private String mDeviceId;

    @SerializedName("ChannelId")
    private String mChannelId;

    /**
     * Platform and OS version are set when the object is built; a parcel's values replace them, so
     * they keep the sending process's values.
     */
    @SerializedName("Platform")
    private String mPlatform = "Android";

    @SerializedName("OsVersion")
    private String mOsVersion = Build.VERSION.RELEASE;

    public DeviceInfo(String deviceId, String channelId) {
        mDeviceId = deviceId;
        mChannelId = channelId;
    }

    /**
     * Reads in the order writeToParcel writes: id, channel, platform, OS version. If one side is
     * reordered, fields are silently swapped.
     */
    protected DeviceInfo(Parcel in) {
        mDeviceId = in.readString();
        mChannelId = in.readString();
        mPlatform = in.readString();
        mOsVersion = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDeviceId);
        dest.writeString(mChannelId);
        dest.writeString(mPlatform);
        dest.writeString(mOsVersion);
    }

    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel source) {
            return new DeviceInfo(source);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
