/*
 * Performs login on a loader thread: it exchanges a token request for an access token and, on
 * success, loads the user's account, preferred store, app modules and loyalty flag into the
 * MainApp singleton. Callbacks ties the loader to a host activity and shows a progress dialog
 * while the loader runs. When the load finishes, Callbacks either shows an error toast or stores
 * the tokens in SessionManager, sends the push channel id as a device update and tells the host
 * through LoginHost. The loader caches its last response and delivers it again on restart.
 */
package com.elmeza.driverconnect.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.widget.Toast;

import com.elmeza.driverconnect.MainApp;
import com.elmeza.driverconnect.R;
import com.elmeza.driverconnect.SessionManager;
import com.elmeza.driverconnect.domainobjects.AppModules;
import com.elmeza.driverconnect.domainobjects.AuthenticationOption;
import com.elmeza.driverconnect.domainobjects.legacy.User;
import com.elmeza.driverconnect.network.AccessTokenResponse;
import com.elmeza.driverconnect.network.AccountLoyaltyResponse;
import com.elmeza.driverconnect.network.GetTokenRequest;
import com.elmeza.driverconnect.network.ModulesResponse;
import com.elmeza.driverconnect.network.StoreDetailsResponse;
import com.elmeza.driverconnect.network.WebServices;
import com.elmeza.driverconnect.utils.ActivityHelper;
import com.elmeza.driverconnect.utils.NetHelper;
import com.elmeza.driverconnect.utils.PrefHelper;
import com.elmeza.driverconnect.views.ProgressDialog;
import com.urbanairship.UAirship;

public class LoginLoader extends AsyncTaskLoader<AccessTokenResponse>
{
    private static final MainApp APP = MainApp.getInstance();

    /**
     * Last delivered result; may be null after a load with no connection.
     */
    private AccessTokenResponse mAccessTokenResponse;
    private GetTokenRequest mGetTokenRequest;
    private AuthenticationOption mAuthenticationOption;

    /**
     * The host activity must implement this, because onLoginComplete casts it without a check.
     */
    public interface LoginHost
    {
        void onLoginSuccessful();
    }
    
    public abstract static class Callbacks implements LoaderManager.LoaderCallbacks<AccessTokenResponse>
    {
        /**
         * Login type recorded in the session on success; kept separate from the loader's own
         * option.
         */
        private AuthenticationOption mAuthOption;
        
        public Callbacks(AuthenticationOption authOption)
        {
            mAuthOption = authOption;
        }
        
        protected abstract Loader<AccessTokenResponse> createLoader(Bundle args);
        protected abstract FragmentActivity getHostActivity();

        @Override
        public Loader<AccessTokenResponse> onCreateLoader(int id, Bundle args)
        {
            // With no host activity no dialog is shown, but the loader is still created.
            if(getHostActivity() != null) ProgressDialog.show(getHostActivity(), APP.getString(R.string.login_logging_in));
            return createLoader(args);
        }

        @Override
        public void onLoadFinished(Loader<AccessTokenResponse> loader, AccessTokenResponse data)
        {
            // If the host is gone the result is dropped: no dialog dismissal, no session and no
            // callback.
            if(getHostActivity() != null)
            {
                ProgressDialog.dismiss(getHostActivity());
                onLoginComplete(data);
            }
        }

        @Override
        public void onLoaderReset(Loader<AccessTokenResponse> loader)
        {

        }
        
        private void onLoginComplete(AccessTokenResponse response)
        {
           // A null response means there was no connection, since loadInBackground then returns null.
           if(response == null)
           {
               ActivityHelper.showToast(APP.getString(R.string.error_network_unavailable), Toast.LENGTH_LONG);
           }
           else if(!response.isSuccessful())
           {
               ActivityHelper.showToast(response.getErrorMessage(), Toast.LENGTH_LONG);
           }
           else
           {
               // Tokens are stored before the device update and the host callback, so both run
               // with a live session.
               createUserSession(response);

               // Set the device channel id.
               String channelId = UAirship.shared().getPushManager().getChannelId();
               APP.startDeviceUpdateService(channelId);
   
               ((LoginHost) getHostActivity()).onLoginSuccessful();
           }
        }

        private void createUserSession(AccessTokenResponse response)
        {
            final SessionManager session = SessionManager.getInstance();
            session.setLoginType(mAuthOption);
            session.setAccessToken(response.constructAccessToken());
            session.setRefreshToken(response.getRefreshToken());
        }

