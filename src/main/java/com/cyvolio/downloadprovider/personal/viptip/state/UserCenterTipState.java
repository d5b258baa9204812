package com.cyvolio.downloadprovider.personal.viptip.state;

/**
 * Which user-center tip is on screen; 0 means none.
 */
public final class UserCenterTipState {
    private static final UserCenterTipState INSTANCE = new UserCenterTipState();
    public int state = 0;

    private UserCenterTipState() {
    }

    public static UserCenterTipState getInstance() {
        return INSTANCE;
    }
}
