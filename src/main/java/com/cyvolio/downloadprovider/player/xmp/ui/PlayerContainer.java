package com.cyvolio.downloadprovider.player.xmp.ui;

import android.view.ViewGroup;

import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayer;

/**
 * A place a ThunderXmpPlayer's view is shown in (a list item, a detail page, the full screen).
 */
public interface PlayerContainer {
    enum ContainerType {
        NORMAL,
        FULL_SCREEN
    }

    ViewGroup getContainerLayout();

    void onAttach(ThunderXmpPlayer player);

    void onDetach(ThunderXmpPlayer player);
}
