/*
 * Holds no fields of its own; JourneyMessage reads and writes the parcel, and CREATOR rebuilds a
 * Message through super(in).
 */
package com.elmeza.driverconnect.domainobjects.legacy;

import android.os.Parcel;

/**
 * A message of the user's message center.
 */
public class Message extends JourneyMessage {

    public Message() {
    }

    protected Message(Parcel in) {
        super(in);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
