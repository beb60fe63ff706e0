/*
 * Builds JourneyMessageAdapter, ShowroomCarAdapter and SideNavListAdapter directly over a bare
 * FragmentActivity and inflates their rows. The tests check which groups survive, how titles,
 * prices, subtitles and badges are rendered, and when a lock icon or count badge appears. Inputs
 * are domain objects parsed from small JSON strings. Visit dates, read marks, the user, the
 * preferred store and the access token are shared app state that the tests set and tearDown
 * clears.
 */
package com.elmeza.driverconnect.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elmeza.driverconnect.MainApp;
import com.elmeza.driverconnect.R;
import com.elmeza.driverconnect.SessionManager;
import com.elmeza.driverconnect.domainobjects.StoreDetails;
import com.elmeza.driverconnect.domainobjects.legacy.JourneyMessage;
import com.elmeza.driverconnect.domainobjects.legacy.Message;
import com.elmeza.driverconnect.domainobjects.legacy.MessageGroup;
import com.elmeza.driverconnect.domainobjects.legacy.ShowroomCar;
import com.elmeza.driverconnect.domainobjects.legacy.SpecialOffer;
import com.elmeza.driverconnect.domainobjects.legacy.SubModule;
import com.elmeza.driverconnect.domainobjects.legacy.User;
import com.elmeza.driverconnect.utils.PrefHelper;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The rows of the message list, the showroom and the side menu.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private static final Gson GSON = new Gson();
    private final MainApp mApp = MainApp.getInstance();
    private FragmentActivity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Tests set a user, a preferred store and a token on shared singletons; clearing them
        // keeps one test's login state out of the next.
        mApp.setUser(null);
        mApp.clearPreferredStore();
        SessionManager.getInstance().setAccessToken(null);
    }

    private static <T> T json(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    private static String daysAgo(int days) {
        // Visit dates are stored as MM/dd/yyyy text, so a date some days back is written in that
        // format. Ten days falls outside a seven-day ActiveFor window and two days falls inside
        // it.
        return new SimpleDateFormat("MM/dd/yyyy").format(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)));
    }

    private static MessageGroup group(String name, JourneyMessage... messages) {
        MessageGroup group = new MessageGroup(name);
        for (JourneyMessage message : messages) {
            group.addMessage(message);
        }
        return group;
    }

    private static SpecialOffer offer(int id, String title, int activeFor, boolean incentive) {
        return json("{\"MessageWk\":" + id + ",\"Title\":\"" + title + "\",\"ActiveFor\":" + activeFor
                + ",\"IsDownloadIncentiveOffer\":" + incentive + ",\"DeliveryDate\":\"Today\"}", SpecialOffer.class);
    }

    private View row(android.widget.ArrayAdapter<?> adapter, int position) {
        // A null convert view forces a fresh inflation, and the FrameLayout parent gives the
        // inflated row its layout params.
        return adapter.getView(position, null, new FrameLayout(mActivity));
    }

    @Test
    public void messageListHidesExpiredVisitsAndMarksReadTitles() {
        mApp.setOfferVisitedDate("Expired", daysAgo(10));
        mApp.setOfferVisitedDate("Recent", daysAgo(2));
        mApp.setUser(json("{\"FirstName\":\"Ann\",\"LastName\":\"Lee\"}", User.class));
        // Read marks are keyed by first and last name run together plus the message id, so this
        // marks offer 2 as read for this user.
        PrefHelper.setMessageReadMark("AnnLee" + 2, "read");
        Message inbox = json("{\"MessageWk\":42,\"Title\":\"Welcome\"}", Message.class);
        List<MessageGroup> groups = new ArrayList<>();
        groups.add(group("Gone", offer(1, "Expired", 7, false)));
        groups.add(group("Shown", offer(2, "Recent", 7, false), offer(3, "New", 0, true)));
        // A group with a name but no message list, which the adapter drops.
        groups.add(json("{\"mName\":\"NoList\"}", MessageGroup.class));
        groups.add(group("Inbox", inbox));

        JourneyMessageAdapter adapter = new JourneyMessageAdapter(mActivity, groups);

        // Five rows remain: the Shown header, offers 2 and 3, the Inbox header and the inbox
        // message. Gone is dropped because its only offer was visited 10 days ago with a 7-day
        // ActiveFor, and NoList has nothing to show.
        assertEquals(5, adapter.getCount());
        assertEquals("Shown", adapter.getItem(0).getData());
        assertEquals("Inbox", adapter.getItem(3).getData());
        TextView header = (TextView) row(adapter, 0);
        assertEquals("Shown", header.getText().toString());
        View read = row(adapter, 1);
        // Offer 2 carries a read mark, so its title is italic and its subtitle is shown, while
        // unread offer 3 below is bold.
        assertEquals(Typeface.ITALIC, ((TextView) read.findViewById(R.id.title)).getTypeface().getStyle());
        assertEquals(View.VISIBLE, read.findViewById(R.id.subtitle).getVisibility());
        assertEquals(Typeface.BOLD, ((TextView) row(adapter, 2).findViewById(R.id.title)).getTypeface().getStyle());
        assertSame(inbox, adapter.findMessageById(42));
        // Lookup by id finds the inbox message but returns null for id 2, even though offer 2 is
        // listed.
        assertNull(adapter.findMessageById(2));
    }

    @Test
    public void lockShowsOnIncentiveOffersUntilLoggedInWithACar() {
        List<MessageGroup> groups = new ArrayList<>();
        groups.add(group("Offers", offer(1, "Incentive", 0, true), offer(2, "Plain", 0, false)));

        // Positions count the group header, so 1 is the incentive offer and 2 the plain one. With
        // no access token, the lock shows on the incentive offer only.
        assertEquals(View.VISIBLE, row(new JourneyMessageAdapter(mActivity, groups, true), 1)
                .findViewById(R.id.IMG_DIO_Lock).getVisibility());
        assertEquals(View.GONE, row(new JourneyMessageAdapter(mActivity, groups, true), 2)
                .findViewById(R.id.IMG_DIO_Lock).getVisibility());
        SessionManager.getInstance().setAccessToken("bearer t");
        // Once a token is set, the lock still shows when the third constructor argument is false
        // and hides when it is true.
        assertEquals(View.VISIBLE, row(new JourneyMessageAdapter(mActivity, groups, false), 1)
                .findViewById(R.id.IMG_DIO_Lock).getVisibility());
        assertEquals(View.GONE, row(new JourneyMessageAdapter(mActivity, groups, true), 1)
                .findViewById(R.id.IMG_DIO_Lock).getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showroomRowsShowPriceSubtitleAndBadge() {
        // With the first flag true, rows price a single car from Price; with it false, rows price
        // from MinPrice and show VehicleCount.
        ShowroomCarAdapter inventory = new ShowroomCarAdapter(mActivity, true, true);
        inventory.add(json("{\"Name\":\"Sedan\",\"Price\":12500,\"DisplayPricingDisclaimerAsterisk\":true,"
                + "\"ExteriorColor\":\"Red\",\"DistanceFromUser\":3.14159,\"Condition\":\"CertifiedUsed\"}", ShowroomCar.class));
        inventory.add(json("{\"Name\":\"Coupe\",\"Price\":0,\"Condition\":\"CertifiedUsed\","
                + "\"IsCpoBadgeUploaded\":true}", ShowroomCar.class));
        ShowroomCarAdapter models = new ShowroomCarAdapter(mActivity, false, true);
        models.add(json("{\"Name\":\"Truck\",\"MinPrice\":30000,\"VehicleCount\":3}", ShowroomCar.class));

        View sedan = row(inventory, 0);
        assertEquals("Sedan", text(sedan, R.id.title));
        // 12500 is formatted with a thousands separator, and the disclaimer flag appends an
        // asterisk.
        assertEquals("$12,500*", text(sedan, R.id.price));
        assertEquals("(Red)", text(sedan, R.id.subtitle));
        // The app is built for one store, so no distance is shown.
        assertEquals(View.GONE, sedan.findViewById(R.id.distance).getVisibility());
        // A certified-used car shows the badge unless IsCpoBadgeUploaded is set, as the coupe
        // below shows.
        assertEquals(View.VISIBLE, sedan.findViewById(R.id.certified_used_badge).getVisibility());
        View coupe = row(inventory, 1);
        // A zero price is shown as the call-for-price text, and with no exterior color the
        // subtitle is hidden.
        assertEquals(mActivity.getString(R.string.showroom_call_for_price), text(coupe, R.id.price));
        assertEquals(View.GONE, coupe.findViewById(R.id.subtitle).getVisibility());
        assertEquals(View.GONE, coupe.findViewById(R.id.certified_used_badge).getVisibility());
        View truck = row(models, 0);
        assertEquals("From $30,000", text(truck, R.id.price));
        assertEquals("(3 available)", text(truck, R.id.subtitle));
    }

    private static List<SubModule> modules() {
        // Four modules in menu order. In the test below, the store row shows the preferred store's
        // menu title instead of its Name.
        return List.of(GSON.fromJson("[{\"Key\":\"Storefront\",\"Name\":\"Store\"},{\"Key\":\"MessageCtr\",\"Name\":\"Messages\"},"
                + "{\"Key\":\"History\",\"Name\":\"My Cars\"},{\"Key\":\"Showroom\",\"Name\":\"Showroom\"}]", SubModule[].class));
    }

    private static TextView badge(View row) {
        return (TextView) ((ViewGroup) row.findViewById(R.id.label1)).getChildAt(0);
    }

    @Test
    public void sideMenuRowsShowLabelsIconsAndCountBadges() {
        mApp.setPreferredStore(json("{\"AdditionalMenuOptionTitle\":\"Our Dealership\"}", StoreDetails.class));
        // The 3 passed here is the count the messages badge shows; the store, history and showroom
        // rows show no badge.
        SideNavListAdapter adapter = new SideNavListAdapter(mActivity, 3, 0);
        adapter.addAll(modules());

        View store = row(adapter, 0);
        assertEquals("Our Dealership", text(store, R.id.label));
        assertEquals(View.GONE, badge(store).getVisibility());
        TextView messages = (TextView) row(adapter, 1).findViewById(R.id.label);
        assertEquals(View.VISIBLE, badge(row(adapter, 1)).getVisibility());
        assertEquals("3", badge(row(adapter, 1)).getText().toString());
        // The icon is checked by comparing intrinsic width with the ic_menu_messages drawable.
        assertEquals(mActivity.getDrawable(R.drawable.ic_menu_messages).getIntrinsicWidth(),
                messages.getCompoundDrawables()[0].getIntrinsicWidth());
        assertEquals(View.GONE, badge(row(adapter, 2)).getVisibility());
        assertEquals(View.GONE, badge(row(adapter, 3)).getVisibility());
    }

    @Test
    @Config(qualifiers = "es")
    public void sideMenuUsesSpanishTitlesInSpanish() {
        SideNavListAdapter adapter = new SideNavListAdapter(mActivity);
        // subList(1, 3) keeps the MessageCtr and History modules, whose labels come from Spanish
        // resources rather than from the English Name in the JSON.
        adapter.addAll(modules().subList(1, 3));
        assertEquals("Mensajes", text(row(adapter, 0), R.id.label));
        assertEquals("Mis Autos", text(row(adapter, 1), R.id.label));
    }
}
