package com.cyvolio.downloadprovider.download.tasklist.list.banner.extra;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.tasklist.list.adapter.BaseTaskBanner;
import com.cyvolio.downloadprovider.lite.R;

/**
 * A free banner slot under a task card for a one-off message; the user may close it.
 */
public class ExtraBanner extends BaseTaskBanner {
    public TextView titleView;

    public ExtraBanner(Context context, ViewGroup container) {
        super(context, container, R.layout.layout_task_card_banner_tip);
    }

    @Override
    public void onViewCreated(View view) {
        this.titleView = (TextView) view.findViewById(R.id.titleTextView);
        view.findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBannerVisibility(View.GONE);
            }
        });
    }
}
