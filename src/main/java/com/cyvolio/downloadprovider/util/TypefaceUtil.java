package com.cyvolio.downloadprovider.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces from the app's assets, loaded once each; the system typeface stands in when the font file is missing.
 */
public final class TypefaceUtil {
    /** The digit font used for speeds, sizes and counts. */
    public static final String DIGIT_FONT = "fonts/DINCondensedBold.ttf";
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private TypefaceUtil() {
    }

    public static synchronized Typeface getTypeface(Context context, String assetPath) {
        Typeface tf = CACHE.get(assetPath);
        if (tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getApplicationContext().getAssets(), assetPath);
            } catch (RuntimeException e) {
                tf = Typeface.DEFAULT_BOLD;
            }
            CACHE.put(assetPath, tf);
        }
        return tf;
    }

    public static Typeface getTypeface(Context context) {
        return getTypeface(context, DIGIT_FONT);
    }

    public static Typeface getDigitTypeface(Context context) {
        return getTypeface(context, DIGIT_FONT);
    }

    public static Typeface getBoldTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getRegularTypeface(Context context) {
        return Typeface.DEFAULT;
    }
}
