package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem2;

import java.util.List;

/**
 * What the feed adapter and fragment report through: refreshes, shown items, and flushing the
 * collected shows when the page is left.
 */
public abstract class ChoicenessReportDelegate {
    public abstract void flush();

    public abstract void reportRefresh(ChoicenessReporter.RefreshType type, int count);

    public abstract void reportRefreshItems(ChoicenessReporter.RefreshType type, List<ChoicenessItem2> data);

    public abstract void reportItemShow(boolean isUserScrolling, ChoicenessItem2 item);

    public abstract void reset();
}
