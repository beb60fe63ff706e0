/*
 * Network response whose error state comes from a StatusMessage object in the JSON body. After the
 * base class takes the HTTP response, setHttpResponse parses the body and fills the status message
 * if it is not already set, and the error getters then read it. getErrorMessage picks, in order,
 * the status text, a network-unavailable string or a generic error string.
 */
package com.elmeza.driverconnect.network;

import android.content.Context;
import android.text.TextUtils;

import com.elmeza.driverconnect.MainApp;
import com.elmeza.driverconnect.R;
import com.elmeza.driverconnect.domainobjects.legacy.StatusMessage;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.imobile3.toolkit.network.iM3HttpResponse;
import com.imobile3.toolkit.utils.iM3Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response whose error state is taken from the "StatusMessage" object in the body.
 */
public class BaseResponseCompat extends BaseResponse {
    private static final String SUCCESS = "Success";

    @SerializedName("StatusMessage")
    private StatusMessage mStatusMessage;

    public StatusMessage getStatusMessage() {
        return mStatusMessage;
    }

    @Override
    public String getError() {
        // Only status 1 counts as an error here; any other status, or a missing status object,
        // gives null.
        if (mStatusMessage != null && mStatusMessage.getStatus() == 1) {
            return mStatusMessage.getMessage();
        } else {
            return null;
        }
    }

    @Override
    protected void setHttpResponse(iM3HttpResponse httpResponse) {
        super.setHttpResponse(httpResponse);
        try {
            if (httpResponse.getBody() != null) {
                JSONObject responseJson = new JSONObject(httpResponse.getBody());
                // A status message that is already set is kept. The body is parsed only to fill
                // one that is still null, and a JSON null value is skipped.
                if (mStatusMessage == null && responseJson.has("StatusMessage") && !responseJson.isNull("StatusMessage")) {
                    mStatusMessage = new Gson().fromJson(responseJson.getJSONObject("StatusMessage").toString(), StatusMessage.class);
                }
            }
        } catch (JSONException e) {
            // A body that is not a JSON object is logged and ignored, which leaves the status
            // message null instead of failing the response.
            iM3Logger.d(e);
        }
    }

    @Override
    public String getErrorDescription() {
        // Any message other than "Success", compared ignoring case, is returned as the error
        // description whatever the numeric status is. A null message also gives null.
        if (mStatusMessage != null && !SUCCESS.equalsIgnoreCase(mStatusMessage.getMessage())) {
            return mStatusMessage.getMessage();
        }
        return null;
    }

    @Override
    public String getErrorMessage() {
        Context context = MainApp.getInstance();
        // The fallback strings come from the application context, so the MainApp instance must
        // already exist.
        return !TextUtils.isEmpty(getErrorDescription()) ? getErrorDescription()
                : connectionError() ?
                context.getString(R.string.error_network_unavailable) : context.getString(R.string.error_unknown);
    }
}
