/*
 * Holds one message as Gson maps it from JSON by the SerializedName keys, and carries it between
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the twelve
 * fields in the same order: two ints first, then eight strings, then the two booleans through
 * iM3ParcelHelper. A field added to one must be added at the same position in the other. Gson
 * builds instances through the public no-argument constructor, so keys missing from the JSON leave
 * 0, false or null.
 */
package com.elmeza.driverconnect.domainobjects.legacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.imobile3.toolkit.utils.iM3ParcelHelper;

public class JourneyMessage implements Parcelable {

    @SerializedName("MessageWk")
    private int mId;

    @SerializedName("ActiveFor")
    private int mActiveFor;

    @SerializedName("MessageTypeNk")
    private String mType;

    @SerializedName("MessageLevel")
    private String mLevel;

    /**
     * Dates are kept as the raw strings from the JSON; nothing here parses or checks them.
     */
    @SerializedName("DeliveryDate")
    private String mDeliveryDate;

    @SerializedName("ExpiryDate")
    private String mExpiryDate;

    @SerializedName("Title")
    private String mTitle;

    @SerializedName("ImageUrl")
    private String mImageUrl;

    @SerializedName("ClickThruUrl")
    private String mClickThruUrl;

    @SerializedName("DigitalPassUrl")
    private String mDigitalPassUrl;

    @SerializedName("IsDigitalWalletEnabled")
    private boolean mIsDigitalWalletEnabled;

    @SerializedName("IsDownloadIncentiveOffer")
    private boolean mIsDownloadIncentiveOffer;

    public JourneyMessage() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the format the Parcel constructor reads back. There is no tag per field,
        // so swapping two strings here would silently swap their values.
        dest.writeInt(mId);
        dest.writeInt(mActiveFor);
        dest.writeString(mType);
        dest.writeString(mLevel);
        dest.writeString(mDeliveryDate);
        dest.writeString(mExpiryDate);
        dest.writeString(mTitle);
        dest.writeString(mImageUrl);
        dest.writeString(mClickThruUrl);
        dest.writeString(mDigitalPassUrl);
        // Booleans go through iM3ParcelHelper, so the constructor must read them with its matching
        // readBoolean.
        iM3ParcelHelper.writeBoolean(dest, mIsDigitalWalletEnabled);
        iM3ParcelHelper.writeBoolean(dest, mIsDownloadIncentiveOffer);
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected JourneyMessage(Parcel in) {
        mId = in.readInt();
        mActiveFor = in.readInt();
        mType = in.readString();
        mLevel = in.readString();
        mDeliveryDate = in.readString();
        mExpiryDate = in.readString();
        mTitle = in.readString();
        mImageUrl = in.readString();
        mClickThruUrl = in.readString();
        mDigitalPassUrl = in.readString();
        mIsDigitalWalletEnabled = iM3ParcelHelper.readBoolean(in);
        mIsDownloadIncentiveOffer = iM3ParcelHelper.readBoolean(in);
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays when it reads this type from a
     * Parcel.
     */
    public static final Creator<JourneyMessage> CREATOR = new Creator<JourneyMessage>() {
        @Override
        public JourneyMessage createFromParcel(Parcel source) {
            return new JourneyMessage(source);
        }

        @Override
        public JourneyMessage[] newArray(int size) {
            return new JourneyMessage[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Getters and setters only return and store the fields, with no checks, so any int passes
     * through unchanged.
     */
    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public int getActiveFor() {
        return mActiveFor;
    }

    public void setActiveFor(int activeFor) {
        this.mActiveFor = activeFor;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getLevel() {
        return mLevel;
    }

    public void setLevel(String level) {
        this.mLevel = level;
    }

    public String getDeliveryDate() {
        return mDeliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.mDeliveryDate = deliveryDate;
    }

    public String getExpiryDate() {
        return mExpiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.mExpiryDate = expiryDate;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public String getClickThruUrl() {
        return mClickThruUrl;
    }

    public void setClickThruUrl(String clickThruUrl) {
        this.mClickThruUrl = clickThruUrl;
    }

    public String getDigitalPassUrl() {
        return mDigitalPassUrl;
    }

    public void setDigitalPassUrl(String digitalPassUrl) {
        this.mDigitalPassUrl = digitalPassUrl;
    }

    public boolean isDigitalWalletEnabled() {
        return mIsDigitalWalletEnabled;
    }

    public void setDigitalWalletEnabled(boolean isDigitalWalletEnabled) {
        mIsDigitalWalletEnabled = isDigitalWalletEnabled;
    }

    public boolean isDownloadIncentiveOffer() {
        return mIsDownloadIncentiveOffer;
    }

    public void setDownloadIncentiveOffer(boolean isDownloadIncentiveOffer) {
        this.mIsDownloadIncentiveOffer = isDownloadIncentiveOffer;
    }
}
