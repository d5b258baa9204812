package com.cyvolio.video.common.view;

public interface IconPagerAdapter {
    int getIconRes();

    int getCount();
}
