/*
 * Reads the vehicle and the invoice parcelled into its intent and fills four text views: the
 * vehicle name, the invoice number formatted into the invoice_number string, the total, and the
 * service breakdown joined one item per line.
 */
package com.elmeza.driverconnect.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.elmeza.driverconnect.R;
import com.elmeza.driverconnect.constants.IntentExtra;
import com.elmeza.driverconnect.domainobjects.Invoice;
import com.elmeza.driverconnect.domainobjects.UserVehicle;

/**
 * Shows one invoice of a car: its number, total and service lines.
 */
public class InvoiceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        // Both extras must be present, because the views below dereference vehicle and invoice
        // without a null check.
        UserVehicle vehicle = getIntent().getParcelableExtra(IntentExtra.VEHICLE);
        Invoice invoice = getIntent().getParcelableExtra(IntentExtra.INVOICE);

        ((TextView) findViewById(R.id.vehicle_name)).setText(vehicle.getName());
        ((TextView) findViewById(R.id.invoice_number)).setText(
                getString(R.string.invoice_number, invoice.getProviderInvoiceId()));
        ((TextView) findViewById(R.id.amount_due)).setText(invoice.getTotal());
        ((TextView) findViewById(R.id.service_breakdown)).setText(
                TextUtils.join("\n", invoice.getServiceBreakdown()));
    }
}
