/*
 * Reports whether an active network exists and is connected, using the connectivity system service
 * reached through the application instance; with no active network, the null check yields false.
 */
package com.elmeza.driverconnect.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elmeza.driverconnect.MainApp;

public final class NetHelper {

    private NetHelper() {
    }

    public static boolean hasConnection() {
        ConnectivityManager manager = (ConnectivityManager) MainApp.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
