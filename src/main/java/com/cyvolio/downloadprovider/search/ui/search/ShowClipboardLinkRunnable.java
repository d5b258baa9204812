/*
 * Posted to the UI thread to fill the clipboard bar with a resolved download link. It stores the
 * text and password flag on the bar, marks the bar as a download task, sets the label and hint,
 * and then shows the bar.
 */
package com.cyvolio.downloadprovider.search.ui.search;

final class ShowClipboardLinkRunnable implements Runnable {
    final boolean isPasswordComment;
    final DownloadLinkCheckCallback owner;
    final String text;

    ShowClipboardLinkRunnable(DownloadLinkCheckCallback callback, String str, boolean z) {
        owner = callback;
        text = str;
        isPasswordComment = z;
    }

    @Override
    public final void run() {
        owner.owner.copiedText = text;
        owner.owner.isDownloadTask = true;
        owner.owner.isPasswordComment = isPasswordComment;
        owner.owner.textView.setText(text);
        owner.owner.actionView.setHint("你最近复制的下载链接，点击下载");
        // 0 is View.VISIBLE, and it is set last so the bar appears only after its text and state
        // are in place.
        owner.owner.rootView.setVisibility(0);
    }
}
