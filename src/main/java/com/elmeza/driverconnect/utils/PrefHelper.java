/*
 * Wraps one private SharedPreferences file, opened through the application instance, with typed
 * getters and setters that write with apply. Message read marks are kept in the same file under
 * keys made of a fixed prefix plus the message key.
 */
package com.elmeza.driverconnect.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elmeza.driverconnect.MainApp;

/**
 * Every value of the app goes into one preferences file.
 */
public class PrefHelper {

    private static final String PREFS_NAME = "dealer_app";
    private static final String MESSAGE_READ_PREFIX = "messageRead_";

    public PrefHelper() {
    }

    public static SharedPreferences getSharedPreferences() {
        return MainApp.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key reads as null, and getMessageReadMark relies on that to report an unread
        // message.
        return getSharedPreferences().getString(key, null);
    }

    public static void putString(String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right after sees the new value.
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getSharedPreferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return getSharedPreferences().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        getSharedPreferences().edit().putLong(key, value).apply();
    }

    /**
     * The read mark of a message, or null while it is unread.
     */
    public static String getMessageReadMark(String key) {
        // For the key "42" this reads "messageRead_42", which keeps read marks apart from other
        // keys in the same file.
        return getString(MESSAGE_READ_PREFIX + key);
    }

    public static void setMessageReadMark(String key, String value) {
        putString(MESSAGE_READ_PREFIX + key, value);
    }
}
