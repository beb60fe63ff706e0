/*
 * Signs in through the LoginActivity form against the test server and checks three outcomes:
 * success, a rejected password and no network. Sign-in completes asynchronously, so each test
 * waits for either the activity finishing or a toast before asserting. A successful login fills in
 * the session token, the current user, the preferred store and the module list. It then starts a
 * device update service that carries a DeviceInfo.
 */
package com.elmeza.driverconnect.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.elmeza.driverconnect.MainApp;
import com.elmeza.driverconnect.R;
import com.elmeza.driverconnect.SessionManager;
import com.elmeza.driverconnect.TestSupport;
import com.elmeza.driverconnect.constants.IntentExtra;
import com.elmeza.driverconnect.domainobjects.DeviceInfo;
import com.elmeza.driverconnect.services.DmeWebService;
import com.elmeza.driverconnect.views.ProgressDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in through LoginActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final MainApp mApp = MainApp.getInstance();

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.run(DmeWebService.ACTION_INITIALIZE_APP);
        // The preferred store is cleared so that the 101 asserted after login can only come from
        // the login itself.
        mApp.clearPreferredStore();
    }

    /**
     * Builds a fresh activity, fills in the user name and password fields and clicks sign in; the
     * result arrives later.
     */
    private LoginActivity logIn(String userName, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.user_name)).setText(userName);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.sign_in_button).performClick();
        return activity;
    }

    @Test
    public void loginLoadsTheUserAndStartsTheDeviceUpdate() throws Exception {
        LoginActivity activity = logIn("pat.driver@example.com", "Passw0rd!");
        TestSupport.waitFor(activity::isFinishing);

        assertTrue(SessionManager.getInstance().getAccessToken().startsWith("bearer "));
        assertEquals("Pat", mApp.getCurrentUser().getFirstName());
        assertTrue(mApp.getCurrentUser().hasLoyalty());
        assertEquals("101", mApp.getPreferredStoreId());
        assertEquals(7, mApp.getModules().size());
        // The device update is the next service the app started, and its DeviceInfo extra is
        // checked by type only.
        Intent update = shadowOf(mApp).getNextStartedService();
        assertEquals(DmeWebService.ACTION_DEVICE_UPDATE, update.getAction());
        assertTrue(update.getParcelableExtra(IntentExtra.DEVICE_INFO) instanceof DeviceInfo);
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Exception {
        LoginActivity activity = logIn("pat.driver@example.com", "wrong");
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // The toast shows the server's own error text rather than a local string.
        assertEquals("The user name or password is incorrect.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(SessionManager.getInstance().getAccessToken());
    }

    @Test
    public void noConnectionShowsTheNetworkError() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the connectivity shadow reports that there is no
        // connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginActivity activity = logIn("pat.driver@example.com", "Passw0rd!");
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Idling the main looper lets the progress dialog's removal run, so its fragment is gone
        // when it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(mApp.getString(R.string.error_network_unavailable), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ProgressDialog.class.getSimpleName()));
        assertFalse(activity.isFinishing());
        // A failed login leaves no access token behind.
        assertNull(SessionManager.getInstance().getAccessToken());
    }
}
