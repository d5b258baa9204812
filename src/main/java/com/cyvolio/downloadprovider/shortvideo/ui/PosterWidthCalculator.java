package com.cyvolio.downloadprovider.shortvideo.ui;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Width of one cell in a three-column poster grid: the screen width less the card's side margins
 * (15dp each) and the two gaps between cells (3dp each), split in three.
 */
public final class PosterWidthCalculator {
    private PosterWidthCalculator() {
    }

    public static int calculate() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int margin = (int) (15 * metrics.density);
        int gap = (int) (3 * metrics.density);
        return (metrics.widthPixels - 2 * margin - 2 * gap) / 3;
    }
}
