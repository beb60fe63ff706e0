package com.elmeza.driverconnect;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elmeza.driverconnect.services.DmeWebService;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import dealerservice.DealerWebService;

/**
 * What the tests share: the web service stand-in, fresh app state, started services run in turn,
 * and waiting on the main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * The web service stand-in with its seeded state, and the app with none of a previous test's.
     */
    public static DealerWebService server() throws Exception {
        MainApp app = MainApp.getInstance();
        // Static app and session state outlives a test in the same process, so each piece is
        // cleared here.
        app.setDeviceId(null);
        app.setModules(null);
        app.setUser(null);
        app.clearPreferredStore();
        SessionManager.getInstance().setAccessToken(null);
        SessionManager.getInstance().setOAuthTokenEndpointUrl(null);
        // The singleton is cleared by reflection so the privacy policy state of an earlier test
        // does not carry over.
        Field privacyPolicy = PrivacyPolicyManager.class.getDeclaredField("sInstance");
        privacyPolicy.setAccessible(true);
        privacyPolicy.set(null, null);
        DealerWebService server = DealerWebService.start();
        server.reset();
        return server;
    }

    /**
     * Runs the web service action on this thread, as the service's worker thread would.
     */
    public static void run(Intent intent) throws Exception {
        // The service is created but never started. onHandleIntent is protected, so it is called
        // by reflection on the calling thread.
        DmeWebService service = Robolectric.buildIntentService(DmeWebService.class, intent).create().get();
        Method onHandleIntent = DmeWebService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        onHandleIntent.setAccessible(true);
        onHandleIntent.invoke(service, intent);
        // Whatever the action posted to the main looper runs before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void run(String action) throws Exception {
        run(new Intent(action));
    }

    /**
     * Runs each DmeWebService intent that the app started, in order.
     */
    public static void runStartedServices() throws Exception {
        // Each started intent is taken off the list, and services started during a run are picked
        // up too, until none are left.
        for (Intent intent; (intent = shadowOf(MainApp.getInstance()).getNextStartedService()) != null; ) {
            run(intent);
        }
    }

    /**
     * Runs the main looper until the condition holds; fails after 10 seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall-clock time. The 5 ms sleep lets background threads make progress
        // between idles.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
