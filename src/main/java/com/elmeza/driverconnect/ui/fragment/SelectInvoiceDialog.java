/*
 * Shows a dialog that fetches the details behind a list of invoice links, lists the invoices and
 * opens InvoiceActivity for the one tapped, along with the vehicle. newInstance stores the links
 * and vehicle in the arguments, and onCreateView reads them back before starting the loader,
 * because onCreateLoader builds its loader from mInvoiceDetailLinks. The loader callbacks switch
 * between the progress bar and the list. If any response comes back unusable, the dialog is closed
 * instead of showing a partial list.
 */
package com.elmeza.driverconnect.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.elmeza.driverconnect.R;
import com.elmeza.driverconnect.constants.IntentExtra;
import com.elmeza.driverconnect.domainobjects.Invoice;
import com.elmeza.driverconnect.domainobjects.Link;
import com.elmeza.driverconnect.domainobjects.UserVehicle;
import com.elmeza.driverconnect.network.InvoiceDetailsResponse;
import com.elmeza.driverconnect.services.InvoiceDetailsLoader;
import com.elmeza.driverconnect.ui.activity.InvoiceActivity;
import com.elmeza.driverconnect.utils.MiscUtils;
import com.imobile3.toolkit.views.iM3TextView;

import java.util.ArrayList;
import java.util.List;

public class SelectInvoiceDialog extends BaseDialogFragment {
	public static final String TAG = SelectInvoiceDialog.class.getSimpleName();
	private static final String INVOICE_LINKS_KEY = "invoiceLinks";
	private static final String VEHICLE_KEY = "vehicle";
	private ProgressBar mProgressBar;
	private ListView mInvoiceList;
	private UserVehicle mCar;

	/**
	 * onCreateLoader runs only when initLoader or restartLoader needs a new loader, and by then
	 * onCreateView has filled mInvoiceDetailLinks.
	 */
	private LoaderManager.LoaderCallbacks<List<InvoiceDetailsResponse>> mLoaderCallbacks =
			new LoaderManager.LoaderCallbacks<List<InvoiceDetailsResponse>>() {
				@Override
				public Loader<List<InvoiceDetailsResponse>> onCreateLoader(int id, Bundle args) {
					showProgressBar();
					return new InvoiceDetailsLoader(getActivity(), mInvoiceDetailLinks);
				}

				@Override
				public void onLoadFinished(Loader<List<InvoiceDetailsResponse>> loader, List<InvoiceDetailsResponse> data) {
					// When the data is reported empty, nothing is filled or dismissed, so the
					// progress bar stays visible.
					if (!MiscUtils.isEmpty(data)) {
						for (InvoiceDetailsResponse response : data) {
							// All or nothing: with three links where only the second fails or
							// lacks a breakdown, the toast shows the second's error and no list
							// appears.
							if ((!response.isSuccessful()) || (response.getInvoice() == null) || (response.getInvoice().getServiceBreakdown() == null)) {
								//bad thing happened!!!
								showToast(response.getErrorMessage());
								// A plain dismiss would throw here: no fragment transaction may be
								// committed with state checks inside onLoadFinished.
								dismissAllowingStateLoss();
								return;
							}
						}
						// This pass is reached only after every response passed the check above,
						// so each invoice added here is non-null.
						List<Invoice> availableInvoices = new ArrayList<>();
						for (InvoiceDetailsResponse response : data) {
							availableInvoices.add(response.getInvoice());
						}

						// The activity can be gone if results arrive after the fragment detached,
						// and then the list is left untouched.
						if (getActivity() != null) {
							InvoiceAdapter adapter = new InvoiceAdapter(getActivity(), availableInvoices);
							mInvoiceList.setAdapter(adapter);
							showContent();
						}
					}
				}

				@Override
				public void onLoaderReset(Loader<List<InvoiceDetailsResponse>> loader) {
					showProgressBar();
				}
			};
	/**
	 * Read lazily by onCreateLoader, so declaring it after the callbacks field does no harm.
	 */
	private List<Link> mInvoiceDetailLinks;

