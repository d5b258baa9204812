/*
 * Copies one comment's text to the clipboard from the long-press menu and confirms it with a
 * toast.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.adapter;

import android.view.View;

import com.cyvolio.common.androidutil.ClipboardUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.ShortCommentBaseInfo;

final class CopyClickListener implements View.OnClickListener {
    final CinecismMovieDetailAdapter adapter;
    final ShortCommentBaseInfo info;

    CopyClickListener(CinecismMovieDetailAdapter adapter, ShortCommentBaseInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        // The menu is dismissed first, so it closes even when the comment is missing and the click
        // throws.
        adapter.popupMenu.dismiss();
        if (info != null) {
            ClipboardUtil.copyText(adapter.context, info.content, "text");
            XLToast.showToast("复制成功");
            return;
        }
        throw new IllegalStateException("short comment is null");
    }
}
