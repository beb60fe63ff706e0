/*
 * Drives GeofencesTransitionService with intents shaped like Play services geofencing events and
 * checks what reaches the test web server. transition() packs one geofence and a triggering
 * location into the extras a geofencing event is read from. The test then feeds an entry, an exit
 * and an error intent, in that order, and expects exactly two breach reports in the order they
 * were delivered.
 */
package com.elmeza.driverconnect.services;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.elmeza.driverconnect.TestSupport;
import com.google.android.gms.location.Geofence;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import dealerservice.DealerWebService;

/**
 * A geofence transition from Play services is reported to the web service.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofencesTransitionServiceTest {

    /**
     * Prefix of the extra keys a geofencing event is read from; each key below appends its own
     * suffix to it.
     */
    private static final String EXTRA = "com.google.android.location.intent.extra.";

    private static Intent transition(int transition) {
        Geofence geofence = new Geofence.Builder().setRequestId("9001")
                .setCircularRegion(33.7489, -84.3881, 150)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .build();
        // The geofence list extra holds each geofence as marshalled parcel bytes, so the built
        // geofence is written to a parcel and its bytes are kept before the parcel is recycled.
        Parcel parcel = Parcel.obtain();
        ((Parcelable) geofence).writeToParcel(parcel, 0);
        ArrayList<byte[]> geofences = new ArrayList<>();
        geofences.add(parcel.marshall());
        parcel.recycle();
        Location location = new Location("network");
        location.setLatitude(33.7489);
        location.setLongitude(-84.3881);
        return new Intent().putExtra(EXTRA + "transition", transition)
                .putExtra(EXTRA + "geofence_list", geofences)
                .putExtra(EXTRA + "triggering_location", location);
    }

    @Test
    public void entryAndExitAreReportedAndErrorsAreNot() throws Exception {
        DealerWebService server = TestSupport.server();
        // Initialization runs before the service is built; the StoreId of 101 checked below is not
        // in the intent, so it comes from state set up here.
        TestSupport.run(DmeWebService.ACTION_INITIALIZE_APP);
        GeofencesTransitionService service = Robolectric.buildIntentService(GeofencesTransitionService.class)
                .create().get();

        service.onHandleIntent(transition(Geofence.GEOFENCE_TRANSITION_ENTER));
        service.onHandleIntent(transition(Geofence.GEOFENCE_TRANSITION_EXIT));
        // An intent carrying only an error code must produce no report, which is why the count
        // below is two and not three.
        service.onHandleIntent(new Intent().putExtra("gms_error_code", 1000));

        assertEquals(2, server.getGeofenceBreaches().size());
        JsonObject entry = server.getGeofenceBreaches().get(0);
        assertEquals(9001, entry.get("GeofenceId").getAsInt());
        assertEquals(101, entry.get("StoreId").getAsInt());
        assertEquals(1, entry.get("BoundaryType").getAsInt());
        assertEquals("33.7489", entry.get("Latitude").getAsString());
        assertEquals(0, server.getGeofenceBreaches().get(1).get("BoundaryType").getAsInt());
    }
}
