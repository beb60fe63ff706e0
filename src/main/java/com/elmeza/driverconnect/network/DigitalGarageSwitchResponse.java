/*
 * Wraps the digital garage switch details parsed from an HTTP response body. Unlike the other
 * responses here, it does not extend BaseResponse and keeps only the parsed details.
 */
package com.elmeza.driverconnect.network;

import com.elmeza.driverconnect.network.legacy.DigitalGarageSwitchDetails;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.imobile3.toolkit.network.iM3HttpResponse;

public class DigitalGarageSwitchResponse {

    public static DigitalGarageSwitchResponse create(iM3HttpResponse httpResponse) {
        DigitalGarageSwitchResponse result = new DigitalGarageSwitchResponse();

        // No builder options are set, so this behaves like a default Gson instance.
        Gson gson = new GsonBuilder()
                .create();

        // The whole body is parsed as DigitalGarageSwitchDetails, and nothing here checks the HTTP
        // status or a null body first.
        String responseBody = httpResponse.getBody();
        result.setDigitalGarageDetails(gson.fromJson(responseBody, DigitalGarageSwitchDetails.class));

        return result;
    }



    /**
     * The field is public as well as exposed through the getter and setter, so it can be read or
     * replaced directly.
     */
    public DigitalGarageSwitchDetails digitalGarageDetails;

    public void setDigitalGarageDetails(DigitalGarageSwitchDetails details) {
        digitalGarageDetails = details;
    }

    public DigitalGarageSwitchDetails getDigitalGarageDetails() {
        return digitalGarageDetails;
    }
}
