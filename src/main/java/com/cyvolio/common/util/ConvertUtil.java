package com.cyvolio.common.util;

/** Lenient number parsing: 0 for what is no number. */
public class ConvertUtil {
    protected ConvertUtil() {
    }

    public static int parseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Size units, smallest first. */
    public static final String[] UNITS = SizeFormatter.SIZE_UNITS;
}
