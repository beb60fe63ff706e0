/*
 * Runs each DmeWebService action through TestSupport against reset server and app state. Each test
 * then checks what the action stored in the app, preferences and managers, and what it broadcast
 * locally. A receiver registered before every test collects the broadcasts of three actions in
 * arrival order, so index 0 is the first one sent in a test. The receiver is unregistered after
 * each test so that receivers do not pile up.
 */
package com.elmeza.driverconnect.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.elmeza.driverconnect.MainApp;
import com.elmeza.driverconnect.PrivacyPolicyManager;
import com.elmeza.driverconnect.SessionManager;
import com.elmeza.driverconnect.TestSupport;
import com.elmeza.driverconnect.constants.IntentExtra;
import com.elmeza.driverconnect.domainobjects.StoreDetails;
import com.elmeza.driverconnect.domainobjects.legacy.StatusMessage;
import com.elmeza.driverconnect.ui.activity.MainActivity;
import com.elmeza.driverconnect.utils.PrefHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import dealerservice.DealerWebService;

/**
 * The web service actions, against the web service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DmeWebServiceTest {

    private final MainApp mApp = MainApp.getInstance();
    private final List<Intent> mBroadcasts = new ArrayList<>();
    /**
     * Broadcasts are only recorded, so tests can assert on their actions and extras afterward.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mBroadcasts.add(intent);
        }
    };
    private DealerWebService mServer;

    @Before
    public void setUp() throws Exception {
        // Resets state first, so the values stored in each test come from that test's actions
        // alone.
        mServer = TestSupport.server();
        IntentFilter filter = new IntentFilter(DmeWebService.ACTION_INITIALIZE_APP);
        filter.addAction(DmeWebService.ACTION_REFRESH_CACHED_DATA);
        filter.addAction(DmeWebService.ACTION_VERSION_CHECK);
        LocalBroadcastManager.getInstance(mApp).registerReceiver(mReceiver, filter);
    }

    @After
    public void tearDown() {
        LocalBroadcastManager.getInstance(mApp).unregisterReceiver(mReceiver);
    }

    @Test
    public void initializeAppStoresWhatTheServerSends() throws Exception {
        // Runs initialization twice. The device id from the second run is expected to differ from
        // the first, and the later checks see the second run's result.
        TestSupport.run(DmeWebService.ACTION_INITIALIZE_APP);
        String firstDeviceId = mApp.getRegisteredDeviceId();
        TestSupport.run(DmeWebService.ACTION_INITIALIZE_APP);

        assertNotNull(firstDeviceId);
        assertNotEquals(firstDeviceId, mApp.getRegisteredDeviceId());
        // The expected values come from the server's seeded state after reset, including the
        // module order that puts MessageCtr at index 3.
        assertEquals("101", mApp.getPreferredStoreId());
        assertEquals("Our Dealership", mApp.getPreferredStore().getAdditionalMenuOptionTitle());
        assertEquals("MessageCtr", mApp.getModules().get(3).getKey());
        assertTrue(PrefHelper.getBoolean("displayRecalls", false));
        assertEquals("http://localhost:18089/oauth/token", SessionManager.getInstance().getOAuthTokenEndpointUrl());
        assertTrue(PrivacyPolicyManager.getInstance().getPrivacyPolicy().startsWith("We keep your name"));
        assertFalse(PrivacyPolicyManager.getInstance().showLink("Registration"));
        assertEquals(DmeWebService.ACTION_INITIALIZE_APP, mBroadcasts.get(0).getAction());
    }

    @Test
    public void refreshCachedDataReloadsTheStoreThatIsSet() throws Exception {
        // Sets store 102 with a stale title, so the refresh must replace it with the server's
        // copy.
        mApp.setPreferredStore(new Gson().fromJson("{\"StoreId\":102,\"AdditionalMenuOptionTitle\":\"Old\"}",
                StoreDetails.class));
        TestSupport.run(DmeWebService.ACTION_REFRESH_CACHED_DATA);

        assertEquals("Northside Service Center", mApp.getPreferredStore().getAdditionalMenuOptionTitle());
        assertEquals(7, mApp.getModules().size());
        assertEquals(DmeWebService.ACTION_REFRESH_CACHED_DATA, mBroadcasts.get(0).getAction());

        // A store that the server does not know keeps the one stored.
        StoreDetails unknown = new Gson().fromJson("{\"StoreId\":999}", StoreDetails.class);
        mApp.setPreferredStore(unknown);
        TestSupport.run(DmeWebService.ACTION_REFRESH_CACHED_DATA);
        // A store unknown to the server is expected to stay as set rather than be cleared or
        // replaced.
        assertEquals(unknown, mApp.getPreferredStore());
    }

    @Test
    public void versionBelowTheMinimumTellsMainActivityToUpdate() throws Exception {
        // With the server's default minimum version, the check broadcasts status 0.
        TestSupport.run(DmeWebService.ACTION_VERSION_CHECK);
        assertEquals(0, ((StatusMessage) mBroadcasts.get(0).getParcelableExtra(IntentExtra.STATUS_MESSAGE)).getStatus());

        // The activity must be running before the second check so it can receive the broadcast and
        // show the alert checked below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Raising the minimum to 1.2 is expected to place the app below it and produce status 2.
        mServer.setMinimumVersion("1.2");
        TestSupport.run(DmeWebService.ACTION_VERSION_CHECK);

        StatusMessage status = mBroadcasts.get(1).getParcelableExtra(IntentExtra.STATUS_MESSAGE);
        assertEquals(2, status.getStatus());
        // The alert text must equal the broadcast status message, which ties the dialog to that
        // broadcast.
        assertEquals(status.getMessage(),
                org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void deviceUpdateSendsTheChannelId() throws Exception {
        // Initialization comes first, so a registered device id exists for the update to send.
        TestSupport.run(DmeWebService.ACTION_INITIALIZE_APP);
        mApp.startDeviceUpdateService("channel-7");
        // The service started by startDeviceUpdateService runs only when it is drained here.
        TestSupport.runStartedServices();

        // The server records each device update body. The first one must carry the channel id and
        // the device id registered above.
        JsonObject update = mServer.getDeviceUpdates().get(0);
        assertEquals("channel-7", update.get("ChannelId").getAsString());
        assertEquals(mApp.getRegisteredDeviceId(), update.get("DeviceId").getAsString());
    }
}
