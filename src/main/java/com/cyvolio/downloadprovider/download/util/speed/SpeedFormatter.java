package com.cyvolio.downloadprovider.download.util.speed;

import com.cyvolio.common.util.SizeFormatter;

import java.util.Locale;

/**
 * Splits a speed into the number and the unit that a speed gauge draws apart: from KB up, one
 * decimal below 100, whole numbers above.
 */
public final class SpeedFormatter {
    private static final SpeedFormatter INSTANCE = new SpeedFormatter();

    private SpeedFormatter() {
    }

    public static SpeedFormatter getInstance() {
        return INSTANCE;
    }

    /** bytesPerSecond as {value, unit}, e.g. 1536 -> {"1.5", "KB"}; the unit is never below KB. */
    public String[] formatSpeed(long bytesPerSecond) {
        double value = Math.max(0L, bytesPerSecond) / 1024.0;
        int unit = 1;
        while (value >= 1024 && unit < SizeFormatter.SIZE_UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = value < 100 ? String.format(Locale.US, "%.1f", value) : String.valueOf(Math.round(value));
        if (number.endsWith(".0")) {
            number = number.substring(0, number.length() - 2);
        }
        return new String[]{number, SizeFormatter.SIZE_UNITS[unit]};
    }
}
