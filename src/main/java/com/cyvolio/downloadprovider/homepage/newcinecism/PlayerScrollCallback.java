/*
 * Declares callbacks for scroll state, scrolling and auto-play checks, each receiving a state or
 * three integer values.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

public interface PlayerScrollCallback {
    void onScrollStateChanged(int state);
    void onScrolled(int a, int b, int c);
    void checkAutoPlay(int a, int b, int c);
}
