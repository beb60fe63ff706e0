/*
 * Logs in through WebServices, takes the user's first vehicle and shows SelectInvoiceDialog with
 * that vehicle's invoice links. The dialog fetches the linked invoices asynchronously, so tests
 * wait for the list adapter or a toast. Clicking a row starts InvoiceActivity with the chosen
 * invoice. A link that fails to load ends in a toast and a dismissed dialog.
 */
package com.elmeza.driverconnect.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elmeza.driverconnect.R;
import com.elmeza.driverconnect.TestSupport;
import com.elmeza.driverconnect.domainobjects.Invoice;
import com.elmeza.driverconnect.domainobjects.Link;
import com.elmeza.driverconnect.domainobjects.UserVehicle;
import com.elmeza.driverconnect.network.GetTokenRequest;
import com.elmeza.driverconnect.network.WebServices;
import com.elmeza.driverconnect.services.DmeWebService;
import com.elmeza.driverconnect.ui.activity.InvoiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The invoices of a car, listed from its links, and one of them opened.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectInvoiceDialogTest {

    private FragmentActivity mActivity;
    private UserVehicle mVehicle;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.run(DmeWebService.ACTION_INITIALIZE_APP);
        // The token request logs in the test user so that the user info and its vehicles can be
        // fetched.
        WebServices.getAccessToken(new GetTokenRequest("pat.driver@example.com", "Passw0rd!"));
        mVehicle = WebServices.getUserInfo().getUser().getVehicles().get(0);
        mActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private SelectInvoiceDialog show(List<Link> links) {
        SelectInvoiceDialog dialog = SelectInvoiceDialog.newInstance(new ArrayList<>(links), mVehicle);
        // Pending transactions are executed so the dialog's view exists as soon as show returns.
        dialog.show(mActivity.getSupportFragmentManager(), SelectInvoiceDialog.TAG);
        mActivity.getSupportFragmentManager().executePendingTransactions();
        return dialog;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void invoicesAreListedAndOneOpens() throws Exception {
        SelectInvoiceDialog dialog = show(mVehicle.findLinks("invoice"));
        ListView list = dialog.getView().findViewById(R.id.list);
        // The adapter appears only after the invoices have loaded in the background.
        TestSupport.waitFor(() -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Invoice #INV-5002", text(row, R.id.invoice_number));
        assertEquals("$412.40", text(row, R.id.amount_due));
        assertEquals(View.VISIBLE, list.getVisibility());
        // Clicking position 1 opens that invoice; the activity it starts is checked after the
        // blank row below.
        list.performItemClick(row, 1, 1);
        ((ArrayAdapter<Invoice>) list.getAdapter()).add(new Invoice());
        // A blank Invoice renders an empty amount due. Passing the previous row as convertView
        // shows that recycling clears the old $412.40.
        assertEquals("", text(list.getAdapter().getView(2, row, list), R.id.amount_due));

        Intent opened = shadowOf(mActivity).getNextStartedActivity();
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class, opened).setup().get();
        // The activity shows the vehicle's name together with the chosen invoice's number, service
        // lines and amount.
        assertEquals("2019 Honda Accord", text(invoice, R.id.vehicle_name));
        assertEquals("Invoice #INV-5002", text(invoice, R.id.invoice_number));
        assertTrue(text(invoice, R.id.service_breakdown).contains("Front brake pads"));
        assertEquals("$412.40", text(invoice, R.id.amount_due));
    }

    private static String text(InvoiceActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aFailedInvoiceToastsAndDismisses() throws Exception {
        List<Link> links = new ArrayList<>(mVehicle.findLinks("invoice"));
        // A link to an invoice the server does not have makes the whole dialog fail, not just one
        // row.
        links.add(new Link("invoice", "api/invoices/9999"));
        SelectInvoiceDialog dialog = show(links);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Invoice not found", ShadowToast.getTextOfLatestToast());
        // Dismissal is a fragment transaction, so pending transactions are run before isAdded is
        // checked.
        mActivity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(dialog.isAdded());
    }
}
