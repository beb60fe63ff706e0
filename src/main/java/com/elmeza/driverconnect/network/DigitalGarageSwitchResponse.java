package com.elmeza.driverconnect.network;

import com.elmeza.driverconnect.network.legacy.DigitalGarageDetails1;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.imobile3.toolkit.network.iM3HttpResponse;

public class DigitalGarageSwitchResponse {

    public static DigitalGarageSwitchResponse create(iM3HttpResponse httpResponse) {
        DigitalGarageSwitchResponse result = new DigitalGarageSwitchResponse();

        Gson gson = new GsonBuilder()
                .create();

        // The whole body is parsed as DigitalGarageDetails1, and nothing here checks the HTTP
        // status or a null body first.
        String responseBody = httpResponse.getBody();
        result.setDigitalGarageDetails(gson.fromJson(responseBody, DigitalGarageDetails1.class));

        return result;
    }



    public DigitalGarageDetails1 digitalGarageDetails;

    public void setDigitalGarageDetails(DigitalGarageDetails1 details) {
        digitalGarageDetails = details;
    }

    public DigitalGarageDetails1 getDigitalGarageDetails() {
        return digitalGarageDetails;
    }
}
