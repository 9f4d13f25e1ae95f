/*
 * Formats money amounts for display.
 */
package com.sylatix.module.common.util;

import java.util.Locale;

public class AmountFormatter {

    /**
     * @return the amount with two decimals, e.g. 1280.5 gives "1280.50"
     */
    public static String format(double amount) {
        // Locale.US keeps a dot as the decimal separator even when the device locale would use a
        // comma.
        return String.format(Locale.US, "%.2f", amount);
    }
}
