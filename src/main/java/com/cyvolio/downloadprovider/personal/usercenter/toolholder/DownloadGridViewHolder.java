package com.cyvolio.downloadprovider.personal.usercenter.toolholder;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.UserCenterFragment;
import com.cyvolio.downloadprovider.personal.usercenter.UserCenterReport;
import com.cyvolio.downloadprovider.personal.usercenter.grid.GridItem;

/**
 * The downloads cell: a tap goes to the download tab of the main screen.
 */
public final class DownloadGridViewHolder extends UserCenterViewHolder implements View.OnClickListener {
    private final FragmentActivity activity;
    private final UserCenterFragment fragment;
    private final TextView titleView;

    public DownloadGridViewHolder(View view, FragmentActivity activity, UserCenterFragment fragment) {
        super(view, activity);
        this.activity = activity;
        this.fragment = fragment;
        this.titleView = (TextView) view.findViewById(R.id.user_grid_title);
        view.setOnClickListener(this);
    }

    @Override
    public final void bindData(GridItem gridItem) {
        this.item = gridItem;
        this.titleView.setText(gridItem.title);
    }

    @Override
    public final void onClick(View view) {
        if (this.item != null) {
            UserCenterReport.reportToolClick(this.item.key, false, getLayoutPosition(), this.item.title);
        }
        MainTabActivity.start(this.activity, "thunder", null);
    }
}
