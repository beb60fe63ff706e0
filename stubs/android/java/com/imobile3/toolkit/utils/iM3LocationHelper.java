package com.imobile3.toolkit.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** Stand-in for the iMobile3 toolkit's location helper: best last-known fix across providers (only the members this app calls). */
public final class iM3LocationHelper
{
    /** Returns the best last known location of all enabled providers, or null; SecurityException propagates. */
    public static Location getLastKnownLocation(Context context)
    {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null)
        {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true))
        {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && isBetterLocation(location, best))
            {
                best = location;
            }
        }
        return best;
    }

    public static boolean isBetterLocation(Location location, Location currentBestLocation)
    {
        if (currentBestLocation == null)
        {
            return true;
        }
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        if (timeDelta > 2 * 60 * 1000L)
        {
            return true;
        }
        if (timeDelta < -2 * 60 * 1000L)
        {
            return false;
        }
        boolean isNewer = timeDelta > 0;
        float accuracyDelta = location.getAccuracy() - currentBestLocation.getAccuracy();
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200f;
        boolean isFromSameProvider = isSameProvider(location.getProvider(),
                currentBestLocation.getProvider());

        if (isMoreAccurate)
        {
            return true;
        }
        if (isNewer && !isLessAccurate)
        {
            return true;
        }
        return isNewer && !isSignificantlyLessAccurate && isFromSameProvider;
    }

    private static boolean isSameProvider(String provider1, String provider2)
    {
        if (provider1 == null)
        {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }
}