	public static SelectInvoiceDialog newInstance(ArrayList<Link> invoiceDetailLinks, UserVehicle car) {
		Bundle args = new Bundle();
		args.putParcelableArrayList(INVOICE_LINKS_KEY, invoiceDetailLinks);
		args.putParcelable(VEHICLE_KEY, car);

		SelectInvoiceDialog instance = new SelectInvoiceDialog();
		instance.setArguments(args);
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This must run before initLoader below, or the loader would be built with a null link
		// list.
		mInvoiceDetailLinks = getArguments().getParcelableArrayList(INVOICE_LINKS_KEY);
		mCar = getArguments().getParcelable(VEHICLE_KEY);
		View view = inflater.inflate(R.layout.select_invoice_dialog_fragment, container, false);
		initComponents(view);
		initLoader();
		return view;
	}

	private void initComponents(View view) {
		mInvoiceList = view.findViewById(R.id.list);
		mProgressBar = view.findViewById(R.id.progress_bar);

		mInvoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				launchInvoice((Invoice) adapterView.getItemAtPosition(position));
				dismiss();
			}
		});
	}

	// 103 is the id of the invoice details loader
	private void initLoader() {
		// An existing loader with this id may hold another dialog's links, so restartLoader
		// discards it and forces a new one built from this instance's links; initLoader would
		// reuse the old one.
		if (null != getActivity().getSupportLoaderManager().getLoader(103)) {
			getActivity().getSupportLoaderManager().restartLoader(103, null, mLoaderCallbacks);
		} else {
			getActivity().getSupportLoaderManager().initLoader(103, null, mLoaderCallbacks);

		}
		// The progress bar is shown again whenever the loader is still running after init or
		// restart.
		if (getActivity().getSupportLoaderManager().getLoader(103).isStarted()) {
			showProgressBar();
		}
	}

	private void showProgressBar() {
		mInvoiceList.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.VISIBLE);
	}

	private void showContent() {
		mProgressBar.setVisibility(View.GONE);
		mInvoiceList.setVisibility(View.VISIBLE);
	}

	@Override
	public String getScreenName() {
		return null;
	}

	/**
	 * Uses the view-holder pattern, so each row's text views are looked up once and then reused
	 * through the row's tag.
	 */
	private static class InvoiceAdapter extends ArrayAdapter<Invoice> {

		public InvoiceAdapter(Context context, List<Invoice> invoices) {
			super(context, R.layout.invoice_item, invoices);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.invoice_item, parent, false);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			Invoice invoice = getItem(position);
			// The invoice_number string is a format pattern that takes the provider's invoice id.
			viewHolder.invoiceNumber.setText(String.format(getContext().getString(R.string.invoice_number), invoice.getProviderInvoiceId()));
			// A recycled row is cleared when this invoice has no total.
			if (!TextUtils.isEmpty(invoice.getTotal())) {
				viewHolder.amountDue.setText(invoice.getTotal());
			} else {
				viewHolder.amountDue.setText(null);
			}
			return convertView;
		}

		private class ViewHolder {

			public iM3TextView invoiceNumber;
			public iM3TextView amountDue;

			public ViewHolder(View convertView) {
				invoiceNumber = convertView.findViewById(R.id.invoice_number);
				amountDue = convertView.findViewById(R.id.amount_due);
			}
		}
	}

	/**
	 * The vehicle is forwarded exactly as it came from the arguments.
	 */
	private void launchInvoice(Invoice invoice) {
		Intent intent = new Intent(getActivity(), InvoiceActivity.class);
		intent.putExtra(IntentExtra.VEHICLE, mCar);
		intent.putExtra(IntentExtra.INVOICE, invoice);
		startActivity(intent);
	}
}
