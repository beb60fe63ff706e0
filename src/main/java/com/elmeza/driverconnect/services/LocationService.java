/*
 * Bound service that answers one-off location requests: a caller binds through LocalBinder,
 * optionally sets an UpdateListener, then calls requestSingleLocationUpdate. That call records
 * which providers are enabled, seeds the best location from the last known fix, asks the network
 * provider for one update and removes the listener after the timeout. Each incoming fix replaces
 * the stored best only if the helper judges it better. The listener always receives the current
 * best, which getBestLocation also returns.
 */
package com.elmeza.driverconnect.services;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.maps.model.LatLng;
import com.imobile3.toolkit.utils.iM3LocationHelper;
import com.imobile3.toolkit.utils.iM3Logger;

public class LocationService extends Service
{
    public static final LatLng UNITED_STATES_COORDINATES = new LatLng(40.4230, -98.7372);

    private final IBinder mBinder = new LocalBinder();

    private LocationManager mLocationManager;
    /**
     * Single listener slot: setting a new one replaces the old, and null stops callbacks.
     */
    private UpdateListener mLocationUpdateListener;
    /**
     * May stay null when no last known fix exists and no update arrives.
     */
    private Location mCurrentBestLocation;
    private boolean mIsGpsProviderEnabled;
    private boolean mIsNetworkProviderEnabled;

    public interface UpdateListener
    {
        void onSingleLocationUpdateReceived(Location bestLocation);
    }

    public class LocalBinder extends Binder
    {
        public LocationService getService()
        {
            return LocationService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return mBinder;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Must run before requestSingleLocationUpdate, which dereferences this manager.
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    public void requestSingleLocationUpdate(final int timeoutInMillis)
    {
        // If either call throws, the provider flags and best location keep their values from any
        // earlier call.
        try
        {
            mIsGpsProviderEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            mIsNetworkProviderEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            mCurrentBestLocation = iM3LocationHelper.getLastKnownLocation(LocationService.this);
        }
        catch (IllegalArgumentException e)
        {
            iM3Logger.e(e);
        }
        catch (SecurityException e)
        {
            iM3Logger.e(e);
        }

        // Without a location permission no update is requested.
        if(mIsGpsProviderEnabled &&
            ActivityCompat.checkSelfPermission(LocationService.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(LocationService.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            return;
        }

        // Only the network provider is asked for an update; the GPS flag affects only the
        // permission check above.
        if(mIsNetworkProviderEnabled)
        {
            if(ActivityCompat.checkSelfPermission(LocationService.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(LocationService.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                return;
            }
            // Callbacks run on the calling thread's looper, so the caller must be on a thread that
            // has one; Looper.myLooper returns null otherwise.
            mLocationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, mLocationListener, Looper.myLooper());
        }

        // Stop requesting location after specified time.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // Runs on the caller's looper after timeoutInMillis and removes the listener
                // whether or not a fix arrived.
                mLocationManager.removeUpdates(mLocationListener);
            }
        }, timeoutInMillis);
    }

    private LocationListener mLocationListener = new LocationListener()
    {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras)
        {

        }

        @Override
        public void onProviderEnabled(String provider)
        {
            // Flags track provider changes only while this listener is registered, that is,
            // between a request and its timeout.
            if (LocationManager.GPS_PROVIDER.equals(provider))
            {
                mIsGpsProviderEnabled = true;
            }
            else if (LocationManager.NETWORK_PROVIDER.equals(provider))
            {
                mIsNetworkProviderEnabled = true;
            }
        }

        @Override
        public void onProviderDisabled(String provider)
        {
            if (LocationManager.GPS_PROVIDER.equals(provider))
            {
                mIsGpsProviderEnabled = false;
            }
            else if (LocationManager.NETWORK_PROVIDER.equals(provider))
            {
                mIsNetworkProviderEnabled = false;
            }
        }

        @Override
        public void onLocationChanged(Location location)
        {
            // A fix judged worse leaves the older best in place, so the listener can receive the
            // previous location rather than the new one.
            if(iM3LocationHelper.isBetterLocation(location, mCurrentBestLocation))
            {
                mCurrentBestLocation = location;
            }

            if(mLocationUpdateListener != null)
            {
                mLocationUpdateListener.onSingleLocationUpdateReceived(mCurrentBestLocation);
            }
        }
    };

    public Location getBestLocation()
    {
        return mCurrentBestLocation;
    }

    public void setLocationUpdateListener(UpdateListener listener)
    {
        mLocationUpdateListener = listener;
    }
}
