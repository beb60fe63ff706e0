/*
 * Starts the main activity from the package's launcher intent on reset app state and runs the web
 * service work it started. It then checks the side menu, the offers content and the privacy policy
 * screen requested for acceptance.
 */
package com.elmeza.driverconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.elmeza.driverconnect.constants.IntentExtra;
import com.elmeza.driverconnect.ui.activity.MainActivity;
import com.elmeza.driverconnect.ui.activity.PrivacyPolicyActivity;
import com.elmeza.driverconnect.ui.fragment.SpecialOfferListFragment;
import com.elmeza.driverconnect.ui.fragment.SpecialOffersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The launcher brings up the side menu of the server's modules beside the special offers,
 * and the privacy policy screen that is not yet accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherIntentStartsTheApp() throws Exception {
        // Resets app and server state before the activity is built, so nothing left by another
        // test shapes its start.
        TestSupport.server();
        MainApp app = MainApp.getInstance();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        // Robolectric only records started services, so they are drained here to fetch the data
        // that the menu and offers below are checked against.
        TestSupport.runStartedServices();

        ListView menu = activity.findViewById(R.id.side_menu);
        // The menu is expected to show one row for each module the app holds.
        assertEquals(app.getModules().size(), menu.getAdapter().getCount());
        SpecialOffersFragment offers = (SpecialOffersFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        // The offer list fragment may only appear after queued main-thread work has run, so the
        // looper is driven until it shows up instead of being asserted at once.
        TestSupport.waitFor(() -> offers.getChildFragmentManager()
                .findFragmentById(R.id.offers_container) instanceof SpecialOfferListFragment);
        ShadowActivity.IntentForResult privacy = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PrivacyPolicyActivity.class.getName(), privacy.intent.getComponent().getClassName());
        assertEquals(107, privacy.requestCode);
        assertTrue(privacy.intent.getBooleanExtra(IntentExtra.ACCEPTANCE_REQUIRED, false));
        // Takes the activity through its teardown so that it does not outlive the test.
        controller.pause().stop().destroy();
    }
}
