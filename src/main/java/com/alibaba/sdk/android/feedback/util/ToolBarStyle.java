package com.alibaba.sdk.android.feedback.util;

/**
 * The feedback page's title bar colours, as the page set them.
 */
public final class ToolBarStyle {
    private static int color = 0xFF333333;
    private static int backgroundColor = 0xFFFFFFFF;

    private ToolBarStyle() {
    }

    public static void setColor(int value) {
        color = value;
    }

    public static void setBackgroundColor(int value) {
        backgroundColor = value;
    }
}
