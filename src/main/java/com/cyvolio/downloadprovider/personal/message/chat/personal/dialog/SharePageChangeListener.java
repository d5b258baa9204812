/*
 * Keeps the share dialog's tab strip in step with its ViewPager and reports each page switch to
 * ChatShareStats, page 0 as "total" and any other page as "collect", both with zero counts.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog;

import android.support.v4.view.ViewPager;

import com.cyvolio.downloadprovider.personal.message.chat.personal.ChatShareStats;

final class SharePageChangeListener implements ViewPager.OnPageChangeListener {

    final MessageTaskAndWebsiteShareDialogFragment fragment;

    SharePageChangeListener(MessageTaskAndWebsiteShareDialogFragment clientFragment) {
        fragment = clientFragment;
    }

    public final void onPageSelected(int i) {
        // With no tab layout the tab selection is skipped, but the page report still goes out.
        if (fragment.tabLayout != null) {
            fragment.tabLayout.selectTab(i);
        }
        if (i == 0) {
            ChatShareStats.reportShareAction(fragment.from, "total", 0, 0);
        }else{
            ChatShareStats.reportShareAction(fragment.from, "collect", 0, 0);
        }
    }

    public final void onPageScrolled(int i, float f, int i2) {

    }

    public final void onPageScrollStateChanged(int i) {

    }
}
