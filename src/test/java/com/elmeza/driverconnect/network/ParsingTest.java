/*
 * Checks how server responses and domain objects are read and rebuilt. Response bodies go through
 * each response class's create method. Domain objects are filled by reflection and round-tripped
 * through their parcels. JSON factory methods are probed key by key, and enum and link lookups are
 * tried on their edge cases. fill, fillFields and value work together to give every field a
 * distinct value, so a field that a parcel drops shows up as a JSON difference.
 */
package com.elmeza.driverconnect.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.elmeza.driverconnect.MainApp;
import com.elmeza.driverconnect.R;
import com.elmeza.driverconnect.domainobjects.LinkedDomainObject;
import com.elmeza.driverconnect.domainobjects.legacy.JourneyMessage;
import com.elmeza.driverconnect.domainobjects.legacy.LoyaltyDetails;
import com.elmeza.driverconnect.domainobjects.legacy.Message;
import com.elmeza.driverconnect.domainobjects.legacy.MessageCategory;
import com.elmeza.driverconnect.domainobjects.legacy.MessageGroup;
import com.elmeza.driverconnect.domainobjects.legacy.OfferType;
import com.elmeza.driverconnect.domainobjects.legacy.Organization;
import com.elmeza.driverconnect.domainobjects.legacy.PointHistory;
import com.elmeza.driverconnect.domainobjects.legacy.SpecialOffer;
import com.elmeza.driverconnect.network.legacy.DigitalGarage;
import com.elmeza.driverconnect.network.legacy.DigitalGarageDetails;
import com.elmeza.driverconnect.network.legacy.DigitalGarageSwitchDetails;
import com.elmeza.driverconnect.network.legacy.LoyaltyTierDetails;
import com.elmeza.driverconnect.network.legacy.OsVersion;
import com.elmeza.driverconnect.network.legacy.TierBenefits;
import com.elmeza.driverconnect.receivers.PushNotificationType;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.imobile3.toolkit.network.iM3HttpResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Responses filled from JSON, parcels and JSON of the domain objects, and lookups.
 */
@RunWith(RobolectricTestRunner.class)
public class ParsingTest {

    /**
     * Builds one offer as JSON with OfferType "4". A null category or group leaves that key out.
     * For offer(2, "parts", "Oil"), "parts" goes under CategoryGroupName and "Oil" under
     * CategoryName.
     */
    private static String offer(int id, String category, String group) {
        return "{\"MessageWk\":" + id + ",\"Title\":\"T" + id + "\",\"OfferType\":\"4\""
                + (category != null ? ",\"CategoryGroupName\":\"" + category + "\"" : "")
                + (group != null ? ",\"CategoryName\":\"" + group + "\"" : "") + "}";
    }

    @Test
    public void specialOffersAreGroupedAndSortedWithTheDefaultCategoryLast() {
        // Five offers: one with no category, one in parts, and three in Vehicles, two of them
        // under Trucks and one under Cars.
        String body = "{\"PassMarketUrl\":\"http://pass\",\"messages\":[" + offer(1, null, "G") + ","
                + offer(2, "parts", "Oil") + "," + offer(3, "Vehicles", "Trucks") + ","
                + offer(4, "Vehicles", "Cars") + "," + offer(5, "Vehicles", "Trucks") + "]}";
        SpecialOffersResponse response = SpecialOffersResponse.create(new iM3HttpResponse(200, body));

        assertTrue(response.isSuccessful());
        assertEquals("http://pass", response.getPassMarketUrl());
        String defaultName = MainApp.getInstance().getString(R.string.special_offers_default_category);
        List<MessageCategory> categories = response.getCategories();
        // Vehicles is expected before parts, and the default category comes last even though the
        // offer without a category was first.
        assertEquals(List.of("Vehicles", "parts", defaultName), names(categories));
        MessageCategory vehicles = categories.get(0);
        // Trucks, holding offers 3 and 5, is expected ahead of Cars, holding offer 4.
        assertEquals("Trucks", vehicles.getGroups().get(0).getName());
        assertEquals(2, vehicles.getGroups().get(0).getMessages().size());
        assertEquals("Cars", vehicles.getGroups().get(1).getName());
        assertEquals(OfferType.NORMAL, ((SpecialOffer) vehicles.getGroups().get(1).getMessages().get(0)).getOfferType());
        // assertSame requires that a second call return the same list object, not a rebuilt one.
        assertSame(categories, response.getCategories());

        SpecialOffersResponse noGroup = SpecialOffersResponse.create(new iM3HttpResponse(200,
                "{\"messages\":[" + offer(6, "Vehicles", null) + "]}"));
        // An offer with a category but no group is expected to be placed in a group named after
        // the default category.
        assertEquals(defaultName, noGroup.getCategories().get(0).getGroups().get(0).getName());
        // A body without a messages key yields an empty category list rather than null.
        assertTrue(SpecialOffersResponse.create(new iM3HttpResponse(200, "{}")).getCategories().isEmpty());
    }

