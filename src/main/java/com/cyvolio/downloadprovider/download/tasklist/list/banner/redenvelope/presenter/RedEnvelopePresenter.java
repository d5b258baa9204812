package com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.presenter;

import android.content.Context;
import android.view.View;

import com.cyvolio.downloadprovider.download.tasklist.list.banner.BannerHost;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.RedPacketBannerPresenter;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.cache.PopClickReporter;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.cache.SearchManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.RedEnvelopeManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.bean.RedEnvelopeTextInfo;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.bean.RedPacketConditionsInfo;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Drives the red-envelope banner of a task: binding an offer shows the banner with the offer's
 * count_down seconds, counted from the first time the banner showed for the task (so a rebind goes
 * on where it was); the countdown runs on the banner cache's timer and hides the banner at zero.
 * A tap opens the offer's page; close hides it.
 */
public final class RedEnvelopePresenter implements RedPacketBannerPresenter, SearchManager.CountdownListener {
    /** When the banner first showed for each task (ms). */
    private static final Map<Long, Long> START_TIMES = new HashMap<>();

    private final BannerHost view;
    private RedPacketConditionsInfo conditions;
    private DownloadTaskInfo taskInfo;

    public RedEnvelopePresenter(BannerHost view) {
        this.view = view;
    }

    @Override
    public RedEnvelopeTextInfo getCountdownText(long seconds) {
        return SearchManager.toText(seconds);
    }

    @Override
    public void onBannerClick(Context context) {
        PopClickReporter.report();
        SearchManager.getInstance().createRecordFile();
        view.openDetailPage();
    }

    @Override
    public void startCountdown() {
        if (taskInfo == null) {
            return;
        }
        SearchManager.getInstance().startCountdown(view, taskInfo.mRemainderSeconds, this);
    }

    @Override
    public void dismiss() {
        SearchManager manager = SearchManager.getInstance();
        if (manager.isCountingDown(view)) {
            manager.stopCountdown();
        }
        view.setBannerVisibility(View.GONE);
    }

    @Override
    public void bindTask(DownloadTaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }

    @Override
    public void bindInfo(RedPacketConditionsInfo conditionsInfo, DownloadTaskInfo taskInfo) {
        this.conditions = conditionsInfo;
        this.taskInfo = taskInfo;
        long limit;
        try {
            limit = Long.parseLong(conditionsInfo.count_down.trim());
        } catch (NumberFormatException e) {
            limit = 0L;
        }
        long now = System.currentTimeMillis();
        Long start = START_TIMES.get(taskInfo.getTaskId());
        if (start == null) {
            start = now;
            START_TIMES.put(taskInfo.getTaskId(), start);
        }
        if (limit - (now - start) / 1000 <= 0) {
            view.setBannerVisibility(View.GONE);
            return;
        }
        RedEnvelopeManager.markShown(taskInfo);
        view.showCountdown(taskInfo, now, start, limit);
    }

    @Override
    public void onTick() {
        if (taskInfo != null) {
            taskInfo.mRemainderSeconds = SearchManager.getInstance().getRemainingSeconds();
        }
    }

    @Override
    public void onFinished() {
        if (taskInfo != null) {
            taskInfo.mRemainderSeconds = 0L;
        }
        view.setBannerVisibility(View.GONE);
    }
}
