/*
 * Maps the JSON strings "0" to "4" to offer types through Gson, and int values to types through
 * from, which looks them up in a SparseArray filled once from every constant.
 */
package com.elmeza.driverconnect.domainobjects.legacy;

import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;

public enum OfferType {
    @SerializedName("0")
    NONE(0),

    @SerializedName("1")
    EXTERNAL_URL(1),

    @SerializedName("2")
    SINGLE_VEHICLE(2),

    @SerializedName("3")
    MULTI_VEHICLE(3),

    @SerializedName("4")
    NORMAL(4);

    public final int value;

    private static final SparseArray<OfferType> TYPE_MAP = new SparseArray<>();

    static {
        for (OfferType type : values()) {
            TYPE_MAP.put(type.value, type);
        }
    }

    private OfferType(int value) {
        this.value = value;
    }

    /**
     * Example: from(3) returns MULTI_VEHICLE, while a value with no constant, such as 9, returns
     * null.
     */
    public static OfferType from(int value) {
        // Get the matching type when a value is provided
        return TYPE_MAP.get(value);
    }
}
