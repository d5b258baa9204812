package com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.tasklist.list.adapter.BaseTaskBanner;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.BannerManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.RedEnvelopeManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.bean.RedPacketConditionsInfo;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.lite.R;

import java.util.List;

/**
 * The red envelope offer under a running task's card: the title of the stored offer; closing it
 * keeps it away for that task.
 */
public class RedEnvelopeBannerCard extends BaseTaskBanner {
    public ImageView iconView;
    public TextView titleView;
    public TextView actionView;
    public final Controller controller = new Controller(this);

    /** Decides whether the card shows for a task. */
    public static final class Controller {
        final RedEnvelopeBannerCard card;

        Controller(RedEnvelopeBannerCard card) {
            this.card = card;
        }

        /**
         * Shown for a running task that no other banner holds, whose banner was not closed, while
         * an offer is stored, once the gift-list check qualified the task for the offer (its
         * countdown banner was shown).
         */
        public void show(DownloadTaskInfo info) {
            if (info == null || info.getTaskStatus() != 2 || RedEnvelopeManager.isClosed(info.getTaskId()) || !info.mHasShowRedEnvelopeBanner
                    || !BannerManager.getInstance().canShowBanner(info.getTaskId(), BannerManager.BannerType.TYPE_RED_PACKET)) {
                return;
            }
            List<RedPacketConditionsInfo> offers = RedEnvelopeManager.getRedPacketConditions();
            if (offers.isEmpty()) {
                return;
            }
            card.taskInfo = info;
            card.titleView.setText(offers.get(0).list_page_title);
            card.actionView.setText("领取");
            BannerManager.getInstance().updateBanner(true, BannerManager.BannerType.TYPE_RED_PACKET, info.getTaskId(), null);
            RedEnvelopeManager.markShown(info);
            card.setBannerVisibility(View.VISIBLE);
        }
    }

    public RedEnvelopeBannerCard(Context context, ViewGroup container) {
        super(context, container, R.layout.layout_task_card_banner_tip);
    }

    @Override
    public void onViewCreated(View view) {
        this.iconView = (ImageView) view.findViewById(R.id.iconImageView);
        this.titleView = (TextView) view.findViewById(R.id.titleTextView);
        this.actionView = (TextView) view.findViewById(R.id.task_card_banner_action);
        view.findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedEnvelopeManager.onBannerClosed(taskInfo);
                reset();
            }
        });
    }

    /** Hidden; the task it was shown on loses its red envelope entry. */
    public void reset() {
        if (taskInfo != null) {
            BannerManager.getInstance().updateBanner(false, BannerManager.BannerType.TYPE_RED_PACKET, taskInfo.getTaskId(), null);
        }
        if (getBannerVisibility() == View.VISIBLE) {
            setBannerVisibility(View.GONE);
        }
    }
}
