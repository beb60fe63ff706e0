/*
 * Launches MainActivity, whose content frame holds SpecialOffersFragment, and works with the
 * SpecialOfferListFragment that appears in its child container once offers have loaded from the
 * test server. Offers are listed under category headers. Clicking an incentive offer while logged
 * out opens a sign-up dialog that leads to the login instructions. Clicking a plain offer opens
 * its web page and records both a visit and a read mark. SpecialInstructionsActivity is also
 * started directly with an instruction type ordinal to check both of its variants.
 */
package com.elmeza.driverconnect.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elmeza.driverconnect.MainApp;
import com.elmeza.driverconnect.R;
import com.elmeza.driverconnect.TestSupport;
import com.elmeza.driverconnect.constants.IntentExtra;
import com.elmeza.driverconnect.domainobjects.legacy.User;
import com.elmeza.driverconnect.ui.JourneyMessageAdapter;
import com.elmeza.driverconnect.ui.activity.LoginActivity;
import com.elmeza.driverconnect.ui.activity.MainActivity;
import com.elmeza.driverconnect.ui.activity.SpecialInstructionsActivity;
import com.elmeza.driverconnect.utils.PrefHelper;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The special offers screen, a click on an offer, and the instructions it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialOffersTest {

    private ActivityController<MainActivity> mController;
    private SpecialOfferListFragment mList;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        SpecialOffersFragment offers = (SpecialOffersFragment) mController.get().getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        // The list fragment is added to the child container asynchronously, so setUp waits for it
        // before keeping a reference.
        TestSupport.waitFor(() -> offers.getChildFragmentManager().findFragmentById(R.id.offers_container) != null);
        mList = (SpecialOfferListFragment) offers.getChildFragmentManager().findFragmentById(R.id.offers_container);
    }

    @After
    public void tearDown() {
        // Taking the activity through pause, stop and destroy ends it before the next test builds
        // a new one.
        mController.pause().stop().destroy();
    }

    private void click(int position) {
        ListView list = mList.getView().findViewById(android.R.id.list);
        View row = mList.getListAdapter().getView(position, null, list);
        // Builds the row for the position and clicks it, which routes to the list fragment's item
        // click handling.
        list.performItemClick(row, position, position);
    }

    @Test
    public void offersAreListedByCategoryAndGroup() {
        JourneyMessageAdapter adapter = mList.getListAdapter();
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object data = adapter.getItem(i).getData();
            rows.add(data instanceof String ? data : ((com.elmeza.driverconnect.domainobjects.legacy.JourneyMessage) data).getId());
        }
        // Each header is followed by its offers, so position 1 is offer 303 and position 2 is
        // offer 304. Categories appear in this order, not in order of offer id.
        assertEquals(List.of("Service", 303, 304, "Parts", 305, "New Vehicles", 301, "Used Vehicles", 302), rows);
        assertEquals(false, SpecialOfferListFragment.IsCarAdded);
    }

    @Test
    public void incentiveOfferAsksALoggedOutUserToSignUp() {
        // Position 2 is offer 304, the incentive offer; with no user set, the click raises the
        // sign-up dialog.
        click(2);
        assertTrue(mList.dialog.isShowing());
        Button signUp = mList.BTN_Dialog_SignUp;
        assertEquals("Sign Up", signUp.getText().toString());
        assertEquals("Want Free wiper blades for installing the app ?",
                ((TextView) mList.dialog.findViewById(R.id.TXT_Dialog_SpecialOfferName)).getText().toString());
        signUp.performClick();

        Intent instructions = shadowOf(mController.get()).getNextStartedActivity();
        assertEquals(SpecialInstructionsActivity.class.getName(), instructions.getComponent().getClassName());
        assertEquals(SpecialInstructionsFragment.InstructionType.LOGIN.ordinal(),
                instructions.getIntExtra(IntentExtra.SPECIAL_INSTRUCTION_TYPE, -1));
    }

    @Test
    public void plainOfferOpensItsPageAndRecordsTheVisit() {
        MainApp app = MainApp.getInstance();
        // The user's first and last name form the read-mark key checked below.
        app.setUser(new Gson().fromJson("{\"FirstName\":\"Pat\",\"LastName\":\"Driver\"}", User.class));
        click(1);

        Intent page = shadowOf(mController.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The offer's page opens in a view intent at a URL under the local test server.
        assertEquals("http://localhost:18089/offers/303", page.getDataString());
        String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        assertEquals(today, app.getOfferVisitedDate("$20 off your next oil change"));
        // The read mark is keyed by PatDriver plus offer id 303 and holds the same MM/dd/yyyy date
        // as the visit.
        assertEquals(today, PrefHelper.getMessageReadMark("PatDriver303"));
        // The user is cleared so the logged-in state does not carry into other tests.
        app.setUser(null);
    }

    private static SpecialInstructionsActivity instructions(SpecialInstructionsFragment.InstructionType type) {
        // The type is passed as its ordinal, matching how the sign-up button launches the
        // activity.
        Intent intent = new Intent().putExtra(IntentExtra.SPECIAL_INSTRUCTION_TYPE, type.ordinal());
        return Robolectric.buildActivity(SpecialInstructionsActivity.class, intent).setup().get();
    }

    @Test
    public void instructionsLeadToLoginOrAskForACar() {
        SpecialInstructionsActivity login = instructions(SpecialInstructionsFragment.InstructionType.LOGIN);
        login.findViewById(R.id.login_button).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        SpecialInstructionsActivity addCar = instructions(SpecialInstructionsFragment.InstructionType.ADD_CAR);
        assertEquals(addCar.getString(R.string.special_instructions_add_car),
                ((TextView) addCar.findViewById(R.id.instructions_text)).getText().toString());
        // The add-car variant shows its own text and hides the login button.
        assertEquals(View.GONE, addCar.findViewById(R.id.login_button).getVisibility());
    }
}
