/*
 * Static helpers that use MainApp's application context: showing a toast, and testing whether the
 * screen layout is at least large.
 */
package com.elmeza.driverconnect.utils;

import android.content.res.Configuration;
import android.widget.Toast;

import com.elmeza.driverconnect.MainApp;

public final class ActivityHelper {

    private ActivityHelper() {
    }

    public static void showToast(String message, int duration) {
        // The application context lets a toast be shown from code that holds no activity.
        Toast.makeText(MainApp.getInstance(), message, duration).show();
    }

    /**
     * True on large and extra large screens.
     */
    public static boolean isTablet() {
        return MainApp.getInstance().getResources().getConfiguration()
                .isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE);
    }
}
