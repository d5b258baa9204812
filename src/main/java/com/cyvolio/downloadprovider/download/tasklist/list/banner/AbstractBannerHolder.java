/*
 * Base for a banner attached to a download task card. It sets up click handling on the card's
 * views once they exist. On each bind it decides whether the banner shows, and passes every show
 * or hide through updateBannerVisibility into the shared BannerManager registry, keyed by task ID.
 * onViewCreated must run before bindTask, because cardViews and its listeners are created there.
 * Subclasses supply the hide rule, the banner type and the click handlers, and may extend
 * showBanner, while hideBanner is fixed.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.download.tasklist.list.card.BaseCardView;
import com.cyvolio.downloadprovider.download.tasklist.list.card.BaseCardViewHolder;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.lite.R;

/**
 * 任务卡片上Banner的基类
 */
public abstract class AbstractBannerHolder extends BaseCardView {
    /**
     * Assigned only when bindTask decides to show the banner. After a hide it still holds the
     * previously shown task, so hideBanner reports that task's ID, or -1 if nothing was ever
     * shown.
     */
    public DownloadTaskInfo   taskInfo;
    public BaseCardViewHolder cardViews;
    public Context            context;
    /** Where the task card showing the banner sits in the list (0 the first). */
    protected int position;

    public AbstractBannerHolder(Context context, ViewGroup parent, int taskType) {
        super(context, parent, taskType);
        this.context = context;
    }

    /**
     * @param isShowable 是否显示
     * @param taskInfo  任务信息
     */
    private void updateBannerVisibility(boolean isShowable, DownloadTaskInfo taskInfo) {
        // Sets the card's visibility, then records the state in BannerManager with a null
        // listener. A missing task is reported as ID -1; BannerManager stores that entry in its
        // map but skips it in the shown-task list.
        if (isShowable) {
            this.setCardVisibility(0);
        } else {
            this.setCardVisibility(8);
        }

        long taskId = taskInfo != null ? taskInfo.getTaskId() : -1L;
        BannerManager.getInstance()
                .updateBanner(isShowable, this.getBannerType(), taskId, null);
    }

    public final int getPosition() {
        return position;
    }

    /**
     * Subclasses can override this to build a different holder; onViewCreated uses the result for
     * every listener and padding below.
     */
    protected BaseCardViewHolder createViews(View contentView) {
        return new BaseCardViewHolder(contentView, cardStyle);
    }

    /**
     * 点击Banner
     */
    protected abstract void onBannerClick();

    /**
     * 是否需要隐藏Banner
     *
     * @param taskInfo 任务信息
     * @return boolean 返回结果
     */
    protected abstract boolean shouldHideBanner(DownloadTaskInfo taskInfo);

    /**
     * 点击Banner的第二个入口
     */
    protected abstract void onBannerDismiss();

    @Override
    @CallSuper
    public final void onViewCreated(View contentView) {
        // cardViews must exist before any bind. bannerView and actionView are used without null
        // checks, while secondaryView is optional and only gets a listener when present.
        this.cardViews = this.createViews(contentView);
        this.cardViews.bannerView.setOnClickListener(new BannerPrimaryClickListener(this));

        if (this.cardViews.secondaryView != null) {
            this.cardViews.secondaryView.setOnClickListener(new BannerSecondaryClickListener(this));
        }

        this.cardViews.actionView.setOnClickListener(new BannerButtonClickListener(this));

        // The divider and the content container get the same left padding, taken from a dimension
        // resource chosen by card style; the player style also hides the divider.
        View bannerDivider = this.cardViews.bannerView.findViewById(R.id.task_card_banner_divider);
        int paddingLeftDp = 0;
        // 带播放器的卡片样式
        if (cardStyle == 4) {
            paddingLeftDp =
                    this.cardViews.bannerView.getResources().getDimensionPixelSize(R.dimen.task_card_banner_with_player_content_padding_left);
            bannerDivider.setVisibility(View.GONE);
        } else {

            paddingLeftDp =
                    this.cardViews.bannerView.getResources().getDimensionPixelSize(R.dimen.task_card_banner_style1_content_padding_left);
        }

        setContentPaddingLeft(bannerDivider, paddingLeftDp);
        setContentPaddingLeft(this.cardViews.contentContainer, paddingLeftDp);
    }

    /**
     * 绑定任务，不满足条件时隐藏Banner
     *
     * @param taskInfo 任务信息
     */
    public final void bindTask(DownloadTaskInfo taskInfo) {
        // Each bind re-evaluates shouldHideBanner with the new task, and on hide taskInfo is left
        // unchanged. On show, taskInfo is updated first so showBanner registers the new task ID,
        // and onBannerShown runs only after that registration.
        if (this.shouldHideBanner(taskInfo)) {
            this.hideBanner();
        } else {
            this.taskInfo = taskInfo;
            this.showBanner();
            this.onBannerShown();
        }
    }

    /**
     * Banner创建时的初始化
     */
    protected abstract void onBannerCreated();

    /**
     * Banner显示后调用
     */
    protected abstract void onBannerShown();

    /**
     * 获取Banner类型
     *
     * @return BannerType
     */
    protected abstract BannerManager.BannerType getBannerType();

    /**
     * 显示Banner
     */
    @CallSuper
    protected void showBanner() {
        // Overrides must call through so the registry stays in step with what the card shows.
        this.updateBannerVisibility(true, this.taskInfo);
    }

    /**
     * 隐藏Banner
     */
    @CallSuper
    protected final void hideBanner() {
        this.updateBannerVisibility(false, this.taskInfo);
    }
}
