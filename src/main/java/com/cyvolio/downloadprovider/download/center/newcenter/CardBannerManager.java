package com.cyvolio.downloadprovider.download.center.newcenter;

import android.content.Context;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.speed.team.widget.TeamSpeedBannerItem;
import com.cyvolio.downloadprovider.download.tasklist.list.adapter.BaseTaskBanner;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.freetrial.FreeTrialBanner;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedupTrialBanner;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.tenday.RedEnvelopeBannerCard;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.vipredpacket.VipRedPacketBanner;
import com.cyvolio.vip.speed.team.JoinResult;
import com.cyvolio.vip.speed.team.TeamListener;

/**
 * The banners that share one task card's banner container, created on the card's first bind
 * (DownloadTaskCardHolder), with the card's style and callback.
 */
final class CardBannerManager {
    final Context context;
    final ViewGroup container;
    final int cardStyle;
    final BaseTaskBanner.Callback callback;
    DownloadControl downloadControl;
    SuperSpeedupTrialBanner superSpeedupBanner;
    FreeTrialBanner freeTrialBanner;
    TeamSpeedBannerItem teamSpeedBanner;
    VipRedPacketBanner vipRedPacketBanner;
    RedEnvelopeBannerCard tenDaysBanner;
    /** Binds the team speed banner again when the team speed of its task changes. */
    final TeamListener teamSpeedListener = new TeamListener() {
        @Override
        public void onUpdated(long taskHrl) {
            rebindTeamSpeed();
        }

        @Override
        public void onJoined(long taskHrl, JoinResult result) {
            rebindTeamSpeed();
        }

        @Override
        public void onQuit(long taskHrl, JoinResult result) {
            rebindTeamSpeed();
        }
    };

    CardBannerManager(ViewGroup container, int cardStyle, BaseTaskBanner.Callback callback) {
        this.context = container.getContext();
        this.container = container;
        this.cardStyle = cardStyle;
        this.callback = callback;
    }

    void rebindTeamSpeed() {
        if (teamSpeedBanner != null && teamSpeedBanner.taskInfo != null) {
            teamSpeedBanner.bindTask(teamSpeedBanner.taskInfo);
        }
    }
}