    private static List<String> names(List<MessageCategory> categories) {
        List<String> names = new ArrayList<>();
        for (MessageCategory category : categories) {
            names.add(category.getName());
        }
        return names;
    }

    @Test
    public void tierBenefitsAndDigitalGarageAreFilledFromTheBody() {
        // StoreId and the tier list are read from the top level of the body into the loyalty
        // details.
        TierBenefitsResponse tiers = TierBenefitsResponse.create(new iM3HttpResponse(200,
                "{\"StoreId\":101,\"LoyaltyTierDetails\":[{\"TierName\":\"Gold\",\"Benefit1\":\"Free wash\",\"SortOrder\":2}]}"));
        assertEquals(101, tiers.getLoyaltyDetails().getStoreID());
        TierBenefits gold = tiers.getLoyaltyDetails().getTierBenefits().get(0);
        assertEquals("Gold", gold.getTierName());
        assertEquals("Free wash", gold.getBenefit1());

        // Each slideImageUrls entry is an object whose image key surfaces through getImageUrl,
        // while versionsLocked stays a plain list of strings.
        DigitalGarageSwitchResponse garage = DigitalGarageSwitchResponse.create(new iM3HttpResponse(200,
                "{\"isLocked\":true,\"titleText\":\"Garage\",\"slideImageUrls\":[{\"image\":\"http://img/1\"}],"
                        + "\"versionsLocked\":[\"1.0\"]}"));
        DigitalGarageSwitchDetails details = garage.getDigitalGarageDetails();
        assertTrue(details.isLocked());
        assertEquals("Garage", details.getTitleText());
        assertEquals("http://img/1", details.getSlideImageUrls().get(0).getImageUrl());
        assertEquals(List.of("1.0"), details.getVersionsLocked());
    }

    @Test
    public void statusMessageDecidesErrorsOfCompatResponses() {
        // Status 1 is expected to be a failure even with HTTP 200, and its message must appear
        // through both getError and getErrorMessage.
        StatusMessageResponse failed = BaseResponse.create(new iM3HttpResponse(200,
                "{\"StatusMessage\":{\"Status\":1,\"Message\":\"Store not found\"}}"), new com.google.gson.GsonBuilder(),
                StatusMessageResponse.class);
        assertFalse(failed.isSuccessful());
        assertEquals("Store not found", failed.getError());
        assertEquals("Store not found", failed.getErrorMessage());

        // Status 0 counts as success, and no error description is given.
        StatusMessageResponse ok = BaseResponse.create(new iM3HttpResponse(200,
                "{\"StatusMessage\":{\"Status\":0,\"Message\":\"SUCCESS\"}}"), new com.google.gson.GsonBuilder(),
                StatusMessageResponse.class);
        assertTrue(ok.isSuccessful());
        assertNull(ok.getErrorDescription());

        MainApp app = MainApp.getInstance();
        // HTTP code 0 with no body is reported with the network-unavailable string.
        StatusMessageResponse offline = BaseResponse.create(new iM3HttpResponse(0, null),
                new com.google.gson.GsonBuilder(), StatusMessageResponse.class);
        assertFalse(offline.isSuccessful());
        assertEquals(app.getString(R.string.error_network_unavailable), offline.getErrorMessage());

        // A 500 whose body is not JSON falls back to the unknown-error string instead of throwing.
        StatusMessageResponse serverError = BaseResponse.create(new iM3HttpResponse(500, "not json"),
                new com.google.gson.GsonBuilder(), StatusMessageResponse.class);
        assertFalse(serverError.isSuccessful());
        assertEquals(app.getString(R.string.error_unknown), serverError.getErrorMessage());
    }

