package com.elmeza.driverconnect.domainobjects.legacy;

import java.util.List;

/**
 * A named category, such as "Vehicles", with its groups of messages.
 */
public class MessageCategory {

    private String mName;
    private List<MessageGroup> mGroups;

    /**
     * Keeps the given list itself, so later changes to that list show up here.
     */
    public MessageCategory(String name, List<MessageGroup> groups) {
        mName = name;
        mGroups = groups;
    }

    public String getName() {
        return mName;
    }

    public List<MessageGroup> getGroups() {
        return mGroups;
    }
}
