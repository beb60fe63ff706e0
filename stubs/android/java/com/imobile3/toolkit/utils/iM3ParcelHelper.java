package com.imobile3.toolkit.utils;

import android.os.Parcel;

/** Stand-in for the iMobile3 toolkit's Parcel helpers: booleans as 1/0, enums as ordinal or -1 for null (only the members this app calls). */
public final class iM3ParcelHelper
{
    public static void writeBoolean(Parcel dest, boolean value)
    {
        dest.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(Parcel source)
    {
        return source.readInt() != 0;
    }

    public static void writeEnum(Parcel dest, Enum<?> value)
    {
        dest.writeInt(value == null ? -1 : value.ordinal());
    }

    public static <T extends Enum<T>> T readEnum(Parcel source, Class<T> enumClass)
    {
        int ordinal = source.readInt();
        return ordinal < 0 ? null : enumClass.getEnumConstants()[ordinal];
    }
}
