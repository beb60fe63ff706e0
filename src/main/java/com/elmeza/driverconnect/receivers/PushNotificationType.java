/*
 * Maps short string codes to a fixed set of notification types; fromString scans the constants in
 * declaration order and returns the first whose code equals the input exactly (case-sensitive), or
 * NONE for null or unmatched input.
 */
package com.elmeza.driverconnect.receivers;

public enum PushNotificationType
{
    NONE(""),
    MY_CARS("veh"),
    INVOICE("inv"),
    MESSAGES("msg"),
    SPECIAL_OFFERS("so"),
    PARTS_SERVICE("ps"),
    SERVICE_HISTORY("hist");

    private final String mValue;

    PushNotificationType(String value)
    {
        mValue = value;
    }

    public String getValue()
    {
        return mValue;
    }

    public static PushNotificationType fromString(String val)
    {
        if(val != null)
        {
            for (PushNotificationType type : PushNotificationType.values())
            {
                if(type.getValue().equals(val))
                {
                    return type;
                }
            }
        }

        return PushNotificationType.NONE;
    }
}