        public AuthenticationOption getAuthOption()
        {
            return mAuthOption;
        }
    }

    public LoginLoader(Context context, GetTokenRequest getTokenReq, AuthenticationOption authenticationOption)
    {
        super(context);

        mGetTokenRequest = getTokenReq;
        
        mAuthenticationOption = authenticationOption;
    }

    @Override
    protected void onStartLoading()
    {
        if (mAccessTokenResponse != null)
        {
            deliverResult(mAccessTokenResponse);
        }

        // A cached null response never counts as a result, so each start with nothing cached
        // triggers a new load; forceLoad also runs after a content change even when a result was
        // delivered above.
        if (takeContentChanged() || mAccessTokenResponse == null)
        {
            forceLoad();
        }
    }

    @Override
    public AccessTokenResponse loadInBackground()
    {
        AccessTokenResponse resp = null;
        if (NetHelper.hasConnection())
        {
            resp = WebServices.getAccessToken(mGetTokenRequest);
        }

        // Load User Data.
        if (resp != null &&
            resp.isSuccessful() &&
            resp.getUserId() != null)
        {
            // A user holding only the account id is stored first, so APP has a user even if the
            // later lookups fail or the connection drops.
            User user = new User();
            user.setAccountId(resp.getUserId());
            APP.setUser(user);

            if (NetHelper.hasConnection())
            {
                loadUserData();
            }
        }

        return resp;
    }
    
    public AuthenticationOption getAuthenticationOption()
    {
        return mAuthenticationOption;
    }
    
    /**
     * Replaces the placeholder with the full user, clears the old preferred store, then loads the
     * user's store (-1 means none) and refreshes modules only once that store is saved.
     */
    protected void loadUserData()
    {
        User user = WebServices.getUserInfo().getUser();
        if (user != null)
        {
            APP.setUser(user);

            // Cleared before the lookup so a store left from an earlier session does not survive a
            // failed or absent store fetch.
            APP.clearPreferredStore();

            int preferredStoreId = user.getPreferredStoreId();
            if (preferredStoreId != -1)
            {
                StoreDetailsResponse resp = WebServices.getStoreDetails(Integer.toString(preferredStoreId));
                if (resp.isSuccessful())
                {
                    APP.setPreferredStore(resp.getStoreDetails());
                    // Modules are refreshed only after a store is set; a user without a store
                    // keeps the modules already loaded.
                    refreshAppModules();
                }
            }

            if (NetHelper.hasConnection())
            {
                AccountLoyaltyResponse loyaltyResponse = WebServices.getLoyaltySummary();
                if(loyaltyResponse.isSuccessful())
                {
                    user.setHasLoyalty(loyaltyResponse.hasLoyaltyData());
                }
            }
        }
    }

    /**
     * Same steps as the service's module fetch: on failure the stored modules, flags and token
     * endpoint are left unchanged.
     */
    private void refreshAppModules()
    {
        ModulesResponse modulesResponse = WebServices.getModules();
        if(modulesResponse.isSuccessful())
        {
            // Save the modules.
            AppModules modules = modulesResponse.getAppModules();
            APP.setModules(modules.getModules());

            SharedPreferences.Editor prefsEditor = PrefHelper.getSharedPreferences().edit();
            prefsEditor.putBoolean("showPoweredByFooter", modules.displayDCBrandedMessage());
            prefsEditor.putBoolean("displayRecalls", modules.displayRecall());
            prefsEditor.apply();

            SessionManager.getInstance().setOAuthTokenEndpointUrl(modules.getOAuthTokenEndpointUrl());
        }
    }

    /**
     * Results after reset are dropped; a null result (no connection) is delivered too.
     */
    @Override
    public void deliverResult(AccessTokenResponse result)
    {
        // Check if resetting the loader.
        if (isReset())
        {
            // A result that finishes after reset is discarded and not cached.
            return;
        }

        // Cached even when null; while the loader is stopped the result is kept here and delivered
        // by the next onStartLoading.
        mAccessTokenResponse = result;

        if (isStarted())
        {
            super.deliverResult(mAccessTokenResponse);
        }
    }

    @Override
    protected void onReset()
    {
        // Stop loading.
        onStopLoading();

        // Clear data cache.
        if (mAccessTokenResponse != null)
        {
            // Clearing the cache makes the next start run a fresh login instead of delivering this
            // response again.
            mAccessTokenResponse = null;
        }
    }
}