    /**
     * The fields that a class leaves out of its parcel.
     */
    private static final Map<Class<?>, List<String>> UNWRITTEN = Map.of(
            Organization.class, List.of("ID"),
            DigitalGarageSwitchDetails.class, List.of("id", "createdDate", "updatedDate"));

    /**
     * Every Parcelable of the domain comes back through its CREATOR with every field it writes.
     */
    @Test
    public void parcelRoundTripsKeepEveryWrittenField() throws Exception {
        // Each type needs a public static CREATOR field, which is read by reflection below.
        Class<?>[] types = {LinkedDomainObject.class, Organization.class, JourneyMessage.class, SpecialOffer.class,
                PointHistory.class, LoyaltyDetails.class, TierBenefits.class, LoyaltyTierDetails.class,
                DigitalGarage.class, DigitalGarageDetails.class, DigitalGarageSwitchDetails.class, OsVersion.class};
        Gson gson = new Gson();
        for (Class<?> type : types) {
            // fill sets every instance field, so a field that the parcel does not carry comes back
            // different and makes the JSON trees disagree.
            Parcelable original = (Parcelable) fill(type);
            Parcel parcel = Parcel.obtain();
            original.writeToParcel(parcel, 0);
            // Rewinds the parcel so the creator reads from the start of what was just written.
            // Without this, reading would begin past the written data.
            parcel.setDataPosition(0);
            Object copy = ((Parcelable.Creator<?>) type.getField("CREATOR").get(null)).createFromParcel(parcel);
            parcel.recycle();

            // Comparing Gson trees checks private fields without relying on equals. The unwritten
            // fields are removed from the expected tree only.
            JsonObject expected = gson.toJsonTree(original).getAsJsonObject();
            for (String unwritten : UNWRITTEN.getOrDefault(type, List.of())) {
                expected.remove(unwritten);
            }
            assertEquals(type.getSimpleName(), expected, gson.toJsonTree(copy));
        }

        // A group holding a SpecialOffer and a plain Message checks that the parcel keeps each
        // message's concrete class, not just its fields.
        MessageGroup group = new MessageGroup("Oil");
        group.addMessage((SpecialOffer) fill(SpecialOffer.class));
        group.addMessage(new Message());
        Parcel parcel = Parcel.obtain();
        group.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MessageGroup copy = MessageGroup.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("Oil", copy.getName());
        // Only the first message's content is compared. The second is checked for its class alone.
        assertEquals(gson.toJson(group.getMessages().get(0)), gson.toJson(copy.getMessages().get(0)));
        assertTrue(copy.getMessages().get(0) instanceof SpecialOffer);
        assertTrue(copy.getMessages().get(1) instanceof Message);
    }

    /**
     * Builds an instance with a distinct value in every field, one element in every list.
     */
    private static Object fill(Class<?> type) throws Exception {
        Constructor<?> constructor;
        try {
            // Uses the declared no-argument constructor, made accessible in case it is private. A
            // class without one is instead instantiated by Gson from an empty JSON object.
            constructor = type.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            return fillFields(new Gson().fromJson("{}", type));
        }
        constructor.setAccessible(true);
        return fillFields(constructor.newInstance());
    }

