package com.cyvolio.common.drawable.anim;

/** Told when a drawable animation played to its end. */
public interface AnimCallback {
    void onFinish();
}
