/*
 * Abstract RecyclerView adapter base for the center's task lists. It fixes a type code, a title
 * and a context at construction, and receives a DownloadControl later through a setter.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer;

public abstract class BaseCenterAdapter extends RecyclerView.Adapter<TaskListContainer.TaskViewHolder> {
    protected final String title;
    protected final int type;
    protected Context context;
    /**
     * Stays null until setDownloadControl is called, so subclasses cannot rely on it during
     * construction.
     */
    protected DownloadControl downloadControl;

    public BaseCenterAdapter(int type, String title, Context context2) {
        this.type = type;
        this.title = title;
        this.context = context2;
    }

    public final void setDownloadControl(DownloadControl downloadControl2) {
        this.downloadControl = downloadControl2;
    }

    public final int getType() {
        return this.type;
    }

    public final String getTitle() {
        if (TextUtils.isEmpty(this.title)) {
        }
        return this.title;
    }
}
