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

    @SerializedName("versionsLocked")
    private List<String> mversionsLocked;

    public void setMversionsLocked(List<String> mversionsLocked) {
        this.mversionsLocked = mversionsLocked;
    }

    public List<String> getMversionsLocked() {
        return mversionsLocked;
    }

    @SerializedName("androidAppUrl")
    private String mappUrl;

    public String getMappUrl() {
        return mappUrl;
    }

    public void setMappUrl(String mappUrl) {
        this.mappUrl = mappUrl;
    }
    public DigitalGarageDetails() {
    }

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

    @SerializedName("isLocked")
    private boolean misLocked;

    @SerializedName("slideImageUrls")
    private List<DigitalGarage> mslideImageUrls;

    @SerializedName("introText")
    private String mintroText;

    @SerializedName("titleText")
    private String mtitleText;

    @SerializedName("downloadImageUrl")
    private String mdownloadImageUrl;

    @SerializedName("downloadText")
    private String mdownloadText;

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
        // Parcel has no boolean writer here, so the flag travels as one byte: 1 for true, 0 for
        // false.
        dest.writeByte(this.misLocked ? (byte) 1 : (byte) 0);
        // The slide list is written with each element's own writeToParcel; a null list is written
        // as a null marker and read back as null.
        dest.writeTypedList(this.mslideImageUrls);
        dest.writeString(this.mintroText);
        dest.writeString(this.mtitleText);
        dest.writeString(this.mdownloadImageUrl);
        dest.writeString(this.mdownloadText);
        dest.writeString(this.mappUrl);
        dest.writeStringList(this.mversionsLocked);

    }

    private void readFromParcel(Parcel in) {

        // Reads must follow the exact order of writeToParcel: flag byte, slide list, then the five
        // strings, then the locked versions. Shifting any step makes every later field read the
        // wrong bytes.
        this.misLocked = in.readByte() != 0;
        // Uses DigitalGarage.CREATOR to rebuild each slide entry from the typed list written
        // above.
        this.mslideImageUrls = in.createTypedArrayList(DigitalGarage.CREATOR);
        this.mintroText = in.readString();
        this.mtitleText = in.readString();
        this.mdownloadImageUrl = in.readString();
        this.mdownloadText = in.readString();
        // mappUrl is written after the other strings, and the locked versions come last.
        this.mappUrl = in.readString();
        this.mversionsLocked = in.createStringArrayList();
    }

    public boolean isMisLocked() {
        return misLocked;
    }

    public void setMisLocked(boolean misLocked) {
        this.misLocked = misLocked;
    }

    public String getMintroText() {
        return mintroText;
    }

    public void setMintroText(String mintroText) {
        this.mintroText = mintroText;
    }

    public String getMtitleText() {
        return mtitleText;
    }

    public void setMtitleText(String mtitleText) {
        this.mtitleText = mtitleText;
    }

    public String getMdownloadText() {
        return mdownloadText;
    }

    public void setMdownloadText(String mdownloadText) {
        this.mdownloadText = mdownloadText;
    }

    public String getMdownloadImageUrl() {
        return mdownloadImageUrl;
    }

    public void setMdownloadImageUrl(String mdownloadImageUrl) {
        this.mdownloadImageUrl = mdownloadImageUrl;
    }

    public List<DigitalGarage> getMslideImageUrls() {
        return mslideImageUrls;
    }

    public void setMslideImageUrls(List<DigitalGarage> mslideImageUrls) {
        this.mslideImageUrls = mslideImageUrls;
    }
}
