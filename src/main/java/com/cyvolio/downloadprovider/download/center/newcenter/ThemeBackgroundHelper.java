package com.cyvolio.downloadprovider.download.center.newcenter;

import android.graphics.drawable.GradientDrawable;

import com.cyvolio.downloadprovider.download.tasklist.task.TaskManager;

/**
 * The download screen's top background: a blue gradient, or a golden one while there are new tasks
 * to point out; and the colour of the text drawn on it.
 */
public final class ThemeBackgroundHelper {
    private static final int[] NORMAL_COLORS = {0xFF1E6FFF, 0xFF3F8CFF};
    private static final int[] HIGHLIGHT_COLORS = {0xFFD48806, 0xFFFFC53D};
    private static final int NORMAL_TEXT_COLOR = 0xFFFFFFFF;
    private static final int HIGHLIGHT_TEXT_COLOR = 0xFF3D2600;

    private ThemeBackgroundHelper() {
    }

    /** The gradient's colours, top first. */
    public static int[] getThemeColors(boolean highlight) {
        return highlight ? HIGHLIGHT_COLORS.clone() : NORMAL_COLORS.clone();
    }

    public static GradientDrawable createBackground(int[] colors) {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
    }

    /** True while the golden background is shown. */
    public static boolean hasThemeBackground() {
        return TaskManager.shouldHighlight();
    }

    public static int getTextColor() {
        return hasThemeBackground() ? HIGHLIGHT_TEXT_COLOR : NORMAL_TEXT_COLOR;
    }
}
