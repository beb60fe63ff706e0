/*
 * Fills the text view from PrivacyPolicyManager and wires the accept button only when the caller
 * passes ACCEPTANCE_REQUIRED as true; a missing extra counts as false.
 */
package com.elmeza.driverconnect.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elmeza.driverconnect.PrivacyPolicyManager;
import com.elmeza.driverconnect.R;
import com.elmeza.driverconnect.constants.IntentExtra;

/**
 * Shows the privacy policy; when acceptance is required, its accept button records acceptance,
 * on the server too, and returns RESULT_OK.
 */
public class PrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        final PrivacyPolicyManager manager = PrivacyPolicyManager.getInstance();
        ((TextView) findViewById(R.id.privacy_text)).setText(manager.getPrivacyPolicy());

        View acceptButton = findViewById(R.id.accept_button);
        if (getIntent().getBooleanExtra(IntentExtra.ACCEPTANCE_REQUIRED, false)) {
            acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acceptance is recorded before the result is set, so the caller sees
                    // RESULT_OK only after the manager has been updated.
                    manager.setAccepted(true, true);
                    setResult(RESULT_OK);
                    finish();
                }
            });
        } else {
            // GONE rather than a disabled state removes the button and its space, so a view-only
            // visit offers no way to accept.
            acceptButton.setVisibility(View.GONE);
        }
    }
}
