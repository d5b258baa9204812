/*
 * Shows the row that folds or unfolds the BT sub-task list. The bound item's Boolean extra holds
 * the folded flag. bindData picks the title and arrow from that flag and hides the row when the
 * adapter's hideSubTaskMore is set. A click flips the flag through the adapter, reloads data, and
 * reports which way it went.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.ad.R;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailItem;
import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailViewHolder;
import com.cyvolio.downloadprovider.download.taskdetails.newui.NewTaskDetailAdapter;

public final class SubTaskMoreViewHolder extends TaskDetailViewHolder {
    private TextView title;
    private ImageView arrowIcon;

    public SubTaskMoreViewHolder(View itemView) {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.tv_title);
        this.arrowIcon = (ImageView) itemView.findViewById(com.cyvolio.downloadprovider.lite.R.id.iv_arrow);
        // The whole row is the click target; title and arrow carry no listeners of their own.
        itemView.setOnClickListener(new SubTaskMoreClickListener(this));
    }

    public static View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(com.cyvolio.downloadprovider.lite.R.layout.download_details_item_bt_sub_task_more_view, parent, false);
    }

    /**
     * This reads the flag from the item set by bindData, so a bind must come before any click. A
     * null extra throws when unboxed.
     */
    static void toggleFold(SubTaskMoreViewHolder holder) {
        boolean folded = holder.item.getExtra(Boolean.class).booleanValue();
        // Only a NewTaskDetailAdapter is told the new fold state and asked to reload. Any other
        // adapter still gets the report, but nothing changes.
        if (holder.adapter instanceof NewTaskDetailAdapter) {
            ((NewTaskDetailAdapter) holder.adapter).setFolded(!folded);
            ((NewTaskDetailAdapter) holder.adapter).notifyDataChanged();
        }
        // The event follows the value from before the click: true sends dl_bt_fold and false sends
        // dl_bt_expand.
        if (folded) {
            DownloadReporter.reportEvent("dl_bt_fold", holder.item.taskInfo);
        } else {
            DownloadReporter.reportEvent("dl_bt_expand", holder.item.taskInfo);
        }
    }

    @Override
    @SuppressLint({"DefaultLocale"})
    public final void bindData(TaskDetailItem data, int position) {
        // setItem comes first so that a later toggleFold reads this item's extra.
        setItem(data);
        boolean folded = data.getExtra(Boolean.class).booleanValue();
        // Folded true shows the fold text with the up arrow; false shows the more text with the
        // down arrow.
        if (folded) {
            this.title.setText(com.cyvolio.downloadprovider.lite.R.string.task_detail_list_sub_task_more_fold);
            this.arrowIcon.setImageResource(com.cyvolio.downloadprovider.lite.R.drawable.detail_arrow_up);
        } else {
            this.title.setText(com.cyvolio.downloadprovider.lite.R.string.task_detail_list_sub_task_more);
            this.arrowIcon.setImageResource(com.cyvolio.downloadprovider.lite.R.drawable.detail_arrow_down);
        }
        // Each bind sets visibility explicitly, so the row shows or hides according to the
        // adapter's current flag alone.
        if (this.adapter.hideSubTaskMore) {
            this.itemView.setVisibility(View.GONE);
        } else {
            this.itemView.setVisibility(View.VISIBLE);
        }
    }
}
