package com.cyvolio.downloadprovider.personal.viptip;

/**
 * A tip that the user center can show over its list. cancel() takes it off the screen, release()
 * drops whatever it registered.
 */
public abstract class VipTip {

    public abstract void show();

    public abstract void cancel();

    public abstract void release();
}
