package com.urbanairship;

import java.util.UUID;

/** Stand-in for the Urban Airship SDK entry point: no real push, just a process-wide channel id (only the members this app calls). */
public class UAirship
{
    private static final UAirship sInstance = new UAirship();

    private final PushManager mPushManager = new PushManager();

    public static UAirship shared()
    {
        return sInstance;
    }

    public PushManager getPushManager()
    {
        return mPushManager;
    }

    public static class PushManager
    {
        private String mChannelId;

        public synchronized String getChannelId()
        {
            // Never null here, while the real SDK gives null until channel registration completes.
            if (mChannelId == null)
            {
                mChannelId = UUID.randomUUID().toString();
            }
            return mChannelId;
        }
    }
}
