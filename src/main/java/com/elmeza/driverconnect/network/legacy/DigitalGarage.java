package com.elmeza.driverconnect.network.legacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper for image url.
 *
 */
public class DigitalGarage implements Parcelable {

    public DigitalGarage() {
    }

    /**
     * Used by CREATOR when rebuilding from a parcel; all field restoring happens in
     * readFromParcel.
     */
    protected DigitalGarage(Parcel in) {
        readFromParcel(in);
    }

    @SerializedName("image")
    private String mImageUrl;

    public static final Parcelable.Creator<DigitalGarage> CREATOR = new Parcelable.Creator<DigitalGarage>() {

        @Override
        public DigitalGarage createFromParcel(Parcel source) {
            return new DigitalGarage(source);
        }

        @Override
        public DigitalGarage[] newArray(int size) {
            return new DigitalGarage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the image url to the parcel.
     *
     * @param dest  instance of Parcel, where image url string stored.
     * @param flags additional flags about how the object should be written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel carries only this one string; readFromParcel reads it back as the single
        // value, so any field added here must be written and read in the same position.
        dest.writeString(this.mImageUrl);
    }

    private void readFromParcel(Parcel in) {
        // A null url written by writeString comes back as null.
        this.mImageUrl = in.readString();
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }


}
