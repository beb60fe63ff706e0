/*
 * Runs the app's background web-service work on an IntentService worker thread, one queued intent
 * at a time, and picks the job by the intent's action. Results are written into the shared MainApp
 * singleton, SessionManager and shared preferences. Listeners learn that a job finished through
 * in-process local broadcasts that reuse the same action strings. Initialization registers the
 * device, loads settings and modules, and broadcasts last; a cache refresh reloads modules,
 * privacy settings and the preferred store. Version checks broadcast the server's status message,
 * and device updates are sent only when a connection exists.
 */
package com.elmeza.driverconnect.services;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;

import com.elmeza.driverconnect.GeofenceTracker;
import com.elmeza.driverconnect.MainApp;
import com.elmeza.driverconnect.PrivacyPolicyManager;
import com.elmeza.driverconnect.R;
import com.elmeza.driverconnect.SessionManager;
import com.elmeza.driverconnect.constants.IntentExtra;
import com.elmeza.driverconnect.domainobjects.AppModules;
import com.elmeza.driverconnect.domainobjects.DeviceInfo;
import com.elmeza.driverconnect.domainobjects.StoreDetails;
import com.elmeza.driverconnect.network.ModulesResponse;
import com.elmeza.driverconnect.network.StatusMessageResponse;
import com.elmeza.driverconnect.network.StoreDetailsResponse;
import com.elmeza.driverconnect.network.WebServices;
import com.elmeza.driverconnect.utils.NetHelper;
import com.elmeza.driverconnect.utils.PrefHelper;
import com.imobile3.toolkit.utils.iM3Logger;
import com.imobile3.toolkit.utils.iM3VersionHelper;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

public class DmeWebService extends IntentService
{
    public static final String ACTION_DEVICE_UPDATE = "intent.action.DEVICE_UPDATE";
    public static final String ACTION_INITIALIZE_APP = "intent.action.INITIALIZE_APP";
    public static final String ACTION_REFRESH_CACHED_DATA = "intent.action.REFRESH_CACHED_DATA";
    public static final String ACTION_VERSION_CHECK = "intent.action.VERSION_CHECK";

    /**
     * Static handle to the application singleton, read once when the class loads and shared by
     * every job.
     */
    private static final MainApp APP = MainApp.getInstance();

    public DmeWebService()
    {
        super(DmeWebService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        String action = intent.getAction();
        if (action == null)
        {
            iM3Logger.w(getClass().getSimpleName() + ": Intent action is null, no action will be taken.");
        }
        else
        {
            // Actions not listed here fall through with no work and no broadcast.
            switch (action)
            {
                case ACTION_VERSION_CHECK:
                    doVersionCheck();
                    break;
                case ACTION_INITIALIZE_APP:
                    initializeApp();
                    break;
                case ACTION_REFRESH_CACHED_DATA:
                    refreshCachedData();
                    break;
                case ACTION_DEVICE_UPDATE:
                    // The extra is passed on as is, so a missing extra reaches sendDeviceUpdate as
                    // null.
                    DeviceInfo deviceInfo = intent.getParcelableExtra(IntentExtra.DEVICE_INFO);
                    sendDeviceUpdate(deviceInfo);
                    break;
            }
        }
    }

    /**
     * Local broadcasts reach only receivers registered in this process; the action string doubles
     * as the signal that the matching job finished.
     */
    private void sendBroadcast(String intentName)
    {
        Intent intent = new Intent();
        intent.setAction(intentName);
        LocalBroadcastManager.getInstance(DmeWebService.this).sendBroadcast(intent);
    }

    private void sendBroadcast(String intentName, String bundleName, Parcelable data)
    {
        Intent intent = new Intent();
        intent.setAction(intentName);
        intent.putExtra(bundleName, data);
        LocalBroadcastManager.getInstance(DmeWebService.this).sendBroadcast(intent);
    }

    /**
     * Every step runs in sequence on the worker thread, and the broadcast is sent last so
     * receivers find the device id, store, logo, modules and privacy settings already stored.
     */
    private void initializeApp()
    {
        // Device Registration
        String deviceId = WebServices.deviceRegister().getDeviceId();
        APP.setDeviceId(deviceId);

        // Password Complexity
        String minLength = WebServices.getPasswordComplexity().getMessage();
        APP.setPasswordComplexity(minLength);

        // StoreDetails
        if (APP.isSingleStoreMode())
        {
            // Single-store builds take the store id from a string resource instead of the user's
            // choice.
            final String storeId = getString(R.string.storeId);
            StoreDetailsResponse storeDetailsResponse = WebServices.getStoreDetails(storeId);
            StoreDetails storeDetails = storeDetailsResponse.getStoreDetails();
            APP.setPreferredStore(storeDetails);
        }
        // Store Logo
        Bitmap logo = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.logo);
        APP.setStoreLogo(logo);

        fetchAppModules();

        PrivacyPolicyManager.getInstance().loadSettings();

        sendBroadcast(ACTION_INITIALIZE_APP);
    }

