/*
 * Builds the side menu from MainApp's modules, adds the special offers fragment on a first
 * creation, and starts DmeWebService for the version check and app initialization. Results come
 * back as local broadcasts: a version-check status of STATUS_UPDATE_REQUIRED raises an alert with
 * the server's message, while initialization or a cache refresh rebuilds the menu, and
 * initialization alone may open the privacy policy. From the second onResume on, each resume asks
 * the service to refresh cached data. The receiver is registered in onCreate and removed in
 * onDestroy.
 */
package com.elmeza.driverconnect.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;

import com.elmeza.driverconnect.MainApp;
import com.elmeza.driverconnect.PrivacyPolicyManager;
import com.elmeza.driverconnect.R;
import com.elmeza.driverconnect.constants.IntentExtra;
import com.elmeza.driverconnect.domainobjects.legacy.StatusMessage;
import com.elmeza.driverconnect.services.DmeWebService;
import com.elmeza.driverconnect.ui.SideNavListAdapter;
import com.elmeza.driverconnect.ui.fragment.SpecialOffersFragment;

/**
 * The launcher screen: the side menu of the server's modules beside the special offers. Starts
 * the version check and the app's initialization, and refreshes cached data on a later resume.
 */
public class MainActivity extends FragmentActivity {

    /**
     * The version check's status when this version is below the minimum.
     */
    private static final int STATUS_UPDATE_REQUIRED = 2;

    private SideNavListAdapter mSideNavAdapter;
    private boolean mResumedBefore;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only three actions, so the else branch handles both
            // ACTION_INITIALIZE_APP and ACTION_REFRESH_CACHED_DATA.
            if (DmeWebService.ACTION_VERSION_CHECK.equals(intent.getAction())) {
                StatusMessage status = intent.getParcelableExtra(IntentExtra.STATUS_MESSAGE);
                if (status != null && status.getStatus() == STATUS_UPDATE_REQUIRED) {
                    new AlertDialog.Builder(MainActivity.this)
                            .setMessage(status.getMessage())
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                }
            } else {
                showModules();
                PrivacyPolicyManager privacyPolicy = PrivacyPolicyManager.getInstance();
                // The privacy screen is considered only after initialization, not after a refresh,
                // and only when the policy should be shown and has not been accepted.
                if (DmeWebService.ACTION_INITIALIZE_APP.equals(intent.getAction())
                        && privacyPolicy.shouldShowPrivacyPolicy() && !privacyPolicy.isAccepted()) {
                    privacyPolicy.showPrivacyPolicyScreen(MainActivity.this);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mSideNavAdapter = new SideNavListAdapter(this);
        ((ListView) findViewById(R.id.side_menu)).setAdapter(mSideNavAdapter);
        showModules();
        // On recreation the fragment manager restores SpecialOffersFragment itself; adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, new SpecialOffersFragment())
                    .commit();
        }

        IntentFilter filter = new IntentFilter(DmeWebService.ACTION_INITIALIZE_APP);
        filter.addAction(DmeWebService.ACTION_REFRESH_CACHED_DATA);
        filter.addAction(DmeWebService.ACTION_VERSION_CHECK);
        // The receiver is registered before the service is started below, so replies to those two
        // requests find it in place.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);

        startWebService(DmeWebService.ACTION_VERSION_CHECK);
        startWebService(DmeWebService.ACTION_INITIALIZE_APP);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume follows onCreate, which already started initialization, so refreshing
        // starts only from the second resume.
        if (mResumedBefore) {
            startWebService(DmeWebService.ACTION_REFRESH_CACHED_DATA);
        }
        mResumedBefore = true;
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void startWebService(String action) {
        startService(new Intent(this, DmeWebService.class).setAction(action));
    }

    private void showModules() {
        // Clearing first makes each call replace the menu rather than append to it; with null
        // modules the menu stays empty.
        mSideNavAdapter.clear();
        if (MainApp.getInstance().getModules() != null) {
            mSideNavAdapter.addAll(MainApp.getInstance().getModules());
        }
    }
}
