package com.cyvolio.downloadprovider.download.tasklist.list.banner.vipredpacket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.tasklist.list.adapter.BaseTaskBanner;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.bean.RedPacketConditionsInfo;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;

import java.util.Locale;

/**
 * The VIP red packet banner of a task card: the offer's title and image, the seconds left, and a
 * button to the pay page.
 */
public class VipRedPacketBanner extends BaseTaskBanner {

    public static final class Views {
        public TextView titleView;
        public ImageView imageView;
        public TextView actionView;
    }

    public Views views;
    public RedPacketConditionsInfo config;
    public DownloadTaskInfo boundTask;
    /** Hides the banner when the user signs out or becomes a member. */
    public final LoginHelper.BooleanResultListener loginListener = new LoginHelper.BooleanResultListener() {
        @Override
        public void onResult(boolean success, int errorCode, boolean isVip) {
            if (!LoginHelper.isLoggedIn() || PaymentChecker.isVip()) {
                setShow(false, boundTask);
            }
        }
    };

    public VipRedPacketBanner(Context context, ViewGroup container) {
        super(context, container, R.layout.layout_task_card_banner_tip);
    }

    @Override
    public void onViewCreated(View view) {
        Views v = new Views();
        v.titleView = (TextView) view.findViewById(R.id.titleTextView);
        v.imageView = (ImageView) view.findViewById(R.id.iconImageView);
        v.actionView = (TextView) view.findViewById(R.id.task_card_banner_action);
        this.views = v;
        v.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (boundTask != null) {
                    DownloadControl.startPayment(context, PayFrom.DOWNLOAD_TASK_LIST, boundTask.getTaskId(), "vip_red_packet");
                }
            }
        });
        view.findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                VipRedPacketManager.getInstance().close();
                setShow(false, boundTask);
            }
        });
    }

    public void setShow(boolean show, DownloadTaskInfo task) {
        this.taskInfo = task;
        setBannerVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The button shows the time left of the offer (mm:ss). */
    public void refreshView() {
        long remain = Math.max(0L, VipRedPacketManager.getInstance().remainTime);
        views.actionView.setText(String.format(Locale.US, "领取 %02d:%02d", remain / 60, remain % 60));
    }
}
