/*
 * Binds LocationService through its local binder and feeds it two simulated network fixes, each
 * after its own single-update request. The first fix is accurate and fresh, the second coarse and
 * ten minutes old. The listener is called for both, yet both times it receives the accurate fix,
 * and that same fix is what getBestLocation returns.
 */
package com.elmeza.driverconnect.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.elmeza.driverconnect.MainApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A bound client gets the best location of a single update.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    private static Location fix(float accuracy, long ageMillis) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        // Latitude encodes the accuracy, so the asserts can tell which fix a listener received: 10
        // m gives 33.71 and 500 m gives 34.2.
        location.setLatitude(33.7 + accuracy / 1000);
        location.setLongitude(-84.3);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis() - ageMillis);
        return location;
    }

    @Test
    public void clientGetsTheBestLocationAndAWorseFixKeepsIt() {
        MainApp app = MainApp.getInstance();
        // The permission is granted and the network provider enabled before binding, so the
        // simulated fixes can be delivered.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        LocationService service = ((LocationService.LocalBinder) Robolectric.setupService(LocationService.class)
                .onBind(new Intent())).getService();
        List<Location> received = new ArrayList<>();
        service.setLocationUpdateListener(received::add);

        Location good = fix(10, 0);
        service.requestSingleLocationUpdate(60000);
        shadowOf(manager).simulateLocation(good);
        // Idling the main looper runs the queued location callbacks before the next request is
        // made.
        shadowOf(Looper.getMainLooper()).idle();
        service.requestSingleLocationUpdate(60000);
        shadowOf(manager).simulateLocation(fix(500, 600000));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, received.size());
        assertEquals(good.getLatitude(), received.get(0).getLatitude(), 0);
        assertEquals(good.getLatitude(), received.get(1).getLatitude(), 0);
        // The listener and getBestLocation hand out the very same Location object.
        assertSame(received.get(1), service.getBestLocation());
    }
}
