package com.cyvolio.common.dialog;

import android.content.Context;
import android.support.v4.view.ViewPager;

/** A dialog whose content is a pager of steps (a guide); viewPager is null until setPager. */
public class CommonDialog extends XLBaseDialog {
    public ViewPager viewPager;

    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
