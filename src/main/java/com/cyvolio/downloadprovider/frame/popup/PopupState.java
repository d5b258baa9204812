package com.cyvolio.downloadprovider.frame.popup;

/**
 * Whether a popup of the main screen (bubble, tips) is up, so that other guides wait for it.
 */
public final class PopupState {
    private static final PopupState INSTANCE = new PopupState();

    public volatile boolean isShowing = false;

    private PopupState() {
    }

    public static PopupState getInstance() {
        return INSTANCE;
    }
}
