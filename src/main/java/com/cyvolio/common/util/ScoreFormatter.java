package com.cyvolio.common.util;

import java.util.Locale;

/** A score with one decimal ("8.5"). */
public class ScoreFormatter {
    protected ScoreFormatter() {
    }

    public static String format(double score) {
        return String.format(Locale.US, "%.1f", score);
    }
}
