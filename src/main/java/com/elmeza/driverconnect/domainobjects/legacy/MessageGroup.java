/*
 * Built in code rather than by Gson, one group at a time, with messages added through addMessage.
 * The list can hold subclasses of JourneyMessage, and a parcel round trip keeps each element's
 * class.
 */
package com.elmeza.driverconnect.domainobjects.legacy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of messages, listed under one header.
 */
public class MessageGroup implements Parcelable {

    private String mName;
    /**
     * Starts empty, so addMessage works right after construction without a null check.
     */
    private List<JourneyMessage> mMessages = new ArrayList<>();

    public MessageGroup(String name) {
        mName = name;
    }

    protected MessageGroup(Parcel in) {
        mName = in.readString();
        // readArrayList reads back the class names that writeList recorded; JourneyMessage's class
        // loader lets it load those subclasses.
        mMessages = in.readArrayList(JourneyMessage.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        // writeList tags each message with its class, so a SpecialOffer comes back as one.
        dest.writeList(mMessages);
    }

    public static final Creator<MessageGroup> CREATOR = new Creator<MessageGroup>() {
        @Override
        public MessageGroup createFromParcel(Parcel source) {
            return new MessageGroup(source);
        }

        @Override
        public MessageGroup[] newArray(int size) {
            return new MessageGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return mName;
    }

    public List<JourneyMessage> getMessages() {
        return mMessages;
    }

    public void addMessage(JourneyMessage message) {
        mMessages.add(message);
    }
}
