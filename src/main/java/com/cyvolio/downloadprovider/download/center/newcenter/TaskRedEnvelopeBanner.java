package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.download.tasklist.list.banner.BannerManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.RedEnvelopeManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.bean.RedPacketConditionsInfo;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.view.RedEnvelopeBannerCard;
import com.cyvolio.downloadprovider.download.tasklist.list.card.BaseCardView;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The red-envelope banner under a running task's row. The first time a running task is shown
 * while an offer is stored, the user's gift list is asked for (BannerManager.queryRedEnvelope);
 * a qualified task then shows the banner (RedEnvelopeBannerCard, in place of the card's own
 * banner of the offer) until it counts down, is closed, or another task holds the red-packet
 * banner.
 */
final class TaskRedEnvelopeBanner implements RedEnvelopeManager.RedEnvelopeCallback, BaseCardView.CardListener {
    /** The tasks found qualified, with the offer they qualified for. */
    static final Map<Long, RedPacketConditionsInfo> QUALIFIED = new HashMap<>();

    private final ViewGroup container;
    /** The task card's own banner of the offer, which gives way to this one. */
    private final com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.card.RedEnvelopeBannerCard cardBanner;
    private RedEnvelopeBannerCard card;
    private DownloadTaskInfo taskInfo;

    TaskRedEnvelopeBanner(ViewGroup container, com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.card.RedEnvelopeBannerCard cardBanner) {
        this.container = container;
        this.cardBanner = cardBanner;
    }

    final void bind(DownloadTaskInfo info) {
        this.taskInfo = info;
        if (info == null || info.getTaskStatus() != 2 || RedEnvelopeManager.isClosed(info.getTaskId())) {
            hide();
            return;
        }
        RedPacketConditionsInfo conditions = QUALIFIED.get(info.getTaskId());
        if (conditions != null) {
            show(info, conditions);
            return;
        }
        hide();
        List<RedPacketConditionsInfo> offers = RedEnvelopeManager.getRedPacketConditions();
        if (!offers.isEmpty() && !info.hasRequestRedList) {
            BannerManager.queryRedEnvelope(offers.get(0), info, this);
        }
    }

    private void show(DownloadTaskInfo info, RedPacketConditionsInfo conditions) {
        cardBanner.reset();
        BannerManager manager = BannerManager.getInstance();
        if (!manager.canShowBanner(info.getTaskId(), BannerManager.BannerType.TYPE_RED_PACKET)) {
            hide();
            return;
        }
        manager.updateBanner(true, BannerManager.BannerType.TYPE_RED_PACKET, info.getTaskId(), null);
        if (card == null) {
            card = new RedEnvelopeBannerCard(container.getContext(), container);
            card.cardListener = this;
        }
        container.setVisibility(View.VISIBLE);
        card.bindData(info, conditions, true);
    }

    /** Stops the card's countdown (a recycled row may have shown another task) and hides it. */
    private void hide() {
        if (card != null && card.presenter != null) {
            card.presenter.dismiss();
        }
        container.setVisibility(View.GONE);
    }

    @Override
    public void onQualified(DownloadTaskInfo info, RedPacketConditionsInfo conditions, long shownCount) {
        QUALIFIED.put(info.getTaskId(), conditions);
        if (taskInfo != null && taskInfo.getTaskId() == info.getTaskId()) {
            show(taskInfo, conditions);
        }
    }

    @Override
    public void onNotQualified() {
    }

    @Override
    public void onQualificationChecked(boolean isVip) {
    }

    /** The user closed the banner: it goes away for this task. */
    @Override
    public void onCardClosed() {
        if (taskInfo != null) {
            QUALIFIED.remove(taskInfo.getTaskId());
            BannerManager.getInstance().updateBanner(false, BannerManager.BannerType.TYPE_RED_PACKET, taskInfo.getTaskId(), null);
        }
        container.setVisibility(View.GONE);
    }
}
