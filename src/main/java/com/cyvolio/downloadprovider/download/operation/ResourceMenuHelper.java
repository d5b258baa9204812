package com.cyvolio.downloadprovider.download.operation;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.cyvolio.common.widget.XLToast;

/**
 * The long-press menus of a published resource row: the title menu copies the text, the item menu
 * offers copy and delete; a delete is confirmed once more before the listener hears of it.
 */
public abstract class ResourceMenuHelper<T> {
    final Context context;
    final String from;
    T item;
    DownloadTaskListener<T> listener;

    protected ResourceMenuHelper(Context context, String from) {
        this.context = context;
        this.from = from;
    }

    public final void bind(T item, DownloadTaskListener<T> listener) {
        this.item = item;
        this.listener = listener;
    }

    protected abstract String titleOf(T item);

    public final void showTitleMenu() {
        if (this.item == null) {
            return;
        }
        final String title = titleOf(this.item);
        new AlertDialog.Builder(this.context)
                .setItems(new CharSequence[]{"复制"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        copy(title);
                    }
                }).show();
    }

    public final void showItemMenu() {
        if (this.item == null) {
            return;
        }
        final T target = this.item;
        final String title = titleOf(target);
        CharSequence[] items = this.listener == null ? new CharSequence[]{"复制"} : new CharSequence[]{"复制", "删除"};
        new AlertDialog.Builder(this.context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            copy(title);
                        } else {
                            confirmDelete(target);
                        }
                    }
                }).show();
    }

    final void confirmDelete(final T target) {
        final DownloadTaskListener<T> l = this.listener;
        new AlertDialog.Builder(this.context)
                .setMessage("确定删除吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (l != null) {
                            l.onDeleteSelected(target);
                        }
                    }
                }).show();
    }

    final void copy(String text) {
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
