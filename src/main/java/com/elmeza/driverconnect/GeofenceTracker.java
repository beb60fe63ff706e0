/*
 * Builds one circular geofence around the preferred store held by MainApp and registers it with
 * the Play services geofencing client. Entries and exits are delivered as a PendingIntent to
 * GeofencesTransitionService. A preferred store must be set before the call, because the store's
 * fields are read without a null check. Both kinds of failure are only logged: a SecurityException
 * thrown during the call, and a failure reported later by the add task.
 */
package com.elmeza.driverconnect;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.elmeza.driverconnect.domainobjects.StoreDetails;
import com.elmeza.driverconnect.services.GeofencesTransitionService;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.imobile3.toolkit.utils.iM3Logger;

/**
 * Watches the preferred store's geofence; Play services reports its transitions to
 * GeofencesTransitionService.
 */
public final class GeofenceTracker {

    private GeofenceTracker() {
    }

    /**
     * Registers the preferred store's geofence, replacing the one registered under the same id.
     */
    public static void refreshGeofences(Context context) {
        StoreDetails store = MainApp.getInstance().getPreferredStore();
        // The request id is the store's geofence id as text, so a new registration under the same
        // id replaces the earlier one; the fence never expires and reports both entry and exit.
        Geofence geofence = new Geofence.Builder()
                .setRequestId(Integer.toString(store.getGeofenceId()))
                .setCircularRegion(store.getLatitude(), store.getLongitude(), store.getGeofenceRadius())
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .build();
        // INITIAL_TRIGGER_ENTER makes Play services report an entry at once if the device is
        // already inside the fence.
        GeofencingRequest request = new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofence(geofence)
                .build();
        // Request code 0 and the same Intent give the same PendingIntent on every call, and
        // FLAG_UPDATE_CURRENT reuses it; FLAG_MUTABLE lets Play services add the transition extras
        // to it.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0,
                new Intent(context, GeofencesTransitionService.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        try {
            LocationServices.getGeofencingClient(context).addGeofences(request, pendingIntent)
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            iM3Logger.e(e);
                        }
                    });
        } catch (SecurityException e) {
            iM3Logger.e(e);
        }
    }
}
