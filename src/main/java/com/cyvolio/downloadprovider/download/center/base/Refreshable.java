/*
 * Single-method contract for anything whose content can be refreshed on request.
 */
package com.cyvolio.downloadprovider.download.center.base;

public interface Refreshable {
    void refresh();
}
