/*
 * Reply to an invoice-details request; Gson fills the invoice from the JSON field Invoice, leaving
 * it null when that field is absent.
 */
package com.elmeza.driverconnect.network;

import com.elmeza.driverconnect.domainobjects.Invoice;
import com.google.gson.annotations.SerializedName;

/**
 * One invoice, fetched by its link.
 */
public class InvoiceDetailsResponse extends BaseResponseCompat {

    @SerializedName("Invoice")
    private Invoice mInvoice;

    public Invoice getInvoice() {
        return mInvoice;
    }
}
