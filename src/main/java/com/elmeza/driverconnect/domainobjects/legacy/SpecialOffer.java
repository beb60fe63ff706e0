/*
 * A special offer message that adds a category name, a group name and an offer type to the fields
 * it inherits from JourneyMessage. It is filled by Gson through the SerializedName keys, by
 * fromJson from an org.json object, or from a Parcel. The parcel constructor reads the superclass
 * fields first and then the category, group and offer type. This matches writeToParcel, which
 * calls the superclass before writing the same three values.
 */
package com.elmeza.driverconnect.domainobjects.legacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.elmeza.driverconnect.utils.JsonHelper;
import com.google.gson.annotations.SerializedName;
import com.imobile3.toolkit.utils.iM3ParcelHelper;

import org.json.JSONObject;

public class SpecialOffer extends JourneyMessage implements Parcelable {

    /**
     * The JSON key "CategoryName" feeds the group name and "CategoryGroupName" feeds the category
     * name. fromJson keeps this same crossed mapping, so both paths agree.
     */
    @SerializedName("CategoryName")
    private String mGroupName;

    @SerializedName("CategoryGroupName")
    private String mCategoryName;       // "Vehicles", "Service & Parts", etc.

    @SerializedName("OfferType")
    private OfferType mOfferType;

    public static final String CATEGORY_SERVICE_AND_PARTS = "Service & Parts";
    public static final String CATEGORY_VEHICLES = "Vehicles";

    public SpecialOffer() {
        super();
    }

    private SpecialOffer(Parcel in) {
        // This must run before the reads below, because writeToParcel wrote the superclass fields
        // first.
        super(in);
        mCategoryName = in.readString();
        mGroupName = in.readString();
        mOfferType = iM3ParcelHelper.readEnum(in, OfferType.class);
    }


    public static final Creator<SpecialOffer> CREATOR = new Parcelable.Creator<SpecialOffer>() {

        @Override
        public SpecialOffer createFromParcel(Parcel source) {
            return new SpecialOffer(source);
        }

        @Override
        public SpecialOffer[] newArray(int size) {
            return new SpecialOffer[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mCategoryName);
        dest.writeString(mGroupName);
        iM3ParcelHelper.writeEnum(dest, mOfferType);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public String getCategoryName() {
        return mCategoryName;
    }

    public void setCategoryName(String categoryName) {
        mCategoryName = categoryName;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }

    public OfferType getOfferType() {
        return mOfferType;
    }

    /**
     * Converts the numeric id from JSON through OfferType.from; fromJson relies on this overload.
     */
    public void setOfferType(int offerTypeId) {
        setOfferType(OfferType.from(offerTypeId));
    }

    public void setOfferType(OfferType type) {
        mOfferType = type;
    }

    public static SpecialOffer fromJson(JSONObject offerJson) {
        SpecialOffer offer = new SpecialOffer();
        offer.setImageUrl(JsonHelper.getString(offerJson, "ImageUrl"));
        offer.setDeliveryDate(JsonHelper.getString(offerJson, "DeliveryDate"));
        offer.setExpiryDate(JsonHelper.getString(offerJson, "ExpiryDate"));
        offer.setClickThruUrl(JsonHelper.getString(offerJson, "ClickThruUrl"));
        // optInt returns 0 when a key is missing, so the id, ActiveFor and the offer type id fall
        // back to 0 instead of throwing. optBoolean likewise gives false for a missing digital
        // wallet flag.
        offer.setId(offerJson.optInt("MessageWk"));
        offer.setActiveFor(offerJson.optInt("ActiveFor"));
        offer.setTitle(JsonHelper.getString(offerJson, "Title"));
        offer.setCategoryName(JsonHelper.getString(offerJson, "CategoryGroupName"));
        offer.setGroupName(JsonHelper.getString(offerJson, "CategoryName"));
        offer.setOfferType(offerJson.optInt("OfferType"));
        offer.setDigitalWalletEnabled(offerJson.optBoolean("IsDigitalWalletEnabled"));
        offer.setDigitalPassUrl(JsonHelper.getString(offerJson,"DigitalPassUrl"));
        return offer;
    }


}
