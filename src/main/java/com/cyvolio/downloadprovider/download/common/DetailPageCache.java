package com.cyvolio.downloadprovider.download.common;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumInfo;

/**
 * Long-press menus of a published album row: the description menu copies the title, the item menu
 * offers copy and delete; a delete is confirmed once more before the listener hears of it.
 */
public final class DetailPageCache {
    private final Context context;
    private final String from;
    private AlbumInfo album;
    private DownloadTaskListener<AlbumInfo> listener;

    public DetailPageCache(Context context, String from) {
        this.context = context;
        this.from = from;
    }

    public final void setData(AlbumInfo album, DownloadTaskListener<AlbumInfo> listener) {
        this.album = album;
        this.listener = listener;
    }

    public final void onDescriptionLongClick() {
        if (this.album == null) {
            return;
        }
        final String title = this.album.title;
        new AlertDialog.Builder(this.context)
                .setItems(new CharSequence[]{"复制"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        copy(title);
                    }
                }).show();
    }

    public final void onItemLongClick() {
        if (this.album == null) {
            return;
        }
        final AlbumInfo target = this.album;
        CharSequence[] items = this.listener == null ? new CharSequence[]{"复制"} : new CharSequence[]{"复制", "删除"};
        new AlertDialog.Builder(this.context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            copy(target.title);
                        } else {
                            confirmDelete(target);
                        }
                    }
                }).show();
    }

    private void confirmDelete(final AlbumInfo target) {
        final DownloadTaskListener<AlbumInfo> l = this.listener;
        new AlertDialog.Builder(this.context)
                .setMessage("确定删除吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (l != null) {
                            l.onResult(target);
                        }
                    }
                }).show();
    }

    private void copy(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            XLToast.showToast("已复制");
        }
    }
}
