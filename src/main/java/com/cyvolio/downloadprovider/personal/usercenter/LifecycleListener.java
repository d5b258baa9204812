package com.cyvolio.downloadprovider.personal.usercenter;

/**
 * A part of the user center that follows the fragment's resume and destroy.
 */
public interface LifecycleListener {
    void onResume();

    void onDestroy();
}
