/*
 * Card view for the low speed explain banner. It inflates its layout, wires the action, the banner
 * body and the close button to their listeners, and shows or hides itself for a given task. Each
 * visibility change is passed to BannerManager with the task id, and the listeners read the stored
 * task id and context.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.lowspeedexplain;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.BannerManager;
import com.cyvolio.downloadprovider.download.tasklist.list.card.BaseCardView;
import com.cyvolio.downloadprovider.download.tasklist.list.card.BaseCardViewHolder;
import com.cyvolio.downloadprovider.lite.R;

public final class LowSpeedExplainBannerView extends BaseCardView
{

    public LowSpeedExplainBannerView(Context context, ViewGroup viewgroup)
    {
        super(context, viewgroup, R.layout.layout_task_card_template_basic_low_speed_explain);
        this.context = context;
    }

    @Override
    public final void onViewCreated(View view)
    {
        contentHolder = new BaseCardViewHolder(view, cardType);
        contentHolder.actionView.setOnClickListener(new FeedbackClickListener(this));
        contentHolder.bannerView.setOnClickListener(new NoopClickListener(this));
        contentHolder.closeButton.setOnClickListener(new HideClickListener(this));
        // The same card margin goes on the icon's left side and the close button's right side.
        int i = view.getResources().getDimensionPixelSize(R.dimen.task_card_with_player_card_margin);
        setLeftMargin(contentHolder.iconView, i);
        setRightMargin(contentHolder.closeButton, i);
    }

    /**
     * flag chooses shown or hidden and l is the task id kept in showTaskId; flag1 reports a show
     * event only when showing. 0 and 8 are View.VISIBLE and View.GONE.
     */
    public final void setBannerVisible(boolean flag, long l, boolean flag1)
    {
        showTaskId = l;
        if(flag)
        {
            setCardVisibility(0);
            if(flag1)
                DownloadReporter.reportShow("download_bar_speedslow");
        } else
        {
            setCardVisibility(8);
        }
        // BannerManager is updated in both cases, after the card's own visibility has changed.
        BannerManager.getInstance().updateBanner(flag, BannerManager.BannerType.TYPE_LOW_SPEED_EXPLAIN, l, null);
    }

    private BaseCardViewHolder contentHolder;
    Context context;
    long showTaskId;
}
