/*
 * Carries a fuller digital garage record: an identifier, application id, lock flag, per-platform
 * app URLs, screen texts, dates as strings, slide images, and locked operating systems and
 * versions. The only constructor takes a Parcel and is called by CREATOR, so every instance starts
 * from a parcel and is then adjusted through setters. writeToParcel and readFromParcel walk the
 * same fields in the same order. id, createdDate and updatedDate are not part of that walk, so
 * they are null after a round trip. Slide images reuse the parcel layout of DigitalGarage.
 */
package com.elmeza.driverconnect.network.legacy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Wrapper for digital garage details.
 *
 */

public class DigitalGarageSwitchDetails implements Parcelable {

    /**
     * Nested identifier object. It is not Parcelable and writeToParcel skips it, so it does not
     * survive parceling.
     */
    private IdBean id;
    private String applicationId;
    private boolean isLocked;
    private String appUrl;
    private String androidAppUrl;
    private String iOSAppUrl;
    private String introText;
    private String titleText;
    private String downloadImageUrl;
    private String downloadText;
    /**
     * Dates are kept as raw strings and are not parsed here; like id, they are left out of the
     * parcel.
     */
    private String createdDate;
    private String updatedDate;
    private List<DigitalGarage> slideImageUrls;
    private List<String> operatingSystemsLocked;
    private List<String> versionsLocked;

    /**
     * Every field that readFromParcel does not read stays null here.
     */
    protected DigitalGarageSwitchDetails(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<DigitalGarageSwitchDetails> CREATOR = new Parcelable.Creator<DigitalGarageSwitchDetails>() {

        @Override
        public DigitalGarageSwitchDetails createFromParcel(Parcel source) {
            return new DigitalGarageSwitchDetails(source);
        }

        @Override
        public DigitalGarageSwitchDetails[] newArray(int size) {
            return new DigitalGarageSwitchDetails[size];
        }
    };

    public IdBean getId() {
        return id;
    }

    public void setId(IdBean id) {
        this.id = id;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAndroidAppUrl() {
        return androidAppUrl;
    }

    public void setAndroidAppUrl(String androidAppUrl) {
        this.androidAppUrl = androidAppUrl;
    }

    public String getIOSAppUrl() {
        return iOSAppUrl;
    }

    public void setIOSAppUrl(String iOSAppUrl) {
        this.iOSAppUrl = iOSAppUrl;
    }

    public String getIntroText() {
        return introText;
    }

    public void setIntroText(String introText) {
        this.introText = introText;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getDownloadImageUrl() {
        return downloadImageUrl;
    }

    public void setDownloadImageUrl(String downloadImageUrl) {
        this.downloadImageUrl = downloadImageUrl;
    }

    public String getDownloadText() {
        return downloadText;
    }

    public void setDownloadText(String downloadText) {
        this.downloadText = downloadText;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public List<DigitalGarage> getSlideImageUrls() {
        return slideImageUrls;
    }

    public void setSlideImageUrls(List<DigitalGarage> slideImageUrls) {
        this.slideImageUrls = slideImageUrls;
    }

    public List<String> getOperatingSystemsLocked() {
        return operatingSystemsLocked;
    }

    public void setOperatingSystemsLocked(List<String> operatingSystemsLocked) {
        this.operatingSystemsLocked = operatingSystemsLocked;
    }

    public List<String> getVersionsLocked() {
        return versionsLocked;
    }

    public void setVersionsLocked(List<String> versionsLocked) {
        this.versionsLocked = versionsLocked;
    }

    /**
     * Plain value holder for the four int parts and the creation-time string of the identifier. It
     * has no parcel support, so the outer class does not write it.
     */
    public static class IdBean {

        private int timestamp;
        private int machine;
        private int pid;
        private int increment;
        private String creationTime;

        public int getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

        public int getMachine() {
            return machine;
        }

        public void setMachine(int machine) {
            this.machine = machine;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getIncrement() {
            return increment;
        }

        public void setIncrement(int increment) {
            this.increment = increment;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }


    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Layout: one lock byte, eight strings from applicationId to downloadText, the typed slide
        // list, then two generic lists; readFromParcel mirrors this exactly.
        dest.writeByte(this.isLocked ? (byte) 1 : (byte) 0);
        dest.writeString(this.applicationId);
        dest.writeString(this.appUrl);
        dest.writeString(this.androidAppUrl);
        dest.writeString(this.iOSAppUrl);
        dest.writeString(this.introText);
        dest.writeString(this.titleText);
        dest.writeString(this.downloadImageUrl);
        dest.writeString(this.downloadText);
        // Typed list: each DigitalGarage writes its own fields, and a null list round-trips
        // as null.
        dest.writeTypedList(this.slideImageUrls);
        // writeList tags each element with its value type, unlike writeStringList, so
        // readArrayList can restore the strings. A null list is written as a marker and read back
        // as null.
        dest.writeList(this.operatingSystemsLocked);
        dest.writeList(this.versionsLocked);

    }

    private void readFromParcel(Parcel in) {

        // Any non-zero byte reads as true, matching the 1 or 0 written for the flag.
        this.isLocked = in.readByte() != 0;
        this.applicationId = in.readString();
        this.appUrl = in.readString();
        this.androidAppUrl = in.readString();
        this.iOSAppUrl = in.readString();
        this.introText = in.readString();
        this.titleText = in.readString();
        this.downloadImageUrl = in.readString();
        this.downloadText = in.readString();
        // The slide list is rebuilt through DigitalGarage.CREATOR and must come after the
        // eight strings, as on the write side.
        this.slideImageUrls = in.createTypedArrayList(DigitalGarage.CREATOR);
        // readArrayList returns an untyped ArrayList that is assigned to List<String>. The String
        // class loader is enough because the elements are plain strings.
        this.operatingSystemsLocked = in.readArrayList(String.class.getClassLoader());
        this.versionsLocked = in.readArrayList(String.class.getClassLoader());
    }
}
