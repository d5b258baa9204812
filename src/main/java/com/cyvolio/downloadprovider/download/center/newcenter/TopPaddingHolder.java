/*
 * Supplies the blank spacer row at the top of the task list as a TaskViewHolder. The constructor
 * is private, so holders come only from createHolder. createHolder inflates the padding layout
 * with attachToRoot set to false, which leaves adding the view to the list's own code.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskViewHolder;
import com.cyvolio.downloadprovider.lite.R;

/** 顶部空白 */
public final class TopPaddingHolder extends TaskViewHolder {

    private TopPaddingHolder(View v) {
        super(v);
    }

    public static TopPaddingHolder createHolder(Context context, ViewGroup parent){
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dl_task_top_padding, parent, false);
        return new TopPaddingHolder(v);
    }
}
