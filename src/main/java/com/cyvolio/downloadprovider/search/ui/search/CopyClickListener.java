/*
 * Handles a click on the clipboard bar. With non-empty copied text, it either downloads the URL
 * pulled out of that text or searches with the whole text. It then reports the click and the
 * search, and hides the bar.
 */
package com.cyvolio.downloadprovider.search.ui.search;

import android.text.TextUtils;
import android.view.View;

import com.cyvolio.downloadprovider.download.DownloadTaskHelper;
import com.cyvolio.downloadprovider.download.report.ReportConstants;
import com.cyvolio.downloadprovider.search.util.SearchReporter;
import com.cyvolio.downloadprovider.util.UrlUtils;

final class CopyClickListener implements View.OnClickListener {

    final ClipboardBar holder;

    CopyClickListener(ClipboardBar holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Empty text gives nothing to act on, so the click does nothing and the bar stays visible.
        if (!TextUtils.isEmpty(holder.copiedText)) {
            SearchReporter.reportClipboardClick(holder.copiedText, "content");
            if (holder.isDownloadTask) {
                // Cleared before use, so the flag covers one click only; a later click falls
                // through to the search branch.
                holder.isDownloadTask = false;
                String t = UrlUtils.ClipboardTextParser.extractUrl(holder.copiedText);
                String fromPath;
                // The download source path depends on whether the text was a password comment.
                if (holder.isPasswordComment) {
                    fromPath = "manual/manual_newtask/xlpasswd_comment";
                } else {
                    fromPath = "manual/search" + ReportConstants.searchFromSuffix;
                }
                DownloadTaskHelper.startDownload(holder.activity, t, fromPath, "search");
            } else {
                holder.activity.startSearch("search_page_copy", holder.copiedText, 2);
            }
            if (UrlUtils.ClipboardTextParser.isWebsite(holder.copiedText)) { //网址
                SearchReporter.reportSearch("search_page_copy", holder.copiedText, "website", "quanwang");
            } else {
                SearchReporter.reportSearch("search_page_copy", holder.copiedText, "word", "quanwang");
            }
            holder.rootView.setVisibility(View.GONE);
        }
    }
}
