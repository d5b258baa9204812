/*
 * Builds and binds the list card that promotes a cooperation app. create inflates the layout and
 * sets the download control and host, and bind fills the title, icon and button from the item's
 * CooperationItem. The click listeners read cardData, which bind sets, and are created once per
 * holder and reused across rebinds. The show report is tied to the data object rather than the
 * view, so a recycled holder still reports each item only once.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.promotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.common.androidutil.PackageUtil;
import com.cyvolio.downloadprovider.cooperation.CooperationDisplayUtil;
import com.cyvolio.downloadprovider.cooperation.data.CooperationItem;
import com.cyvolio.downloadprovider.cooperation.report.CooperationReporter;
import com.cyvolio.downloadprovider.download.center.base.DLCenterHost;
import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskCardHolder;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskListItem;
import com.cyvolio.downloadprovider.lite.R;

/**
 * 任务列表中的合作应用推广卡片
 */
public final class CooperationCardHolder extends TaskCardHolder {
    CooperationCardData cardData;

    private View.OnClickListener itemClickListener;
    private View.OnClickListener closeClickListener;
    private int displayLimit = 3;

    private CooperationCardHolder(View contentView) {
        super(contentView);
    }

    public static CooperationCardHolder create(Context context, ViewGroup parent, DownloadControl downloadControl,
            DLCenterHost dlCenterHost) {
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.layout_task_card_template_basic_promotion_card_style2, parent, false);
        CooperationCardHolder cardHolder = new CooperationCardHolder(rootView);
        cardHolder.setDownloadControl(downloadControl);
        // The host is set here; CardCloseListener skips the list removal when it is null.
        cardHolder.dlCenterHost = dlCenterHost;
        return cardHolder;
    }

    @Override
    public final void bind(TaskListItem data) {
        // getData must return non-null, since the next line dereferences it. When the item is
        // null, the views keep whatever the previous binding set.
        cardData = data.getData(CooperationCardData.class);
        CooperationItem item = cardData.cooperationItem;
        if (item != null) {
            setTitle((CharSequence) item.getCopyWriting());
            loadIcon(item.getAppIconUrl());

            final String packageName = item.getAppPackageName();
            // The button text is chosen at bind time, so installing the app does not change it
            // until the next bind.
            if (PackageUtil.isAppInstalled(getContext(), packageName)) {
                actionButton.setText(R.string.download_item_button_open);
            } else {
                actionButton.setText(R.string.download_item_button_install);
            }

            // Listeners are created lazily on the first bind that has an item, and the same
            // instances are reused afterwards.
            this.itemView.setOnClickListener(itemClickListener != null ? itemClickListener
                    : (itemClickListener = new CardItemClickListener(this)));

            this.closeButton.setOnClickListener(closeClickListener != null ? closeClickListener
                    : (closeClickListener = new CardCloseListener(this)));

            // 每张卡片只上报一次展示
            if (!cardData.tipShown) {
                cardData.tipShown = true;
                CooperationReporter.reportShow(CooperationDisplayUtil.toReportLocation(item.getDisplayLocation()),
                        item.getAppPackageName(), item.isShowInstallTip());
            }
        }
    }
}
