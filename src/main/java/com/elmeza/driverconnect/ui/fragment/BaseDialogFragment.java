package com.elmeza.driverconnect.ui.fragment;

import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.elmeza.driverconnect.utils.ActivityHelper;

/**
 * Base of the app's dialogs.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * The name of this screen for analytics, or null when it is not tracked.
     */
    public abstract String getScreenName();

    protected void showToast(String message) {
        // Every toast raised from a dialog is shown for the long duration.
        ActivityHelper.showToast(message, Toast.LENGTH_LONG);
    }
}
