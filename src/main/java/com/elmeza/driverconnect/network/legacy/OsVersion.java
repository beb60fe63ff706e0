/*
 * Wraps a single OS version string as a Parcelable. It is written and read as one string, so the
 * parcel layout is just that value, and a null string round-trips as null.
 */
package com.elmeza.driverconnect.network.legacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OsVersion implements Parcelable {

    /**
     * The version stays null until setOsVersion is called.
     */
    public OsVersion() {
    }

    /**
     * CREATOR uses this to rebuild an instance from a parcel holding one string.
     */
    protected OsVersion(Parcel in) {
        readFromParcel(in);
    }

    @SerializedName("")
    private String mOsVersion;

    public static final Parcelable.Creator<OsVersion> CREATOR = new Parcelable.Creator<OsVersion>() {

        @Override
        public OsVersion createFromParcel(Parcel source)
        {
            return new OsVersion(source);
        }

        @Override
        public OsVersion[] newArray(int size)
        {
            return new OsVersion[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mOsVersion);
    }
    private void readFromParcel(Parcel in) {
        this.mOsVersion = in.readString();
    }

    public void setOsVersion(String osVersion) {
        this.mOsVersion = osVersion;
    }

    public String getOsVersion(){
        return mOsVersion;
    }
}
