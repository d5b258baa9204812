/*
 * Per-item state for a cooperation card; tipShown is set on first bind so the show report is sent
 * only once per data object.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.promotion;

import com.cyvolio.downloadprovider.cooperation.data.CooperationItem;

public class CooperationCardData {
    public CooperationItem cooperationItem;
    public boolean tipShown = false;
}
