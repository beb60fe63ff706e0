/*
 * Wraps each web-service endpoint as a blocking static call that builds a request, sends it
 * through send, and hands the raw iM3HttpResponse to parse or, for special offers, to
 * SpecialOffersResponse.create. send resolves the path against the web_service_base_url string,
 * adds the registered device id and the SessionManager access token as headers when present,
 * writes an optional UTF-8 body, and reads the success or error stream into a string.
 * getAccessToken is the one call that changes shared state: on success it stores the new token in
 * SessionManager, so every later send carries it.
 */
package com.elmeza.driverconnect.network;

import android.net.Uri;

import com.elmeza.driverconnect.MainApp;
import com.elmeza.driverconnect.R;
import com.elmeza.driverconnect.SessionManager;
import com.elmeza.driverconnect.domainobjects.DeviceInfo;
import com.elmeza.driverconnect.domainobjects.GeofenceBreachDetail;
import com.elmeza.driverconnect.domainobjects.Link;
import com.elmeza.driverconnect.domainobjects.legacy.StatusMessage;
import com.elmeza.driverconnect.network.legacy.PrivacyAccountInfoResponse;
import com.elmeza.driverconnect.network.legacy.PrivacySettingsResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.imobile3.toolkit.network.iM3HttpResponse;
import com.imobile3.toolkit.utils.iM3Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * Blocking calls to the dealer's web service; run them off the main thread. The base URL is the
 * web_service_base_url resource, and the session's access token goes with every call.
 */
public final class WebServices {

    /**
     * JSON is the Accept header of every call and the body type of the JSON posts; FORM is used
     * only for the token grant.
     */
    private static final String JSON = "application/json";
    private static final String FORM = "application/x-www-form-urlencoded";

    private WebServices() {
    }

    public static DeviceRegisterResponse deviceRegister() {
        return parse(send("POST", "api/devices/register", JSON, new Gson().toJson(new DeviceInfo(null, null))),
                DeviceRegisterResponse.class);
    }

    public static StatusMessageResponse deviceUpdate(DeviceInfo deviceInfo) {
        return parse(send("POST", "api/devices/update", JSON, new Gson().toJson(deviceInfo)),
                StatusMessageResponse.class);
    }

    /**
     * The message holds the minimum password length; it is empty when the call fails.
     */
    public static StatusMessage getPasswordComplexity() {
        StatusMessage status = parse(send("GET", "api/passwordcomplexity", null, null),
                StatusMessageResponse.class).getStatusMessage();
        // A missing StatusMessage, as when no body could be parsed, becomes a new default
        // StatusMessage, so this method does not return null.
        return status != null ? status : new StatusMessage();
    }

    public static StoreDetailsResponse getStoreDetails(String storeId) {
        // Uri.encode also escapes slashes and spaces, so the id stays inside one path segment and
        // cannot change which path the request resolves to.
        return parse(send("GET", "api/stores/" + Uri.encode(storeId), null, null), StoreDetailsResponse.class);
    }

    public static ModulesResponse getModules() {
        return parse(send("GET", "api/modules", null, null), ModulesResponse.class);
    }

    public static StatusMessageResponse isMinimumVersion(String versionName) {
        // The version name is encoded as a query value; for example "2.1 beta" is sent as
        // versionName=2.1%20beta.
        return parse(send("GET", "api/version?versionName=" + Uri.encode(versionName), null, null),
                StatusMessageResponse.class);
    }

    public static PrivacySettingsResponse getPrivacySettings() {
        return parse(send("GET", "api/privacy/settings", null, null), PrivacySettingsResponse.class);
    }

    public static PrivacyAccountInfoResponse getPrivacyAccountInfo() {
        return parse(send("GET", "api/privacy/account", null, null), PrivacyAccountInfoResponse.class);
    }

    public static StatusMessageResponse updatePrivacyAccountInfo(boolean isAccepted) {
        // Gson turns the one-entry map into the JSON object {"IsAccepted":true} or
        // {"IsAccepted":false}.
        return parse(send("PUT", "api/privacy/account", JSON,
                new Gson().toJson(Collections.singletonMap("IsAccepted", isAccepted))), StatusMessageResponse.class);
    }

    public static StatusMessageResponse reportGeofenceBreach(GeofenceBreachDetail detail) {
        return parse(send("POST", "api/geofences/breach", JSON, new Gson().toJson(detail)),
                StatusMessageResponse.class);
    }

