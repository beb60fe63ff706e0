package com.imobile3.toolkit.network;

/** Stand-in for the iMobile3 toolkit's HTTP response value (only the members this app calls). */
public class iM3HttpResponse
{
    // A status code of 0 or below means no connection was made.
    private final int mStatusCode;
    private final String mBody;

    public iM3HttpResponse(int statusCode, String body)
    {
        mStatusCode = statusCode;
        mBody = body;
    }

    public int getStatusCode()
    {
        return mStatusCode;
    }

    public String getBody()
    {
        return mBody;
    }
}
