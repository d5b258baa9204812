/*
 * Task-list banner card that shows a red-envelope offer with an MM:SS countdown. The static setup
 * picks the red-packet condition whose user_type is "8". That condition supplies the title, icon
 * and detail page, and its count_down sets countDownSeconds. As a CountdownManager listener, the
 * card redraws its four digits on each tick for redPacketKey and hides itself when that countdown
 * finishes while visible. Both the close button and the content tap stop the countdown, clear the
 * dismissal mark and hide the card. The content tap also opens the gift dispatching page with the
 * condition's packet types and reports "10days_sent".
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.tenday;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.downloadprovider.download.giftdispatch.GiftDispatchingActivityOld;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.BannerManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.bean.RedPacketConditionsInfo;
import com.cyvolio.downloadprovider.download.tasklist.list.card.BaseCardView;
import com.cyvolio.downloadprovider.download.tasklist.list.card.BaseCardViewHolder;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.lite.R;

import java.util.Iterator;
import java.util.List;

public final class RedEnvelopeBannerCard extends BaseCardView implements CountdownManager.CountdownListener {
    /**
     * Starts at 25 and takes the matching condition's count_down. It stays at its current value
     * when no condition matches, and returns to 25 when parsing fails.
     */
    public static int countDownSeconds;
    /**
     * Static, so every card shares it; only loadCountDownConfig replaces it.
     */
    private static RedPacketConditionsInfo redPacketInfo;
    public String countDownKey;
    private Context context;
    public DownloadTaskInfo taskInfo;
    public CardViewHolder viewHolder;
    /**
     * Raw key; the CountdownManager helpers add the user prefix when reading counts or matching
     * ticks.
     */
    public String redPacketKey = "";

    public final class CardViewHolder extends BaseCardViewHolder implements View.OnClickListener {
        private ImageView iconView;
        private TextView minuteOnesView;
        private TextView minuteTensView;
        private TextView secondOnesView;
        private TextView secondTensView;

        private CardViewHolder(View view, int cardType) {
            super(view, cardType);
            this.iconView = (ImageView) view.findViewById(R.id.iconImageView);
            this.minuteTensView = (TextView) view.findViewById(R.id.red_envelope_minite1_tv);
            this.minuteOnesView = (TextView) view.findViewById(R.id.red_envelope_minite2_tv);
            this.secondTensView = (TextView) view.findViewById(R.id.red_envelope_second1_tv);
            this.secondOnesView = (TextView) view.findViewById(R.id.red_envelope_second2_tv);
            this.closeButton.setOnClickListener(this);
            this.contentContainer.setOnClickListener(this);
        }

        public final void showCountDown(int[] iArr) {
            // Expects the array from getCountDownDigits. A null array, meaning no running
            // countdown, or any other length leaves the digits unchanged.
            if (iArr != null && iArr.length == 4) {
                this.minuteTensView.setText(new StringBuilder().append(iArr[0]).toString());
                this.minuteOnesView.setText(new StringBuilder().append(iArr[1]).toString());
                this.secondTensView.setText(new StringBuilder().append(iArr[2]).toString());
                this.secondOnesView.setText(new StringBuilder().append(iArr[3]).toString());
            }
        }

        @Override
        public final void onClick(View view) {
            int id = view.getId();
            if (id == R.id.closeButton) {
                RedEnvelopeBannerCard.this.stopCountDown(RedEnvelopeBannerCard.this.redPacketKey);
                if (RedEnvelopeBannerCard.this.host != null) {
                    RedEnvelopeBannerCard.this.host.getRedPacketInfo();
                }
            } else if (id == com.cyvolio.common.R.id.container) {
                // Without a loaded condition, the content tap does nothing. Otherwise the packet
                // type list is copied into an array for the activity start.
                if (RedEnvelopeBannerCard.redPacketInfo != null) {
                    String str = RedEnvelopeBannerCard.redPacketInfo.detatil_page_image;
                    List<String> list = RedEnvelopeBannerCard.redPacketInfo.redpack_type;
                    String[] strArr = new String[list.size()];
                    for (int i = 0; i < strArr.length; i++) {
                        strArr[i] = list.get(i);
                    }
                    GiftDispatchingActivityOld.start(RedEnvelopeBannerCard.this.context, strArr, str);
                    RedEnvelopeBannerCard.this.stopCountDown(RedEnvelopeBannerCard.this.redPacketKey);
                    DownloadReporter.reportEvent("10days_sent");
                }
            }
        }
    }

    /**
     * Clears a key's dismissal mark; stopCountDown runs it directly rather than registering it as
     * a finish action.
     */
    public static final class DismissRunnable implements Runnable {
        String key;

        public DismissRunnable(String key) {
            this.key = key;
        }

        @Override
        public final void run() {
            DismissRecord.unmarkDismissed(this.key);
        }
    }

    @Override
    public final void onCountDownTick(String str) {
        // The manager passes the user-scoped key while redPacketKey is raw, so matchesUserKey
        // prefixes redPacketKey before comparing.
        if (CountdownManager.matchesUserKey(str, this.redPacketKey)) {
            this.viewHolder.showCountDown(CountdownManager.InstanceHolder.getInstance().getCountDownDigits(this.redPacketKey));
        }
    }

    @Override
    public final void onCountDownFinished(String str) {
        // 0 is View.VISIBLE, so a countdown finishing while the card is already hidden changes
        // nothing.
        if (CountdownManager.matchesUserKey(str, this.redPacketKey) && getCardVisibility() == 0) {
            setBannerVisible(false, this.taskInfo);
        }
    }

    public RedEnvelopeBannerCard(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, R.layout.layout_task_card_template_basic_red_envelope_banner);
        this.context = context;
    }

    @Override
    public final void onViewCreated(View view) {
        this.viewHolder = new CardViewHolder(view, this.cardType);
        // Title and icon are filled only when a condition was found. The icon is disk-cached as
        // the decoded resource.
        if (redPacketInfo != null) {
            this.viewHolder.titleView.setText(redPacketInfo.list_page_title);
            Glide.with(view.getContext()).load(redPacketInfo.list_page_image).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)).into(this.viewHolder.iconView);
        }
        setContentPaddingLeft(view.findViewById(R.id.task_card_banner_content), view.getResources().getDimensionPixelSize(R.dimen.task_card_banner_style1_content_padding_left));
    }

    /**
     * Removes everything CountdownManager keeps for this key: seconds, listener list, pending tick
     * messages and finish action. Clearing the seconds entry alone already stops the loop, because
     * the next tick finds no count and does not repost. Clearing by hashCode also drops any other
     * key with the same hash. The finish action is removed rather than run, and DismissRunnable is
     * run in its place.
     */
    private void stopCountDown(String str) {
        this.countDownKey = str;
        CountdownManager instance = CountdownManager.InstanceHolder.getInstance();
        DismissRunnable dismissRunnable = new DismissRunnable(str);
        String buildUserKey = CountdownManager.buildUserKey(str);
        int hashCode = buildUserKey.hashCode();
        instance.remainingSeconds.remove(buildUserKey);
        instance.listeners.remove(hashCode);
        instance.handler.removeMessages(0, buildUserKey);
        instance.finishActions.remove(hashCode);
        dismissRunnable.run();
        if (getCardVisibility() == 0) {
            setBannerVisible(false, this.taskInfo);
        }
    }

    /**
     * Uses 0 and 8, which are View.VISIBLE and View.GONE. It then reports the new state to
     * BannerManager as TYPE_TWICE with the task id, or -1 when no task is bound.
     */
    public final void setBannerVisible(boolean isVisible, DownloadTaskInfo downloadTaskInfo) {
        if (isVisible) {
            setCardVisibility(0);
        } else {
            setCardVisibility(8);
        }
        BannerManager.getInstance().updateBanner(isVisible, BannerManager.BannerType.TYPE_TWICE, downloadTaskInfo != null ? downloadTaskInfo.getTaskId() : -1L, null);
    }

    static {
        // Runs once, on the first use of the class. A later change to the condition list is picked
        // up only by calling loadCountDownConfig again.
        countDownSeconds = 25;
        loadCountDownConfig();
    }

    /**
     * Keeps the first condition whose user_type equals "8". An empty or null list, or no match,
     * leaves redPacketInfo null. A count_down of "60" gives 60 seconds, while a non-numeric or
     * null value falls back to 25.
     */
    public static void loadCountDownConfig() {
        BannerManager.getInstance();
        List<RedPacketConditionsInfo> redPacketConditions = BannerManager.getRedPacketConditions();
        RedPacketConditionsInfo found = null;
        if (!CollectionUtils.isEmpty(redPacketConditions)) {
            Iterator<RedPacketConditionsInfo> it = redPacketConditions.iterator();
            while (it.hasNext()) {
                RedPacketConditionsInfo redPacketConditionsInfo = it.next();
                if (TextUtils.equals(redPacketConditionsInfo.user_type, "8")) {
                    found = redPacketConditionsInfo;
                    break;
                }
            }
        }
        redPacketInfo = found;
        if (redPacketInfo != null) {
            try {
                countDownSeconds = Integer.parseInt(redPacketInfo.count_down);
            } catch (Exception e) {
                e.printStackTrace();
                countDownSeconds = 25;
            }
        }
    }
}
