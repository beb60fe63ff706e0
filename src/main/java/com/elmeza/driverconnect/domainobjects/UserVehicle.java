/*
 * Adds year, make and model to the fields held by LinkedDomainObject. In the parcel the
 * superclass's data comes first, then these three strings, in the same order on both sides.
 */
package com.elmeza.driverconnect.domainobjects;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * A car in the user's account; its links include those to the car's service invoices.
 */
public class UserVehicle extends LinkedDomainObject {

    @SerializedName("Year")
    private String mYear;

    @SerializedName("Make")
    private String mMake;

    @SerializedName("Model")
    private String mModel;

    public UserVehicle() {
    }

    protected UserVehicle(Parcel in) {
        // The superclass must read first, because it wrote first in writeToParcel.
        super(in);
        mYear = in.readString();
        mMake = in.readString();
        mModel = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mYear);
        dest.writeString(mMake);
        dest.writeString(mModel);
    }

    public static final Creator<UserVehicle> CREATOR = new Creator<UserVehicle>() {
        @Override
        public UserVehicle createFromParcel(Parcel source) {
            return new UserVehicle(source);
        }

        @Override
        public UserVehicle[] newArray(int size) {
            return new UserVehicle[size];
        }
    };

    /**
     * Year, make and model, e.g. "2015 Audi A4".
     */
    public String getName() {
        // Plain concatenation: a missing part prints as the text null, so year 2015, make absent
        // and model A4 give "2015 null A4".
        return mYear + " " + mMake + " " + mModel;
    }
}
