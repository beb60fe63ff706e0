/*
 * Read by Gson and carried between components as a Parcelable. The code is written as an int and
 * then the message, and read back in that order.
 */
package com.elmeza.driverconnect.domainobjects.legacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The status that the web service puts in its answers: a status code (1 is an error) and a
 * message.
 */
public class StatusMessage implements Parcelable {

    @SerializedName("Status")
    private int mStatus;

    @SerializedName("Message")
    private String mMessage;

    public StatusMessage() {
    }

    /**
     * Reads the status before the message, matching writeToParcel; if either side is reordered,
     * the parcel is read wrongly.
     */
    protected StatusMessage(Parcel in) {
        mStatus = in.readInt();
        mMessage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStatus);
        dest.writeString(mMessage);
    }

    public static final Creator<StatusMessage> CREATOR = new Creator<StatusMessage>() {
        @Override
        public StatusMessage createFromParcel(Parcel source) {
            return new StatusMessage(source);
        }

        @Override
        public StatusMessage[] newArray(int size) {
            return new StatusMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compare this against 1 to detect an error; other values are not interpreted here.
     */
    public int getStatus() {
        return mStatus;
    }

    public String getMessage() {
        return mMessage;
    }
}
