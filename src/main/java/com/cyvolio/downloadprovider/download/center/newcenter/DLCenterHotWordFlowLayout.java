package com.cyvolio.downloadprovider.download.center.newcenter;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvolio.downloadprovider.homepage.CommonHotWordFlowLayout;

/**
 * Hot-word layout for the download center; reportTabId is stored for the click listener to read
 * and stays null until set.
 */
public class DLCenterHotWordFlowLayout extends CommonHotWordFlowLayout {
    String reportTabId;

    @Override
    public final void initClickListener() {
        setOnClickItemListener(new ItemClickListener(this));
    }

    public DLCenterHotWordFlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DLCenterHotWordFlowLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public void setReportTabId(String reportTabId) {
        this.reportTabId = reportTabId;
    }
}
