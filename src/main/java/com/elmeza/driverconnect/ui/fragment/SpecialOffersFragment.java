/*
 * Fetches the special offers on a plain background thread and posts the response to the main
 * thread, where showOffers flattens each category's groups into one list in order and puts a
 * SpecialOfferListFragment into offers_container. Whether the current user has any vehicle goes to
 * that list fragment as well. showOfferDetails records the visit and opens the offer's link with
 * an ACTION_VIEW intent.
 */
package com.elmeza.driverconnect.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elmeza.driverconnect.MainApp;
import com.elmeza.driverconnect.R;
import com.elmeza.driverconnect.domainobjects.legacy.MessageCategory;
import com.elmeza.driverconnect.domainobjects.legacy.MessageGroup;
import com.elmeza.driverconnect.domainobjects.legacy.SpecialOffer;
import com.elmeza.driverconnect.domainobjects.legacy.User;
import com.elmeza.driverconnect.network.SpecialOffersResponse;
import com.elmeza.driverconnect.network.WebServices;
import com.elmeza.driverconnect.utils.ActivityHelper;
import com.elmeza.driverconnect.utils.MiscUtils;
import com.elmeza.driverconnect.utils.PrefHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The special offers screen: fetches the offers and lists the groups of every category, in the
 * categories' order, in one SpecialOfferListFragment.
 */
public class SpecialOffersFragment extends Fragment {

    private static final MainApp APP = MainApp.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.special_offers_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a fresh creation fetches; after recreation the child fragment manager restores the
        // list fragment already committed.
        if (savedInstanceState == null) {
            loadOffers();
        }
    }

    private void loadOffers() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final SpecialOffersResponse response = WebServices.getSpecialOffers();
                // Fragment transactions and views must be touched on the main thread, hence the
                // hand-off through a main-looper Handler.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        showOffers(response);
                    }
                });
            }
        }).start();
    }

    private void showOffers(SpecialOffersResponse response) {
        // The response may arrive after the fragment has left its activity; this check keeps the
        // toast and child transaction from running on a detached fragment.
        if (!isAdded()) {
            return;
        }
        if (!response.isSuccessful()) {
            ActivityHelper.showToast(response.getErrorMessage(), Toast.LENGTH_LONG);
            return;
        }
        ArrayList<MessageGroup> groups = new ArrayList<>();
        for (MessageCategory category : response.getCategories()) {
            groups.addAll(category.getGroups());
        }
        User user = APP.getCurrentUser();
        // isCarAdded is false both when no user is signed in and when the user has no vehicles.
        boolean isCarAdded = user != null && !MiscUtils.isEmpty(user.getVehicles());
        // commitAllowingStateLoss lets the replace go through even when the response lands after
        // the activity saved its state, where commit would throw.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.offers_container, SpecialOfferListFragment.newInstance(groups, isCarAdded))
                .commitAllowingStateLoss();
    }

    /**
     * Records today as the offer's visit date and, for a known user, marks it read; then opens
     * the offer's page.
     */
    public void showOfferDetails(SpecialOffer offer) {
        // Today is formatted as MM/dd/yyyy in the default locale and time zone, and the same
        // string goes to both stores.
        String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        APP.setOfferVisitedDate(offer.getTitle(), today);
        User user = APP.getCurrentUser();
        if (user != null) {
            // The read mark's key is the first name, last name and offer id joined with no
            // separator.
            PrefHelper.setMessageReadMark(user.getFirstName() + user.getLastName() + offer.getId(), today);
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(offer.getClickThruUrl())));
    }
}
