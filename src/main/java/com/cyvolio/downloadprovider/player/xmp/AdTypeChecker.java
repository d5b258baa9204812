/*
 * Decides whether a play item carries one of two ad types, "splash_ad" or "homepage_ad", returning
 * false for any other value, including an empty or null type.
 */
package com.cyvolio.downloadprovider.player.xmp;

import android.support.annotation.NonNull;
import android.text.TextUtils;

public final class AdTypeChecker {
    public static boolean isSplashOrHomepageAd(@NonNull PlayItem playItem) {
        if (!TextUtils.isEmpty(playItem.adType)) {
            String str = playItem.adType;
            char c = 65535;
            int hashCode = str.hashCode();
            // The hash code only narrows the choice; equals() confirms the match, and any other
            // string leaves c at 65535, which hits no case and falls through to false.
            if (hashCode == 174971131) {
                if (str.equals("splash_ad")) {
                    c = 1;
                }
            } else if (hashCode == 1440051732 && str.equals("homepage_ad")) {
                c = 0;
            }
            switch (c) {
                case 0:
                case 1:
                    return true;
            }
        }
        return false;
    }
}