    /**
     * Walks from the runtime class up to, but not including, Object, so inherited fields are
     * filled too and statics are skipped. The seed rises by one per field across the whole
     * hierarchy, so a String field named Title that is filled third gets "Title3".
     */
    private static Object fillFields(Object object) throws Exception {
        int seed = 1;
        for (Class<?> c = object.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                field.set(object, value(field, seed++));
            }
        }
        return object;
    }

    /**
     * Picks a sample from the field's declared type: a String becomes the field name plus the
     * seed, an int the seed, a double the seed plus 0.5 (4.5 for seed 4), a boolean true, and an
     * enum its last constant. Any other type gives null.
     */
    private static Object value(Field field, int seed) throws Exception {
        Class<?> type = field.getType();
        if (type == String.class) return field.getName() + seed;
        if (type == int.class) return seed;
        if (type == double.class) return seed + 0.5;
        if (type == boolean.class) return true;
        if (type.isEnum()) return type.getEnumConstants()[type.getEnumConstants().length - 1];
        if (type == List.class) {
            // Reads the element class from the list's generic signature. A non-String element is
            // built with fill, so nested domain objects are filled recursively.
            Class<?> element = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            List<Object> list = new ArrayList<>();
            list.add(element == String.class ? "item" + seed : fill(element));
            return list;
        }
        return null;
    }

    @Test
    public void fromJsonReadsEachKey() throws Exception {
        // The body has an int OfferType, a JSON null pass URL and no image key, so both a null
        // value and an absent one are expected to read as null.
        SpecialOffer offer = SpecialOffer.fromJson(new JSONObject("{\"MessageWk\":7,\"ActiveFor\":3,\"Title\":\"Oil\","
                + "\"CategoryGroupName\":\"Service & Parts\",\"CategoryName\":\"Oil\",\"OfferType\":1,"
                + "\"ClickThruUrl\":\"http://x\",\"IsDigitalWalletEnabled\":true,\"DigitalPassUrl\":null}"));
        assertEquals(7, offer.getId());
        assertEquals(3, offer.getActiveFor());
        // CategoryGroupName, not CategoryName, is expected to become the category.
        assertEquals(SpecialOffer.CATEGORY_SERVICE_AND_PARTS, offer.getCategoryName());
        assertEquals("Oil", offer.getGroupName());
        assertEquals(OfferType.EXTERNAL_URL, offer.getOfferType());
        assertTrue(offer.isDigitalWalletEnabled());
        assertNull(offer.getDigitalPassUrl());
        assertNull(offer.getImageUrl());

        // Organization.fromJson takes a string, and an empty string is expected to give null.
        Organization organization = Organization.fromJson("{\"Name\":\"Club\",\"Accounts\":[{}]}");
        assertEquals("Club", organization.getName());
        assertEquals(1, organization.getAccounts().size());
        assertNull(Organization.fromJson(""));

        // The text "Visits" is expected to map to VISITS, and a null string to a null result.
        PointHistory history = PointHistory.fromJson("{\"Points\":40,\"AccrualType\":\"Visits\"}");
        assertEquals(40, history.getPoints());
        assertEquals(com.elmeza.driverconnect.domainobjects.AccrualType.VISITS, history.getAccrualType());
        assertNull(PointHistory.fromJson(null));
    }

    @Test
    public void lookupsFollowTheirRules() {
        // The lookup is expected to be case-sensitive: "msg" maps to MESSAGES, while "MSG" and
        // null both fall back to NONE.
        assertEquals(PushNotificationType.MESSAGES, PushNotificationType.fromString("msg"));
        assertEquals(PushNotificationType.NONE, PushNotificationType.fromString("MSG"));
        assertEquals(PushNotificationType.NONE, PushNotificationType.fromString(null));
        // An unmatched code such as 5 gives null instead of throwing.
        assertEquals(OfferType.MULTI_VEHICLE, OfferType.from(3));
        assertNull(OfferType.from(5));

        // Two links share the name invoice. findLink returns the first (href "a"), findLinks
        // returns both, and the self link is the one named _self.
        LinkedDomainObject linked = new Gson().fromJson("{\"Links\":[{\"Name\":\"invoice\",\"Href\":\"a\"},"
                + "{\"Name\":\"_self\",\"Href\":\"s\"},{\"Name\":\"invoice\",\"Href\":\"b\"}]}", LinkedDomainObject.class);
        assertEquals("a", linked.findLink("invoice").getHref());
        assertEquals(2, linked.findLinks("invoice").size());
        assertEquals("s", linked.getSelfLink().getHref());
        assertNull(linked.findLink("car"));
        // An object with no links gives null and an empty list rather than throwing.
        LinkedDomainObject empty = new LinkedDomainObject();
        assertNull(empty.getSelfLink());
        assertTrue(empty.findLinks("invoice").isEmpty());
    }
}
