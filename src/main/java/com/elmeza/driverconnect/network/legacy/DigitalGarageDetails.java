/*
 * Holds the content of one digital garage screen: a lock flag, slide images, intro, title and
 * download texts, an app URL and the locked version strings. It moves between components as a
 * Parcelable. Each field takes its Gson JSON key from @SerializedName. writeToParcel and the
 * private readFromParcel keep the parcel form in step, and a parcel comes back only through the
 * Parcel constructor that CREATOR calls. The slide images are nested DigitalGarage objects, so
 * their own parcel layout is embedded inside this one.
 */
package com.elmeza.driverconnect.network.legacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *
 * Wrapper for Digital Garage
 */
public class DigitalGarageDetails implements Parcelable {

    /**
     * JSON key versionsLocked holds a list of version strings. It stays null if the key is absent
     * and no setter is called.
     */
    @SerializedName("versionsLocked")
    private List<String> mVersionsLocked;

    public void setVersionsLocked(List<String> versionsLocked) {
        this.mVersionsLocked = versionsLocked;
    }

    public List<String> getVersionsLocked() {
        return mVersionsLocked;
    }

    @SerializedName("androidAppUrl")
    private String mAppUrl;

    public String getAppUrl() {
        return mAppUrl;
    }

    public void setAppUrl(String appUrl) {
        this.mAppUrl = appUrl;
    }
    /**
     * No-argument constructor for building an instance by hand or by JSON mapping; every field
     * starts as null or false.
     */
    public DigitalGarageDetails() {
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel; only CREATOR and subclasses
     * reach it.
     */
    protected DigitalGarageDetails(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<DigitalGarageDetails> CREATOR = new Parcelable.Creator<DigitalGarageDetails>() {

        @Override
        public DigitalGarageDetails createFromParcel(Parcel source) {
            return new DigitalGarageDetails(source);
        }

        @Override
        public DigitalGarageDetails[] newArray(int size) {
            return new DigitalGarageDetails[size];
        }
    };

    /**
     * Parceled as one byte, 1 for true and 0 for false, and read back as true for any non-zero
     * byte.
     */
    @SerializedName("isLocked")
    private boolean mIsLocked;

    /**
     * Each element is a DigitalGarage carrying one image URL. A null list comes back from the
     * parcel as null, not as an empty list.
     */
    @SerializedName("slideImageUrls")
    private List<DigitalGarage> mSlideImageUrls;

    @SerializedName("introText")
    private String mIntroText;

    @SerializedName("titleText")
    private String mTitleText;

    @SerializedName("downloadImageUrl")
    private String mDownloadImageUrl;

    @SerializedName("downloadText")
    private String mDownloadText;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the digital garage fields to the parcel.
     *
     * @param dest  instance of Parcel, where image item fields stored.
     * @param flags additional flags about how the object should be written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the parcel layout that readFromParcel replays, so a new
        // field has to be appended at the same position on both sides.
        dest.writeByte(this.mIsLocked ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.mSlideImageUrls);
        dest.writeString(this.mIntroText);
        dest.writeString(this.mTitleText);
        dest.writeString(this.mDownloadImageUrl);
        dest.writeString(this.mDownloadText);
        dest.writeString(this.mAppUrl);
        // On a null list, writeStringList writes a marker that createStringArrayList turns back
        // into null.
        dest.writeStringList(this.mVersionsLocked);

    }

    private void readFromParcel(Parcel in) {

        // Reads must follow the exact order of writeToParcel: flag byte, slide list, then the five
        // strings, then the locked versions. Shifting any step makes every later field read the
        // wrong bytes.
        this.mIsLocked = in.readByte() != 0;
        this.mSlideImageUrls = in.createTypedArrayList(DigitalGarage.CREATOR);
        this.mIntroText = in.readString();
        this.mTitleText = in.readString();
        this.mDownloadImageUrl = in.readString();
        this.mDownloadText = in.readString();
        // mAppUrl is written after the other strings, and the locked versions come last.
        this.mAppUrl = in.readString();
        this.mVersionsLocked = in.createStringArrayList();
    }

    public boolean isLocked() {
        return mIsLocked;
    }

    public void setLocked(boolean isLocked) {
        this.mIsLocked = isLocked;
    }

    public String getIntroText() {
        return mIntroText;
    }

    public void setIntroText(String introText) {
        this.mIntroText = introText;
    }

    public String getTitleText() {
        return mTitleText;
    }

    public void setTitleText(String titleText) {
        this.mTitleText = titleText;
    }

    public String getDownloadText() {
        return mDownloadText;
    }

    public void setDownloadText(String downloadText) {
        this.mDownloadText = downloadText;
    }

    public String getDownloadImageUrl() {
        return mDownloadImageUrl;
    }

    public void setDownloadImageUrl(String downloadImageUrl) {
        this.mDownloadImageUrl = downloadImageUrl;
    }

    public List<DigitalGarage> getSlideImageUrls() {
        return mSlideImageUrls;
    }

    public void setSlideImageUrls(List<DigitalGarage> slideImageUrls) {
        this.mSlideImageUrls = slideImageUrls;
    }
}
