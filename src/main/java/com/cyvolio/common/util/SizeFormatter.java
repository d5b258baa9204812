package com.cyvolio.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** A byte size with the given number of decimals ("1.25GB"). */
public class SizeFormatter {
    public static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB", "TB"};

    protected SizeFormatter() {
    }

    public static String format(long bytes, int decimals) {
        double v = Math.max(0, bytes);
        int u = 0;
        while (v >= 1024 && u < SIZE_UNITS.length - 1) {
            v /= 1024;
            u++;
        }
        BigDecimal d = new BigDecimal(v).setScale(u == 0 ? 0 : decimals, RoundingMode.HALF_UP);
        return d.toPlainString() + SIZE_UNITS[u];
    }

    public static final String[] UNITS = SIZE_UNITS;
}
