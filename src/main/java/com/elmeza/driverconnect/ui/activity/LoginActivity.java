/*
 * Collects an email and password and, on each tap of sign in, restarts the login loader so that a
 * fresh GetTokenRequest is built from the fields' current text. When the loader reports success
 * through onLoginSuccessful, the activity returns RESULT_OK and closes.
 */
package com.elmeza.driverconnect.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.EditText;

import com.elmeza.driverconnect.R;
import com.elmeza.driverconnect.domainobjects.AuthenticationOption;
import com.elmeza.driverconnect.network.AccessTokenResponse;
import com.elmeza.driverconnect.network.GetTokenRequest;
import com.elmeza.driverconnect.services.LoginLoader;

/**
 * Logs the user in with an email and password; closes once the user's data is loaded.
 */
public class LoginActivity extends FragmentActivity implements LoginLoader.LoginHost {

    private static final int LOGIN_LOADER_ID = 101;

    private EditText mUserName;
    private EditText mPassword;

    /**
     * The callbacks are created with the EMAIL option, which createLoader passes on to the
     * LoginLoader through getAuthOption.
     */
    private final LoginLoader.Callbacks mLoginCallbacks = new LoginLoader.Callbacks(AuthenticationOption.EMAIL) {
        @Override
        protected Loader<AccessTokenResponse> createLoader(Bundle args) {
            GetTokenRequest request = new GetTokenRequest(mUserName.getText().toString(),
                    mPassword.getText().toString());
            return new LoginLoader(LoginActivity.this, request, getAuthOption());
        }

        @Override
        protected FragmentActivity getHostActivity() {
            // Null is returned while the activity is finishing, signalling that no host is
            // available.
            return isFinishing() ? null : LoginActivity.this;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mUserName = findViewById(R.id.user_name);
        mPassword = findViewById(R.id.password);
        findViewById(R.id.sign_in_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // restartLoader rather than initLoader discards any earlier attempt, so a second
                // tap uses the new field values.
                getSupportLoaderManager().restartLoader(LOGIN_LOADER_ID, null, mLoginCallbacks);
            }
        });
    }

    @Override
    public void onLoginSuccessful() {
        setResult(RESULT_OK);
        finish();
    }
}
