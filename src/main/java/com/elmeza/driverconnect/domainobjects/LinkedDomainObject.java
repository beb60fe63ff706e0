/*
 * Holds the list of links that Gson parses from a JSON "Links" array, passes it through a Parcel,
 * and looks links up by name. findLink and findLinks both compare against the name given and treat
 * a null list as having no links.
 */
package com.elmeza.driverconnect.domainobjects;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LinkedDomainObject implements Parcelable {

    @SerializedName("Links")
    private List<Link> mLinks;

    public LinkedDomainObject() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads this list back with Link.CREATOR, so the write and the read
        // must stay in step.
        dest.writeTypedList(mLinks);
    }

    protected LinkedDomainObject(Parcel in) {
        mLinks = in.createTypedArrayList(Link.CREATOR);
    }

    public static final Creator<LinkedDomainObject> CREATOR = new Creator<LinkedDomainObject>() {
        @Override
        public LinkedDomainObject createFromParcel(Parcel source) {
            return new LinkedDomainObject(source);
        }

        @Override
        public LinkedDomainObject[] newArray(int size) {
            return new LinkedDomainObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Link> getLinks() {
        return mLinks;
    }

    public void setLinks(List<Link> links) {
        mLinks = links;
    }

    /**
     * Returns the first link whose name matches, or null when none does.
     */
    public Link findLink(@NonNull String name) {
        if (getLinks() != null) {
            for (Link link : getLinks()) {
                if (name.equals(link.getName())) {
                    return link;
                }
            }
        }

        return null;
    }

    /**
     * Returns every match in list order in a new list, which is empty rather than null when
     * nothing matches.
     */
    public List<Link> findLinks(@NonNull String name) {
        List<Link> links = new ArrayList<>();

        if (getLinks() != null) {
            for (Link link : getLinks()) {
                if (name.equals(link.getName())) {
                    links.add(link);
                }
            }
        }

        return links;
    }

    public Link getSelfLink() {
        return findLink("_self");
    }
}
