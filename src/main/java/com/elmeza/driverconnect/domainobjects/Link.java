/*
 * Read by Gson and parceled as a name and href pair. The Parcel constructor must read the two
 * strings in the order writeToParcel writes them: name, then href.
 */
package com.elmeza.driverconnect.domainobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A named link to another resource of the web service; the href may be relative to its base URL.
 */
public class Link implements Parcelable {

    @SerializedName("Name")
    private String mName;

    @SerializedName("Href")
    private String mHref;

    /**
     * The href is stored as given; nothing here resolves a relative href against a base URL.
     */
    public Link(String name, String href) {
        mName = name;
        mHref = href;
    }

    protected Link(Parcel in) {
        mName = in.readString();
        mHref = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mHref);
    }

    public static final Creator<Link> CREATOR = new Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel source) {
            return new Link(source);
        }

        @Override
        public Link[] newArray(int size) {
            return new Link[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return mName;
    }

    public String getHref() {
        return mHref;
    }
}
