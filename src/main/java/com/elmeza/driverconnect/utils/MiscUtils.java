package com.elmeza.driverconnect.utils;

import java.util.Collection;
import java.util.Locale;

public final class MiscUtils {

    private MiscUtils() {
    }

    /**
     * A null collection counts as empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * True when the default locale's language is the given one, e.g. "es".
     */
    public static boolean isLocale(String language) {
        // Only the language is compared, so "es" matches every Spanish-speaking country. A null
        // argument throws.
        return language.equals(Locale.getDefault().getLanguage());
    }
}
