/*
 * Converts between dp and pixels using the display density of the given context.
 */
package com.zenriro.common.new_ptl.member.task.certification.util;

import android.content.Context;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

/**
 * <p/>
 * 处理 dp 与 px 相关的转化
 */
public final class DensityUtil {

    /**
     * dp转成px
     */
    public static float dpToPx(@NonNull Context context, @FloatRange(from = 0.0) float dpValue){
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 makes a later int cast round. For example, 314.8 dp at density 2 gives 630.1,
        // which becomes 630 pixels.
        return dpValue * scale + 0.5f;
    }

    /**
     * px转成dp
     */
    private static float pxToDp(@NonNull Context context, @FloatRange(from = 0.0) float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return pxValue / scale + 0.5f;
    }

}
