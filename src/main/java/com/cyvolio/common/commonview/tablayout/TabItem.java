package com.cyvolio.common.commonview.tablayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dummy view used to store tab item parameters.
 *
 * See {@link TabLayout} for more Information.
 */
public final class TabItem extends View {
    /**
     * Holds the tab's text, icon and custom layout resource; the view itself is only a carrier for
     * these values.
     */
    CharSequence text;
    Drawable icon;
    int customLayout;

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
