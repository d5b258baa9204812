/*
 * Declares the callback that is told when a config request finishes, whether it succeeded or not.
 */
package com.cyvolio.downloadprovider.member.request;

public interface ConfigCallbacks {

    interface Callback {
        void onComplete();
    }
}
