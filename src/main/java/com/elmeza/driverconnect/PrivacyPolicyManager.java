/*
 * Keeps the app's privacy policy state in one shared instance. Policy text, page link options, the
 * acceptance flag and the last display time live in shared preferences; page options are also
 * cached in memory, and the per-session shown flag lives only in memory. loadSettings pulls fresh
 * settings and acceptance from WebServices on the calling thread and saves them through the
 * private setters. shouldShowPrivacyPolicy reads the stored display time and
 * showPrivacyPolicyScreen writes a new one before it starts PrivacyPolicyActivity, so the two work
 * as a pair. showLink and setupLink serve screens that show policy links.
 */
package com.elmeza.driverconnect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.support.annotation.NonNull;
import android.view.View;

import com.elmeza.driverconnect.constants.IntentExtra;
import com.elmeza.driverconnect.domainobjects.legacy.PageOption;
import com.elmeza.driverconnect.network.WebServices;
import com.elmeza.driverconnect.network.legacy.PrivacyAccountInfoResponse;
import com.elmeza.driverconnect.network.legacy.PrivacySettingsResponse;
import com.elmeza.driverconnect.ui.activity.PrivacyPolicyActivity;
import com.elmeza.driverconnect.utils.JsonHelper;
import com.elmeza.driverconnect.utils.NetHelper;
import com.elmeza.driverconnect.utils.PrefHelper;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PrivacyPolicyManager {

    /**
     * Created on the first getInstance call and kept for the life of the process, so the in-memory
     * fields below reset only when the process restarts.
     */
    private static PrivacyPolicyManager sInstance;

    /**
     * In-memory copy of the page options; null until it is set from the server or first read back
     * from preferences.
     */
    private List<PageOption> mPageOptions;
    /**
     * False at process start, which is what makes shouldShowPrivacyPolicy return true once per
     * session whatever the stored time is.
     */
    private boolean mShowedPrivacyPolicyInSession;

    private PrivacyPolicyManager() {
    }

    public static PrivacyPolicyManager getInstance() {
        if (sInstance == null) {
            sInstance = new PrivacyPolicyManager();
        }

        return sInstance;
    }

    /**
     * Loads the privacy policy settings if connection is available.
     */
    public void loadSettings() {
        // Without a connection nothing is fetched and the values already stored stay in use.
        if (NetHelper.hasConnection()) {
            if (WebServices.getPrivacySettings() != null) {

                PrivacySettingsResponse settingsResponse = WebServices.getPrivacySettings();

                // Null fields in the response are skipped, so a partial response does not erase
                // values stored earlier.
                if (settingsResponse.getPrivacyText() != null) {
                    setPrivacyPolicy(settingsResponse.getPrivacyText());
                }

                if (settingsResponse.getPageOptions() != null) {
                    setPageOptions(settingsResponse.getPageOptions());
                }
            }

            if (WebServices.getPrivacyAccountInfo() != null) {

                PrivacyAccountInfoResponse accountInfoResponse = WebServices.getPrivacyAccountInfo();

                // Uses the one-argument setAccepted, so the value read from the server is stored
                // locally without being sent back to it.
                setAccepted(accountInfoResponse.isAccepted());
            }
        }
    }

    public String getPrivacyPolicy() {
        // Returns null until loadSettings has stored a policy text.
        return PrefHelper.getSharedPreferences().getString("privacyPolicy", null);
    }

    private void setPrivacyPolicy(String privacyPolicy) {
        PrefHelper.getSharedPreferences().edit()
                .putString("privacyPolicy", privacyPolicy).apply();
    }

    private List<PageOption> getPageOptions() {
        // While this stays null, each call reads and deserializes the stored JSON again.
        if (mPageOptions == null) {
            String pagesJson = PrefHelper.getSharedPreferences().getString(
                    "privacyPolicyPages", null);
            mPageOptions = JsonHelper.deserializeList(pagesJson,
                    new TypeToken<List<PageOption>>() {
                    }.getType());
        }

        return mPageOptions;
    }

    private void setPageOptions(List<PageOption> pages) {
        // Updates the cache and the stored JSON together, so getPageOptions returns the same list
        // after a restart.
        mPageOptions = pages;

        String pagesJson = JsonHelper.serializeList(pages);
        PrefHelper.putString("privacyPolicyPages", pagesJson);
    }

    /**
     * Privacy policy is shown once per app session, when it has never been shown,
     * and again whenever 24 hours have passed since it was last shown.
     */
    public boolean shouldShowPrivacyPolicy() {
        // A value of -1 means no display time has ever been stored.
        long lastPrivacyPolicyDisplayTime = getPrivacyPolicyDisplayTime();

        // Example: the policy is shown at 09:00 in this session. At 15:00 the session flag is true
        // and only 6 hours have passed, so this returns false. At 09:00 the next day 24 hours have
        // passed, so it returns true again.
        return !mShowedPrivacyPolicyInSession
                || lastPrivacyPolicyDisplayTime == -1
                || (System.currentTimeMillis() - lastPrivacyPolicyDisplayTime)
                    >= DateUtils.DAY_IN_MILLIS;
    }

    public void showPrivacyPolicyScreen(@NonNull Activity context) {
        // Recorded before the launch, so a shouldShowPrivacyPolicy check made right after this
        // returns false.
        mShowedPrivacyPolicyInSession = true;
        setPrivacyPolicyDisplayTime(System.currentTimeMillis());

        Intent intent = new Intent(context, PrivacyPolicyActivity.class);

        // Marks the screen as needing acceptance, unlike the plain link opened by setupLink; the
        // result comes back to the caller's onActivityResult under request code 107.
        intent.putExtra(IntentExtra.ACCEPTANCE_REQUIRED, true);
        context.startActivityForResult(intent, 107);
    }

    public boolean showLink(String pageOptionKey) {
        // pageOptionKey must be non-null because equals is called on it. The first option whose
        // key matches decides; with no stored options or no match, the link is shown.
        if (getPageOptions() != null) {
            for (PageOption option : getPageOptions()) {
                if (pageOptionKey.equals(option.getKey())) {
                    return option.show();
                }
            }
        }

        return true;
    }

    public boolean isAccepted() {
        return PrefHelper.getBoolean("isPrivacyPolicyAccepted", false);
    }

    private void setPrivacyPolicyDisplayTime(long privacyPolicyDisplayTime) {
        PrefHelper.putLong("lastPrivacyPolicyDisplayTime",
                privacyPolicyDisplayTime);
    }

    private long getPrivacyPolicyDisplayTime() {
        return PrefHelper.getLong("lastPrivacyPolicyDisplayTime", -1);
    }

    public void setAccepted(boolean isPrivacyPolicyAccepted) {
        setAccepted(isPrivacyPolicyAccepted, false);
    }

    public void setAccepted(final boolean isPrivacyPolicyAccepted, final boolean updateServer) {
        // The local flag is written before any server update, so isAccepted returns the new value
        // at once even if the request fails.
        PrefHelper.putBoolean("isPrivacyPolicyAccepted",
                isPrivacyPolicyAccepted);

        if (updateServer
                && NetHelper.hasConnection()) {
            // The network call runs on a new background thread, and its result is not checked.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    WebServices.updatePrivacyAccountInfo(isPrivacyPolicyAccepted);
                }
            }).start();
        }
    }

    public static void setupLink(final Context context, View linkView) {
        // Opens the policy without the acceptance-required extra, for viewing only.
        linkView.setVisibility(View.VISIBLE);
        linkView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
            }
        });
    }
}
