/*
 * Registers a device, loads privacy settings from the test server and walks the policy from prompt
 * to acceptance on the server. It then checks that the link opens the policy read-only.
 * PrivacyPolicyManager is a singleton whose state carries across calls. Showing the screen once
 * turns shouldShowPrivacyPolicy off, and loadSettings restores the accepted flag from the server.
 */
package com.elmeza.driverconnect.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elmeza.driverconnect.MainApp;
import com.elmeza.driverconnect.PrivacyPolicyManager;
import com.elmeza.driverconnect.R;
import com.elmeza.driverconnect.TestSupport;
import com.elmeza.driverconnect.constants.IntentExtra;
import com.elmeza.driverconnect.network.WebServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import dealerservice.DealerWebService;

/**
 * The privacy policy is loaded, shown when due, and accepted on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    @Test
    public void policyIsShownWhenDueAndAcceptanceReachesTheServer() throws Exception {
        DealerWebService server = TestSupport.server();
        MainApp app = MainApp.getInstance();
        // Settings are loaded for a registered device, so its ID is set first.
        app.setDeviceId(WebServices.deviceRegister().getDeviceId());
        PrivacyPolicyManager manager = PrivacyPolicyManager.getInstance();
        manager.loadSettings();
        assertFalse(manager.isAccepted());
        // Links show per screen key: yes for Login, no for Registration, and yes for an unknown
        // key.
        assertTrue(manager.showLink("Login"));
        assertFalse(manager.showLink("Registration"));
        assertTrue(manager.showLink("Unknown"));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(manager.shouldShowPrivacyPolicy());
        manager.showPrivacyPolicyScreen(host);
        // Once the screen has been shown, it is no longer due.
        assertFalse(manager.shouldShowPrivacyPolicy());
        ShadowActivity.IntentForResult shown = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(107, shown.requestCode);

        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, shown.intent).setup().get();
        assertEquals(manager.getPrivacyPolicy(), ((TextView) policy.findViewById(R.id.privacy_text)).getText().toString());
        policy.findViewById(R.id.accept_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(policy).getResultCode());
        assertTrue(policy.isFinishing());
        // Acceptance is sent asynchronously, so the test waits until the server records it for the
        // registered device ID.
        TestSupport.waitFor(() -> server.isPrivacyAccepted(app.getRegisteredDeviceId()));

        // The local flag is reset, so only the server's record can make the reload report the
        // policy as accepted.
        manager.setAccepted(false);
        manager.loadSettings();
        assertTrue(manager.isAccepted());
    }

    @Test
    public void linkOpensThePolicyWithoutTheAcceptButton() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View link = new View(host);
        link.setVisibility(View.GONE);
        PrivacyPolicyManager.setupLink(host, link);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();

        Intent opened = shadowOf(host).getNextStartedActivity();
        // Opened from the link, the intent lacks the acceptance extra, so the policy activity
        // hides its accept button.
        assertFalse(opened.hasExtra(IntentExtra.ACCEPTANCE_REQUIRED));
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, opened).setup().get();
        assertEquals(View.GONE, policy.findViewById(R.id.accept_button).getVisibility());
    }
}
