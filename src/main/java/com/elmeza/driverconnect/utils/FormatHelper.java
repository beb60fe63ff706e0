package com.elmeza.driverconnect.utils;

import java.text.NumberFormat;

public final class FormatHelper {

    private FormatHelper() {
    }

    /**
     * Formats an amount in the default locale's currency, e.g. "$12,500" with 0 fraction digits.
     */
    public static String formatCurrency(double amount, int fractionDigits) {
        // A new NumberFormat is made on each call, because a NumberFormat is not safe to share
        // across threads.
        NumberFormat format = NumberFormat.getCurrencyInstance();
        // Equal bounds fix the digit count; with 0 digits, 12.5 rounds half-even to "$12" in a US
        // locale.
        format.setMinimumFractionDigits(fractionDigits);
        format.setMaximumFractionDigits(fractionDigits);
        return format.format(amount);
    }
}
