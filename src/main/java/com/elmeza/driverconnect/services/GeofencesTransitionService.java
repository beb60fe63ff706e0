/*
 * Receives geofence events from the Google Play services location APIs, ignores errors and any
 * transition other than enter or exit, and reports the breach to the server. The report carries
 * the geofence id, the preferred store id, entry or exit, the triggering location and a local
 * timestamp, and it is sent only when a preferred store id is set.
 */
package com.elmeza.driverconnect.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.elmeza.driverconnect.MainApp;
import com.elmeza.driverconnect.domainobjects.GeofenceBreachDetail;
import com.elmeza.driverconnect.network.WebServices;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.imobile3.toolkit.utils.iM3Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class GeofencesTransitionService extends IntentService
{
    public GeofencesTransitionService()
    {
        super(GeofencesTransitionService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        if (geofencingEvent.hasError())
        {
            iM3Logger.d("Geofence transition failed with code: " + geofencingEvent.getErrorCode());
        }
        else
        {
            // Dwell and any other transition values are ignored.
            int transition = geofencingEvent.getGeofenceTransition();
            if (transition == Geofence.GEOFENCE_TRANSITION_ENTER || transition == Geofence.GEOFENCE_TRANSITION_EXIT)
            {
                // Only the first triggering geofence is reported, even if several fired together.
                reportGeofenceBreach(geofencingEvent, geofencingEvent.getTriggeringGeofences().get(0), transition);
            }
        }
    }

    private void reportGeofenceBreach(GeofencingEvent geofencingEvent, Geofence geofence, int transition)
    {
        GeofenceBreachDetail geofenceDetail = new GeofenceBreachDetail();
        // The geofence request id must be a decimal integer string; otherwise Integer.valueOf
        // throws NumberFormatException.
        geofenceDetail.setGeofenceId(Integer.valueOf(geofence.getRequestId()));

        if ((MainApp.getInstance().getPreferredStoreId()) != null)
        {
            geofenceDetail.setStoreId(Integer.valueOf((MainApp.getInstance().getPreferredStoreId())));
        }
        if (transition == Geofence.GEOFENCE_TRANSITION_ENTER)
        {
            geofenceDetail.setBoundaryType(TransitionType.ENTRY);
        }
        else
        {
            geofenceDetail.setBoundaryType(TransitionType.EXIT);
        }
        geofenceDetail.setLatitude(Double.toString(geofencingEvent.getTriggeringLocation().getLatitude()));
        geofenceDetail.setLongitude(Double.toString(geofencingEvent.getTriggeringLocation().getLongitude()));
        // Local wall-clock time with milliseconds and no zone offset, so the time part looks like
        // 13:05:09.042.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        Log.e("Time Stamp", sdf.format(Calendar.getInstance(Locale.US).getTime()));
        geofenceDetail.setTimestamp(sdf.format(Calendar.getInstance(Locale.US).getTime()));

        // Without a preferred store no report is sent, though the detail object was still built.
        if ((MainApp.getInstance().getPreferredStoreId()) != null)
        {
            WebServices.reportGeofenceBreach(geofenceDetail);
        }
    }

    /**
     * Server codes for boundary direction: ENTRY is 1 and EXIT is 0.
     */
    public enum TransitionType
    {
        ENTRY(1),
        EXIT(0);

        private final int mValue;

        TransitionType(int value)
        {
            mValue = value;
        }

        public int getValue()
        {
            return mValue;
        }
    }
}
