package com.elmeza.driverconnect.network;

import android.content.Context;
import android.text.TextUtils;

import com.elmeza.driverconnect.MainApp;
import com.elmeza.driverconnect.R;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.imobile3.toolkit.network.iM3HttpResponse;
import com.imobile3.toolkit.utils.iM3Logger;

/**
 * A web service answer: the HTTP result and the body's fields, with OAuth-style "error" and
 * "error_description" fields for failures.
 */
public class BaseResponse {

    /**
     * transient keeps Gson from reading or writing the HTTP result. create sets it after parsing.
     */
    private transient iM3HttpResponse mHttpResponse;

    @SerializedName("error")
    private String mError;

    @SerializedName("error_description")
    private String mErrorDescription;

    /**
     * Fills a response of the given type from the JSON body; an empty or unreadable body gives an
     * empty response that still carries the HTTP result.
     */
    public static <T extends BaseResponse> T create(iM3HttpResponse httpResponse, GsonBuilder gsonBuilder,
            Class<T> type) {
        T result = deserializeJsonBody(httpResponse, gsonBuilder, type);
        if (result == null) {
            try {
                // The type needs a no-argument constructor. Without one, the reflective call fails
                // and becomes an IllegalArgumentException.
                result = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
        // Set last, so both parsed and empty results carry the HTTP result.
        result.setHttpResponse(httpResponse);
        return result;
    }

    /**
     * Returns null when the body is empty or is not JSON of the type.
     */
    protected static <T> T deserializeJsonBody(iM3HttpResponse httpResponse, GsonBuilder gsonBuilder,
            Class<T> type) {
        if (httpResponse == null || TextUtils.isEmpty(httpResponse.getBody())) {
            return null;
        }
        try {
            // A body of JSON null also gives null here, so create still builds an empty response.
            return gsonBuilder.create().fromJson(httpResponse.getBody(), type);
        } catch (JsonParseException e) {
            iM3Logger.d(e);
            return null;
        }
    }

    protected void setHttpResponse(iM3HttpResponse httpResponse) {
        mHttpResponse = httpResponse;
    }

    /**
     * True when no HTTP answer was had at all.
     */
    public boolean connectionError() {
        // A status code of 0 or below means no HTTP answer arrived.
        return mHttpResponse == null || mHttpResponse.getStatusCode() <= 0;
    }

    /**
     * A 2xx answer that names no error.
     */
    public boolean isSuccessful() {
        // Integer division gives the status class: 204 / 100 is 2, and 302 / 100 is 3.
        return !connectionError() && mHttpResponse.getStatusCode() / 100 == 2 && TextUtils.isEmpty(getError());
    }

    public String getError() {
        return mError;
    }

    public String getErrorDescription() {
        return mErrorDescription;
    }

    /**
     * The server's description, else the network-unavailable text for a connection error, else a
     * generic unknown-error text.
     */
    public String getErrorMessage() {
        Context context = MainApp.getInstance();
        // Order matters here, because a server description wins over both fallback texts.
        return !TextUtils.isEmpty(getErrorDescription()) ? getErrorDescription()
                : connectionError() ?
                context.getString(R.string.error_network_unavailable) : context.getString(R.string.error_unknown);
    }
}
