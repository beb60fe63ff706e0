/*
 * Parses the special offers response and turns its flat list of offers into categories, each split
 * into groups. Gson fills the offer list and the pass market URL through BaseResponse.create.
 * getCategories then groups the offers by category name, splits each category by group name, sorts
 * the categories and caches the result. Offers with no category or group name are given a default
 * one during grouping, and this changes the offer objects held in the list.
 */
package com.elmeza.driverconnect.network;

import android.support.annotation.NonNull;

import com.elmeza.driverconnect.MainApp;
import com.elmeza.driverconnect.R;
import com.elmeza.driverconnect.domainobjects.legacy.MessageCategory;
import com.elmeza.driverconnect.domainobjects.legacy.MessageGroup;
import com.elmeza.driverconnect.domainobjects.legacy.SpecialOffer;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.imobile3.toolkit.network.iM3HttpResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SpecialOffersResponse extends BaseResponse {

    private List<MessageCategory> mCategories;

    /**
     * Both defaults read the same string resource, so they are equal. They are resolved when the
     * class loads, which needs the MainApp instance to exist by then.
     */
    private static final String DEFAULT_GROUP = MainApp.getInstance().getString(R.string.special_offers_default_category);
    private static final String DEFAULT_CATEGORY = MainApp.getInstance().getString(R.string.special_offers_default_category);

    @SerializedName("PassMarketUrl")
    private String mPassMarketUrl;

    @SerializedName("messages")
    private List<SpecialOffer> mAllOffers;


    public static SpecialOffersResponse create(iM3HttpResponse httpResponse) {
        return BaseResponse.create(httpResponse, new GsonBuilder(), SpecialOffersResponse.class);
    }

    /**
     * Grouping and sorting are done once on first call and cached; later changes to mAllOffers are
     * not reflected. A body without messages gives no categories.
     */
    public List<MessageCategory> getCategories() {
        if (mCategories == null) {
            this.mCategories = separateCategories(this.mAllOffers != null ? this.mAllOffers : Collections.<SpecialOffer>emptyList());
            sortCategoriesAlphabetically();
        }
        return this.mCategories;
    }

    private List<MessageCategory> separateCategories(@NonNull List<SpecialOffer> offers) {
        // A HashMap gives the categories no fixed order; sortCategoriesAlphabetically imposes one
        // afterwards.
        Map<String, List<SpecialOffer>> map = new HashMap<>();
        for(SpecialOffer item : offers) {
            if(item.getCategoryName() == null) {
                // This writes into the offer itself, so getAllOffers later shows the default name
                // too.
                item.setCategoryName(DEFAULT_CATEGORY);
            }

            if (!map.containsKey(item.getCategoryName())) {
                map.put(item.getCategoryName(), new ArrayList<>());
            }
            map.get(item.getCategoryName()).add(item);
        }
        List<MessageCategory> categories = new ArrayList<>();
        for(Map.Entry<String, List<SpecialOffer>> category : map.entrySet()) {
            categories.add(new MessageCategory(category.getKey(), separateGroups(category.getValue())));
        }
        return categories;
    }

    private List<MessageGroup> separateGroups(@NonNull List<SpecialOffer> offers) {
        // A LinkedHashMap keeps groups in order of first appearance and offers in input order
        // within each group. For offers A (group X), B (no group) and C (group X), the result is X
        // holding A and C, then the default group holding B.
        Map<String, MessageGroup> map = new LinkedHashMap<>();
        for(SpecialOffer item : offers) {
            if(item.getGroupName() == null) {
                item.setGroupName(DEFAULT_GROUP);
            }

            if (!map.containsKey(item.getGroupName())) {
                MessageGroup category = new MessageGroup(item.getGroupName());
                map.put(item.getGroupName(), category);
            }
            map.get(item.getGroupName()).addMessage(item);
        }
        return new ArrayList<>(map.values());
    }

    private void sortCategoriesAlphabetically() {
        // Puts the default category last and orders the rest by String.compareTo, which is
        // case-sensitive. For "Vehicles", the default and "Service & Parts", the order becomes
        // "Service & Parts", "Vehicles", then the default. A null name sorts before non-null
        // names, although separateCategories never leaves one null.
        Comparator<MessageCategory> categoryNameComparator = new Comparator<MessageCategory>() {

            @Override
            public int compare(MessageCategory lhs, MessageCategory rhs) {
                int result = -1;
                if (DEFAULT_CATEGORY.equals(rhs.getName())) {
                    result = -1;
                } else if (DEFAULT_CATEGORY.equals(lhs.getName())) {
                    result = 1;
                } else if (lhs.getName() == null && rhs.getName() == null) {
                    result = 0;
                } else if (lhs.getName() != null) {
                    result = rhs.getName() == null ? 1 : lhs.getName().compareTo(rhs.getName());
                }
                return result;
            }
        };

        Collections.sort(mCategories, categoryNameComparator);
    }

    /**
     * Returns the parsed list as is, which is null when the body had no messages.
     */
    public List<SpecialOffer> getAllOffers() {
        return this.mAllOffers;
    }

    public String getPassMarketUrl() {
        return this.mPassMarketUrl;
    }


}
