/*
 * Holds home-feed helpers: a count formatter that switches to units of ten thousand with a "w"
 * suffix, and a divider setup for feed lists.
 */
package com.cyvolio.downloadprovider.homepage.choiceness;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.xlui.recyclerview.divider.HorizontalDividerItemDecoration;

import java.text.DecimalFormat;

public final class ChoicenessUtils {
    public static String formatCount(long count) {
        String countStr = String.valueOf(count);
        if (count < 10000) {
            return countStr;
        }
        // Counts of 10000 and up are divided by 10000 and given one decimal, so 12345 becomes
        // "1.2" and then "1.2w".
        String result = new DecimalFormat("#.0").format(((float) count) / 10000.0f);
        // A trailing zero drops the decimal point as well, so 10000 formats as "1.0" and ends as
        // "1w".
        if (result.charAt(result.length() - 1) == '0') {
            result = result.substring(0, result.length() - 2);
        }
        return result + "w";
    }

    public static void addHomeDivider(Context context, RecyclerView rv) {
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(context);
        // The last item also gets a divider, and HomeDividerFilter decides which rows hide theirs.
        builder.showLastDivider = true;
        builder.visibilityProvider = new HomeDividerFilter();
        Drawable divider = ContextCompat.getDrawable(context, R.drawable.divider_home_choiceness);
        if (divider != null) {
            builder.drawable(divider);
        }
        rv.addItemDecoration(builder.build());
    }
}
