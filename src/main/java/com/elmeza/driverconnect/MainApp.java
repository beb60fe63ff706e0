package com.elmeza.driverconnect;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.elmeza.driverconnect.constants.IntentExtra;
import com.elmeza.driverconnect.domainobjects.DeviceInfo;
import com.elmeza.driverconnect.domainobjects.StoreDetails;
import com.elmeza.driverconnect.domainobjects.legacy.SubModule;
import com.elmeza.driverconnect.domainobjects.legacy.User;
import com.elmeza.driverconnect.services.DmeWebService;
import com.elmeza.driverconnect.utils.PrefHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Arrays;
import java.util.List;

/**
 * The application. What the app loads (device id, modules, store, user) is kept for the life of
 * the process, in static fields, since several classes hold the instance in static fields too.
 */
public class MainApp extends Application {

    /**
     * Each visited offer is stored under this prefix plus its title, so two offers with the same
     * title share one entry.
     */
    private static final String OFFER_VISITED_PREFIX = "offerVisited_";

    /**
     * Set in onCreate, and null before the application has been created.
     */
    private static MainApp sInstance;

    /**
     * These fields are held only in memory, so they are empty again in a new process until
     * something sets them.
     */
    private static String sDeviceId;
    private static String sPasswordComplexity;
    private static Bitmap sStoreLogo;
    private static List<SubModule> sModules;
    private static StoreDetails sPreferredStore;
    private static User sUser;
    private static boolean sShowSpecialOffer;

    public static MainApp getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance works for anything that runs after this point.
        sInstance = this;
        // The image loader must be initialized once before any image is loaded through it.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public String getRegisteredDeviceId() {
        return sDeviceId;
    }

    public void setDeviceId(String deviceId) {
        sDeviceId = deviceId;
    }

    public void setPasswordComplexity(String minLength) {
        sPasswordComplexity = minLength;
    }

    public void setStoreLogo(Bitmap logo) {
        sStoreLogo = logo;
    }

    public List<SubModule> getModules() {
        return sModules;
    }

    public void setModules(List<SubModule> modules) {
        sModules = modules;
    }

    /**
     * The title of a module in the current language, from the module_titles resource; the key
     * itself when the module is not listed there.
     */
    public String getModuleTitle(String key) {
        // module_keys and module_titles are parallel arrays, so a key's title sits at the same
        // index. Both resources must keep the same order and length.
        int index = Arrays.asList(getResources().getStringArray(R.array.module_keys)).indexOf(key);
        return index < 0 ? key : getResources().getStringArray(R.array.module_titles)[index];
    }

    /**
     * The app is built for one store when the storeId resource is set.
     */
    public boolean isSingleStoreMode() {
        return !TextUtils.isEmpty(getString(R.string.storeId));
    }

    public StoreDetails getPreferredStore() {
        return sPreferredStore;
    }

    public void setPreferredStore(StoreDetails store) {
        sPreferredStore = store;
    }

    /**
     * The preferred store's id as text, or null when none is set.
     */
    public String getPreferredStoreId() {
        return isPreferredStoreSet() ? Integer.toString(sPreferredStore.getId()) : null;
    }

    public boolean isPreferredStoreSet() {
        return sPreferredStore != null;
    }

    public void clearPreferredStore() {
        sPreferredStore = null;
    }

    public void setUser(User user) {
        sUser = user;
    }

    public User getCurrentUser() {
        return sUser;
    }

    public boolean isLoggedIn() {
        // Login state comes from the session's access token, not from whether a user has been set
        // here.
        return SessionManager.getInstance().getAccessToken() != null;
    }

    /**
     * Sends this device's id and push channel to the web service.
     */
    public void startDeviceUpdateService(String channelId) {
        Intent intent = new Intent(this, DmeWebService.class);
        intent.setAction(DmeWebService.ACTION_DEVICE_UPDATE);
        // Sends whatever device id is stored here, which is null when setDeviceId has not been
        // called yet.
        intent.putExtra(IntentExtra.DEVICE_INFO, new DeviceInfo(sDeviceId, channelId));
        startService(intent);
    }

    /**
     * True when the offer with this title has been visited.
     */
    public boolean isOfferVisited(String title) {
        // An offer counts as visited when any value is stored under its key, whatever the date.
        return PrefHelper.getSharedPreferences().contains(OFFER_VISITED_PREFIX + title);
    }

    /**
     * The date, as MM/dd/yyyy, that the offer with this title was visited.
     */
    public String getOfferVisitedDate(String title) {
        return PrefHelper.getString(OFFER_VISITED_PREFIX + title);
    }

    public void setOfferVisitedDate(String title, String date) {
        // This overwrites an earlier date stored for the same title.
        PrefHelper.putString(OFFER_VISITED_PREFIX + title, date);
    }

    /**
     * Set when a special offer sends the user to log in.
     */
    public void setShowSpecialOffer(boolean showSpecialOffer) {
        sShowSpecialOffer = showSpecialOffer;
    }
}
