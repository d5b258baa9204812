package com.cyvolio.downloadprovider.frame;

/**
 * A top-tab page that reacts when its tab is clicked again while showing (scroll to top and
 * refresh).
 */
public interface TabSwitchListener {
    void dispatchUserInvisible();
}
