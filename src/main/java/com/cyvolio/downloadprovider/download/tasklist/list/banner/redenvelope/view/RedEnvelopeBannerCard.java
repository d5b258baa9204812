/*
 * Shows a task-list banner card for a red-envelope offer with a minutes-and-seconds countdown, and
 * hands its logic to a RedPacketBannerPresenter through the BannerHost methods. bindData stores
 * the task and the conditions info first. onViewCreated then uses the conditions info for the
 * title, icon and detail types, so data bound after the view exists never reaches those views.
 * showCountdown turns elapsed time into remaining seconds on the task. refreshCountdown renders
 * the presenter's text for those seconds and lets the presenter tick, calling back into
 * updateCountdown. Both click listeners read this card's package-visible fields directly.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cyvolio.downloadprovider.download.giftdispatch.GiftDispatchingActivityOld;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.BannerHost;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.RedPacketBannerPresenter;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.RedEnvelopeManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.bean.RedEnvelopeTextInfo;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.bean.RedPacketConditionsInfo;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.presenter.RedEnvelopePresenter;
import com.cyvolio.downloadprovider.download.tasklist.list.card.BaseCardView;
import com.cyvolio.downloadprovider.download.tasklist.list.card.BaseCardViewHolder;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.lite.R;

//转圈红包卡片
public final class RedEnvelopeBannerCard extends BaseCardView implements BannerHost {

    /**
     * Passed to the detail page and read by RedEnvelopeCardClickListener; when it is null, neither
     * the detail page nor the banner click does anything.
     */
    Context context;

    // data
    public DownloadTaskInfo taskInfo;
    /**
     * Set only by bindData; while it is null, openDetailPage returns early and the click listener
     * skips its report.
     */
    RedPacketConditionsInfo conditionsInfo;

    /**
     * Created lazily by ensurePresenter; RedEnvelopeCardActionListener calls dismiss on it without
     * a null check.
     */
    public RedPacketBannerPresenter presenter;

    // ui
    private ViewHolder viewHolder;

    /**
     * Filled in onViewCreated from the conditions' redpack_type, so it stays null when bindData
     * had not run by then, and openDetailPage passes that null on.
     */
    private String[] detailTypes;

    /**
     * The base class inflates the red-envelope banner layout into the given parent.
     */
    public RedEnvelopeBannerCard(Context context , ViewGroup parent) {
        super(context, parent, R.layout.layout_task_card_template_basic_red_envelope_banner);
        this.context = context;
    }

    @Override
    public final void onViewCreated(View view) {
        // cardType comes from BaseCardView and is passed through to the holder's base class.
        viewHolder = new ViewHolder(view, cardType);

        if (conditionsInfo != null) {
            viewHolder.titleView.setText(conditionsInfo.list_page_title);
            // DiskCacheStrategy.RESOURCE makes Glide cache the decoded, transformed image on disk
            // rather than the downloaded source.
            Glide.with(viewHolder.iconView.getContext()).load(conditionsInfo.list_page_image).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)).into(viewHolder.iconView);
        }

        // Both listeners are attached before ensurePresenter runs, but they only read the
        // presenter when clicked, by which time it exists.
        viewHolder.actionView.setOnClickListener(new RedEnvelopeCardClickListener(this));
        viewHolder.closeButton.setOnClickListener(new RedEnvelopeCardActionListener(this));

        if (conditionsInfo != null) {
            RedEnvelopeManager.getInstance();
            // Resolved once per view creation; a later bindData with a different redpack_type does
            // not update these types.
            detailTypes = RedEnvelopeManager.getDetailTypes(conditionsInfo.redpack_type);
        }

        // Guarantees a presenter even when the view is created before any bindData, so the close
        // button can always call dismiss.
        ensurePresenter();
    }

    @Override
    public final void openDetailPage() {
        if (context == null || conditionsInfo == null) {
            return;
        }
        GiftDispatchingActivityOld.start(context, detailTypes, conditionsInfo.detatil_page_image);
    }

    @Override
    public final void refreshCountdown() {
        // Needs both a task and a presenter. The current text for the task's stored remaining
        // seconds is drawn at once, and only then does the presenter start its own countdown.
        DownloadTaskInfo taskInfo = this.taskInfo;
        if (taskInfo != null) {
            RedPacketBannerPresenter presenter = this.presenter;
            if (presenter != null) {
                updateCountdown(presenter.getCountdownText(taskInfo.mRemainderSeconds));
                this.presenter.startCountdown();
            }
        }
    }

    @Override
    public final void setBannerVisibility(int type) {
        // showCountdown passes 0 here to make the card shown.
        setCardVisibility(type);
    }

    /**
     * Ignores any model that is not a RedEnvelopeTextInfo. It also returns early before
     * onViewCreated has built the holder, or when any of the four digit views was missing from the
     * layout.
     */
    @Override
    public final void updateCountdown(Object model) {
        if (model instanceof RedEnvelopeTextInfo) {
            RedEnvelopeTextInfo textInfo = (RedEnvelopeTextInfo) model;
            if (viewHolder == null || viewHolder.minute1TextView == null || viewHolder.minute2TextView == null
                    || viewHolder.second1TextView == null || viewHolder.second2TextView == null) {
                return;
            }

            if (textInfo == null) {
                return;
            }
            viewHolder.minute1TextView.setText(textInfo.minute1Text);
            viewHolder.minute2TextView.setText(textInfo.minute2Text);
            viewHolder.second1TextView.setText(textInfo.second1Text);
            viewHolder.second2TextView.setText(textInfo.second2Text);
        }
    }

    /**
     * remainTime = limitTime − whole elapsed seconds, so both times are in milliseconds and
     * limitTime is in seconds. Example: limitTime 600, start 1,000,000, current 1,090,500 gives
     * 90,500 / 1000 = 90 seconds elapsed (the 500 ms are dropped), so 510 is stored. If more time
     * has passed than the limit, the stored value is negative. The task is marked as having shown
     * the banner only after the refresh.
     */
    @Override
    public final void showCountdown(DownloadTaskInfo taskInfo, long mCurrentTime, long mStartDateTime, long limitTime) {
        if (taskInfo == null) {
            return;
        }

        setCardVisibility(0);

        long remainTime = limitTime - ((mCurrentTime - mStartDateTime) / 1000);
        taskInfo.mRemainderSeconds = remainTime;
        refreshCountdown();

        taskInfo.mHasShowRedEnvelopeBanner = true;
    }

    @Override
    public final DownloadTaskInfo getTaskInfo() {
        return taskInfo;
    }

    /**
     * Silently ignores any model that is not a RedPacketConditionsInfo, and ignores null inputs,
     * leaving the earlier data in place. The presenter is ensured before the fields are stored.
     * bindInfo runs only when the caller asks for early binding.
     */
    @Override
    public final void bindData(DownloadTaskInfo taskInfo, Object model, boolean isNeedBindPresenterBeforeShowBot) {
        if (model instanceof RedPacketConditionsInfo) {
            RedPacketConditionsInfo conditionsInfo = (RedPacketConditionsInfo) model;
            if (taskInfo == null || conditionsInfo == null) {
                return;
            }
            ensurePresenter();
            this.taskInfo = taskInfo;
            this.conditionsInfo = conditionsInfo;
            if (isNeedBindPresenterBeforeShowBot) {
                presenter.bindInfo(conditionsInfo, taskInfo);
            }
        }
    }

    @Override
    public final RedPacketConditionsInfo getRedPacketInfo() {
        return conditionsInfo;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    /**
     * Idempotent, so onViewCreated and bindData may both call it in either order and still share
     * one presenter.
     */
    public final void ensurePresenter() {
        if (presenter == null) {
            presenter = new RedEnvelopePresenter(this);
        }
    }

    /**
     * Looks up the icon, the four countdown digit views and the content container once per
     * inflated view; the title and action views are used through the base holder.
     */
    final static class ViewHolder extends BaseCardViewHolder {
        ImageView iconView;
        TextView minute1TextView;
        TextView minute2TextView;
        TextView second1TextView;
        TextView second2TextView;
        private View contentView;

        public ViewHolder(View itemView, int type) {
            super(itemView, type);

            // A missing id gives null here, which updateCountdown checks for before it writes the
            // digits.
            iconView = (ImageView) itemView.findViewById(R.id.iconImageView);
            minute1TextView = (TextView) itemView.findViewById(R.id.red_envelope_minite1_tv);
            minute2TextView = (TextView) itemView.findViewById(R.id.red_envelope_minite2_tv);
            second1TextView = (TextView) itemView.findViewById(R.id.red_envelope_second1_tv);
            second2TextView = (TextView) itemView.findViewById(R.id.red_envelope_second2_tv);
            contentView = itemView.findViewById(R.id.task_card_banner_content);
            setupViews();
        }

        @Override
        public final View getContentView() {
            // Returns the banner content container found in the constructor.
            return contentView;
        }
    }
}
