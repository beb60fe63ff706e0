/*
 * Holds an organization's loyalty accounts and name, built either from a JSON string through Gson
 * or from a Parcel when it is passed between Android components. The two Parcelable methods must
 * keep the same field order: writeToParcel writes the account list and then the name, and
 * readFromParcel reads them back in that order.
 */
package com.elmeza.driverconnect.domainobjects.legacy;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

@SuppressLint("NamingConvention")
public class Organization implements Parcelable {

    /**
     * The field names match the JSON keys exactly ("Accounts", "ID", "Name"), because with no
     * SerializedName annotations Gson maps keys by field name.
     */
    private List<LoyaltyAccount> Accounts;
    private String ID;
    private String Name;

    public Organization () {}


    // PARCELABLE IMPLEMENTATION

    protected Organization(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<Organization> CREATOR = new Parcelable.Creator<Organization>() {

        @Override
        public Organization createFromParcel(Parcel source) {
            return new Organization(source);
        }

        @Override
        public Organization[] newArray(int size) {
            return new Organization[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(Accounts);
        out.writeString(Name);
    }

    private void readFromParcel(Parcel in) {
        // createTypedArrayList pairs with writeTypedList above and rebuilds each account through
        // LoyaltyAccount.CREATOR.
        Accounts = in.createTypedArrayList(LoyaltyAccount.CREATOR);
        Name = in.readString();
    }

    // GETTERS / SETTERS

    public void setAccounts(List<LoyaltyAccount> accounts) {
        Accounts = accounts;
    }

    public List<LoyaltyAccount> getAccounts() {
        return Accounts;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getName() {
        return Name;
    }

    public static Organization fromJson(String organizationJson) {
        Organization organization = null;
        // A null or empty string gives null rather than an empty Organization, so callers must
        // check the result.
        if (!TextUtils.isEmpty(organizationJson)) {
            Gson gson = new Gson();
            organization = gson.fromJson(organizationJson, Organization.class);
        }
        return organization;
    }
}
