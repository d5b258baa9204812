package com.cyvolio.downloadprovider.download.tasklist.list.banner.taskcard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.tasklist.list.adapter.BaseTaskBanner;
import com.cyvolio.downloadprovider.lite.R;

/**
 * The banner a task card shows for a failed task (or one paused by the engine): what went wrong
 * and a retry; its controller decides when it shows.
 */
public class TaskCardBanner extends BaseTaskBanner {
    public ImageView iconView;
    public TextView titleView;
    public TextView actionView;
    public View closeView;
    public TaskCardBannerController controller;

    public TaskCardBanner(Context context, ViewGroup container) {
        super(context, container, R.layout.layout_task_card_banner_tip);
    }

    @Override
    public void onViewCreated(View view) {
        this.iconView = (ImageView) view.findViewById(R.id.iconImageView);
        this.titleView = (TextView) view.findViewById(R.id.titleTextView);
        this.actionView = (TextView) view.findViewById(R.id.task_card_banner_action);
        this.closeView = view.findViewById(R.id.closeButton);
        this.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) {
                    controller.onAction();
                }
            }
        });
        this.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) {
                    controller.onClose();
                }
            }
        });
    }

    /** Hidden, bound to no task. */
    public void reset() {
        if (getBannerVisibility() == View.VISIBLE) {
            setBannerVisibility(View.GONE);
        }
        this.taskInfo = null;
    }
}