    /**
     * Posts the grant to the token endpoint that the modules named. A token granted is used by the
     * calls that follow, so the user's data can be loaded before the session is created.
     */
    public static AccessTokenResponse getAccessToken(GetTokenRequest request) {
        // send resolves this URL with new URL(base, path), so an absolute endpoint URL replaces
        // the configured base entirely, while a relative one is joined to it.
        AccessTokenResponse response = parse(send("POST", SessionManager.getInstance().getOAuthTokenEndpointUrl(),
                FORM, request.toFormBody()), AccessTokenResponse.class);
        // Only a successful reply stores a token; on failure any token SessionManager already
        // holds stays and still goes with later calls.
        if (response.isSuccessful()) {
            SessionManager.getInstance().setAccessToken(response.constructAccessToken());
        }
        return response;
    }

    public static UserInfoResponse getUserInfo() {
        return parse(send("GET", "api/account/user", null, null), UserInfoResponse.class);
    }

    public static AccountLoyaltyResponse getLoyaltySummary() {
        return parse(send("GET", "api/account/loyalty", null, null), AccountLoyaltyResponse.class);
    }

    public static InvoiceDetailsResponse getInvoiceDetails(Link invoiceLink) {
        // The href is resolved like any other path, so an absolute href bypasses the configured
        // base URL.
        return parse(send("GET", invoiceLink.getHref(), null, null), InvoiceDetailsResponse.class);
    }

    public static SpecialOffersResponse getSpecialOffers() {
        // Special offers skip parse and build their response from the raw HTTP response through
        // SpecialOffersResponse.create.
        return SpecialOffersResponse.create(send("GET", "api/specialoffers", null, null));
    }

    private static <T extends BaseResponse> T parse(iM3HttpResponse httpResponse, Class<T> type) {
        // Every typed call funnels through here, so BaseResponse.create alone decides how the
        // status code and body become a T.
        return BaseResponse.create(httpResponse, new GsonBuilder(), type);
    }

    /**
     * A path is resolved against the base URL. Without an answer the status code is 0.
     */
    private static iM3HttpResponse send(String method, String path, String contentType, String body) {
        MainApp app = MainApp.getInstance();
        try {
            // Resolution follows java.net.URL rules: with a base ending in /app/ and path
            // api/modules the request goes to /app/api/modules, but a base ending in /app without
            // the slash would drop app and give /api/modules.
            URL url = new URL(new URL(app.getString(R.string.web_service_base_url)), path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(method);
            // Connecting may take up to 15 seconds and each read may block up to 30; a timeout
            // surfaces as an IOException and so as status 0.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Accept", JSON);
            // The DeviceId header is added only when MainApp holds a registered id.
            if (app.getRegisteredDeviceId() != null) {
                connection.setRequestProperty("DeviceId", app.getRegisteredDeviceId());
            }
            String accessToken = SessionManager.getInstance().getAccessToken();
            if (accessToken != null) {
                // The stored token string is used as the whole Authorization value; no scheme
                // prefix is added here.
                connection.setRequestProperty("Authorization", accessToken);
            }
            if (body != null) {
                // setDoOutput must come before getOutputStream; the Content-Type names UTF-8
                // explicitly to match the bytes written below.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType + "; charset=utf-8");
                // try-with-resources closes the stream even when write fails, and that failure
                // then reaches the outer catch.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int statusCode = connection.getResponseCode();
            // Codes of 400 and up carry their body on the error stream, where getInputStream would
            // throw; getErrorStream may return null when there is no body, which becomes a null
            // body here.
            InputStream in = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new iM3HttpResponse(statusCode, in != null ? read(in) : null);
        } catch (IOException e) {
            iM3Logger.e(e);
            // Any I/O failure, a malformed URL included, is logged and reported as status 0 with
            // no body instead of being thrown to the caller.
            return new iM3HttpResponse(0, null);
        }
    }

    /**
     * Reads the whole stream into memory in 8192-byte chunks and decodes it as UTF-8; the try
     * block closes the stream in every case.
     */
    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 only at end of stream, and each pass copies exactly count bytes,
            // which may be fewer than the buffer holds.
            for (int count; (count = stream.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, count);
            }
            // Decoding once at the end rather than per chunk keeps a multi-byte UTF-8 character
            // that straddles two chunks intact.
            return bytes.toString(StandardCharsets.UTF_8.name());
        }
    }
}
