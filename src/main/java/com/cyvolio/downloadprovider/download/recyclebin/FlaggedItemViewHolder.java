package com.cyvolio.downloadprovider.download.recyclebin;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A marker row among the deleted tasks (a flagged entry): a line of text, not bound to a task.
 */
final class FlaggedItemViewHolder extends RecyclerView.ViewHolder {
    private FlaggedItemViewHolder(TextView itemView) {
        super(itemView);
    }

    static FlaggedItemViewHolder create(RecycleTasksActivity activity, ViewGroup parent) {
        TextView textView = new TextView(activity);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(0xFF949BA5);
        textView.setText("\u4ee5\u4e0a\u4e3a\u56de\u6536\u7ad9\u4e2d\u7684\u4efb\u52a1");
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FlaggedItemViewHolder(textView);
    }
}
