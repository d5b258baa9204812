package com.cyvolio.video.common.view;

import android.support.v4.view.ViewPager;

public abstract interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
