/*
 * Shows and hides a non-cancelable, indeterminate progress dialog kept as a fragment under one
 * fixed tag. show adds the fragment with the message as an argument and runs the transaction at
 * once. dismiss looks the fragment up by the same tag. onCreateDialog builds the platform dialog
 * from that argument.
 */
package com.elmeza.driverconnect.views;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * A modal progress dialog with a message, one at a time per activity.
 */
public class ProgressDialog extends DialogFragment {

    private static final String TAG = ProgressDialog.class.getSimpleName();
    private static final String KEY_MESSAGE = "message";

    public static void show(FragmentActivity activity, String message) {
        ProgressDialog dialog = new ProgressDialog();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        dialog.setArguments(args);
        dialog.setCancelable(false);
        FragmentManager manager = activity.getSupportFragmentManager();
        // commitAllowingStateLoss does not throw if the activity has already saved its state.
        // executePendingTransactions attaches the fragment before show returns, so a dismiss right
        // after can find it by tag.
        manager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    public static void dismiss(FragmentActivity activity) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (dialog != null) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.ProgressDialog dialog = new android.app.ProgressDialog(getActivity());
        dialog.setMessage(getArguments().getString(KEY_MESSAGE));
        dialog.setIndeterminate(true);
        return dialog;
    }
}
