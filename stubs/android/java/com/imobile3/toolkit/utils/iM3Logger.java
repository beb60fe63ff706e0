package com.imobile3.toolkit.utils;

import android.util.Log;

/** Stand-in for the iMobile3 toolkit's logger: thin wrapper over android.util.Log (only the members this app calls). */
public final class iM3Logger
{
    private static final String TAG = "iM3";

    public static void d(String message)
    {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(Throwable throwable)
    {
        Log.d(TAG, String.valueOf(throwable), throwable);
    }

    public static void w(String message)
    {
        Log.w(TAG, String.valueOf(message));
    }

    public static void e(String message)
    {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(Throwable throwable)
    {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
