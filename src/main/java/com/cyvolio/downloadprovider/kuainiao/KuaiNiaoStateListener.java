package com.cyvolio.downloadprovider.kuainiao;

/**
 * Told how the broadband speed-up (KuaiNiao) goes: started, ready, paused, resumed, stopped or
 * failed, the raw accelerator events, and how many free trials the user has.
 */
public interface KuaiNiaoStateListener {
    void onStart();

    void onReady();

    void onPause();

    void onResume();

    void onStop();

    void onError();

    void onEvent(int event, int type, String message);

    void onTrialCount(int numOfTry);
}