    private void fetchAppModules()
    {
        ModulesResponse modulesResponse = WebServices.getModules();
        // On failure nothing is written, so previously stored modules, preference flags and token
        // endpoint stay as they were.
        if(modulesResponse.isSuccessful())
        {
            // Save the modules.
            AppModules modules = modulesResponse.getAppModules();
            APP.setModules(modules.getModules());

            SharedPreferences.Editor prefsEditor = PrefHelper.getSharedPreferences().edit();
            prefsEditor.putBoolean("showPoweredByFooter", modules.displayDCBrandedMessage());
            prefsEditor.putBoolean("displayRecalls", modules.displayRecall());
            // apply writes to disk asynchronously, while the in-memory preference values change at
            // once.
            prefsEditor.apply();

            SessionManager.getInstance().setOAuthTokenEndpointUrl(modules.getOAuthTokenEndpointUrl());
        }
    }

    private void doVersionCheck()
    {
        // Check version number from server
        String currentVersionName = iM3VersionHelper.getAppVersionName(MainApp.getInstance());
        StatusMessageResponse statusResponse = WebServices.isMinimumVersion(currentVersionName);
        // Only a successful check is broadcast; on failure listeners get nothing and the error is
        // just logged.
        if (statusResponse.isSuccessful())
        {
            sendBroadcast(ACTION_VERSION_CHECK, IntentExtra.STATUS_MESSAGE, statusResponse.getStatusMessage());
        } else
        {
            iM3Logger.d("Error in version number check: " + statusResponse.getErrorMessage());
        }
    }

    private void refreshCachedData()
    {
        fetchAppModules();

        PrivacyPolicyManager.getInstance().loadSettings();

        // With no preferred store the store lookup is skipped, but the refresh broadcast still
        // goes out.
        if(APP.isPreferredStoreSet())
        {
            refreshPreferredStore();
        }

        sendBroadcast(ACTION_REFRESH_CACHED_DATA);
    }

    private void refreshPreferredStore()
    {
        final StoreDetailsResponse storeDetailsResponse = WebServices.getStoreDetails(APP.getPreferredStoreId());
        final StoreDetails storeDetails = storeDetailsResponse.getStoreDetails();
        // A null result keeps the old store and leaves geofences untouched; geofences are rebuilt
        // only after a new store is saved.
        if(storeDetails != null)
        {
            APP.setPreferredStore(storeDetails);
            GeofenceTracker.refreshGeofences(DmeWebService.this);
        }
    }

    private void sendDeviceUpdate(DeviceInfo deviceInfo)
    {
        // Without a connection the update is dropped, not retried.
        if(NetHelper.hasConnection())
        {
            WebServices.deviceUpdate(deviceInfo);
        }
    }
}
