/*
 * Forwards clicks on the sub-task more row to SubTaskMoreViewHolder.toggleFold for its holder.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import android.view.View;

final class SubTaskMoreClickListener implements View.OnClickListener {
    final SubTaskMoreViewHolder holder;

    SubTaskMoreClickListener(SubTaskMoreViewHolder subTaskMoreViewHolder) {
        this.holder = subTaskMoreViewHolder;
    }

    @Override
    public final void onClick(View view) {
        SubTaskMoreViewHolder.toggleFold(this.holder);
    }
}
