/*
 * Declares one parameterless onSuccess callback with no failure path.
 */
package com.cyvolio.downloadprovider.download.privatespace;

public interface PrivateSpaceCallback {
    void onSuccess();
}
