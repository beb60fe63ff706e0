/*
 * Fetches the details behind each invoice link on the loader's background thread, one blocking
 * WebServices call per link, and keeps the resulting list so a restarted loader redelivers it
 * without fetching again. Each entry matches the link at the same index, since one response is
 * added per link whatever it holds.
 */
package com.elmeza.driverconnect.services;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.elmeza.driverconnect.domainobjects.Link;
import com.elmeza.driverconnect.network.InvoiceDetailsResponse;
import com.elmeza.driverconnect.network.WebServices;

import java.util.ArrayList;
import java.util.List;

/**
 * Loader that fetches the invoice behind each link, in the links' order.
 */
public class InvoiceDetailsLoader extends AsyncTaskLoader<List<InvoiceDetailsResponse>>
{
    private final List<Link> mInvoiceLinks;
    private List<InvoiceDetailsResponse> mResponses;

    public InvoiceDetailsLoader(Context context, List<Link> invoiceLinks)
    {
        super(context);
        mInvoiceLinks = invoiceLinks;
    }

    @Override
    protected void onStartLoading()
    {
        // A kept result is handed back at once; only a start with no result yet goes to the
        // network.
        if (mResponses != null)
        {
            deliverResult(mResponses);
        }
        else
        {
            forceLoad();
        }
    }

    @Override
    public List<InvoiceDetailsResponse> loadInBackground()
    {
        List<InvoiceDetailsResponse> responses = new ArrayList<>();
        for (Link link : mInvoiceLinks)
        {
            responses.add(WebServices.getInvoiceDetails(link));
        }
        return responses;
    }

    @Override
    public void deliverResult(List<InvoiceDetailsResponse> responses)
    {
        mResponses = responses;
        // The result is stored even while the loader is stopped, so the next onStartLoading can
        // deliver it.
        if (isStarted())
        {
            super.deliverResult(responses);
        }
    }
}
