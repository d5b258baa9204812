/*
 * Loads campaigns and reports back to the listener; PayActivityManager creates it as an
 * ActivityDataSource.
 */
package com.cyvolio.downloadprovider.member.payment.activity;

interface ActivityLoader {
    void load(boolean forceRefresh, ActivityListener listener);
}
