package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;
import android.widget.Toast;

import com.cyvolio.common.androidutil.ClipboardUtil;

final class TitleLongClickListener implements View.OnLongClickListener {
    final BaseInfoViewHolder holder;

    TitleLongClickListener(BaseInfoViewHolder holder) {
        this.holder = holder;
    }

    /** A long press on the title copies it. */
    @Override
    public final boolean onLongClick(View view) {
        if (this.holder.videoInfo == null || this.holder.videoInfo.getVideoInfo() == null) {
            return false;
        }
        ClipboardUtil.copyText(view.getContext(), this.holder.videoInfo.getVideoInfo().getTitle(), "title");
        Toast.makeText(view.getContext(), "已复制", Toast.LENGTH_SHORT).show();
        return true;
    }
}
