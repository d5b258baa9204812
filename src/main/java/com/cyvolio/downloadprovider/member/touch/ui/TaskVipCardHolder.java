/*
 * Builds and binds the VIP renewal card in the download task list. create picks one of two layouts
 * from the new-card-style switch, constructs the holder, which wires the close, bar and
 * action-button listeners, and copies control and list type from the binder. bind takes the
 * MemberTouch from the list item, reports a show once per reach type, and fills title, subtitle,
 * button and icon. The click listeners read renewData, so bind must run before any tap is handled.
 */
package com.cyvolio.downloadprovider.member.touch.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskCardHolder;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskListItem;
import com.cyvolio.downloadprovider.download.tasklist.list.vipcard.TaskVipBusinessCard;
import com.cyvolio.downloadprovider.download.tasklist.list.vipcard.VipCardBinder;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.image.PayImageLoader;
import com.cyvolio.downloadprovider.member.touch.MemberTouch;
import com.cyvolio.downloadprovider.member.touch.TouchJumper;
import com.cyvolio.downloadprovider.member.touch.TouchStatsReporter;
import com.cyvolio.downloadprovider.util.TypefaceUtil;

import java.util.HashSet;

public final class TaskVipCardHolder extends TaskCardHolder {

    /**
     * Uses the URL of whichever button the content reports as available and jumps with the
     * renew-remind pay source; both the bar and action-button listeners call this.
     */
    final void showRenewDialog() {
        String renewUrl = renewData.content.getAvailableButton().getSafeUrl();
        TouchJumper.jump(getContext(), PayFrom.VIP_RENEW_REMIND,
                renewData, renewUrl);
    }

    private TaskVipCardHolder(View itemView, VipCardBinder binder) {
        super(itemView);
        
        // The card listener is the binder's callback cast to CardListener; the close listener
        // needs it to be non-null.
        listener = (CardListener) (TaskVipBusinessCard.touch == TaskVipBusinessCard.touch ? binder.callback : null);

        closeView.setOnClickListener(new CardCloseClickListener(this));

        View subView = itemView.findViewById(R.id.cardContainer);
        // Field initializers run after super(itemView), so cardStyle is already 4 here and only a
        // missing cardContainer view skips the player background.
        if (cardStyle == 4 && subView != null) { // 带播放器样式
            subView.setBackgroundResource(R.drawable.task_card_with_player_bg);
        }
        
        itemView.setOnClickListener(new CardBarClickListener(this));
        actionButton.setOnClickListener(new CardRenewClickListener(this));
    }

    public static TaskVipCardHolder create(Context context,
            ViewGroup parent,
            DownloadControl downloadControl,
            VipCardBinder binder) {
        // attachToRoot is false in both branches, so the inflated view is not added to parent
        // here.
        View itemView = AppConfig.getInstance().downloadConfig.useNewCardStyle()? LayoutInflater.from(context)
                .inflate(R.layout.touch_dl_item_bar_view, parent, false)
                : LayoutInflater.from(context).inflate(
                        R.layout.layout_task_card_template_basic_vip_promotion_card_style_new,
                        parent, false);
        TaskVipCardHolder holder = new TaskVipCardHolder(itemView, binder);
        holder.setDownloadControl(downloadControl);
        holder.listType = binder.listType;
        return holder;
    }

    MemberTouch renewData;
    /**
     * Reach types this holder has already reported as shown; the set lives as long as the holder,
     * so rebinding the same reach type reports nothing new.
     */
    private HashSet<String> reportedKeys = new HashSet<String>();
    CardListener listener;

    private int cardStyle = 4;

    @Override
    public final void bind(TaskListItem data) {
        renewData = data.getData(MemberTouch.class);

        // 埋点需要过滤相同数据的重复上报
        String key = renewData.reachType;
        // Example: binding reach types A, A, B reports two shows, for A and then B; HashSet also
        // accepts a null reach type, which is reported once.
        if (!reportedKeys.contains(key)) {
            reportedKeys.add(key);
            TouchStatsReporter.reportShow("dl_center_top", renewData);
        }

        // 主标题
        titleView.setText(renewData.content.getTitle1Text());
        if (AppConfig.getInstance().downloadConfig.useNewCardStyle()) {
            Typeface typeface = TypefaceUtil.getTypeface(getContext());
            if (typeface != null) {
                titleView.setTypeface(typeface);
            }
        }

        // 副标题
        if (subTitleView != null) {
            subTitleView.setText(renewData.content.getTitle2Text());
            // The subtitle gets a fixed color here instead of one from the content, while the
            // title keeps the layout's color.
            subTitleView.setTextColor(Color.parseColor("#FF9600"));
        }

        // 按钮
        actionButton.setText(renewData.content.getAvailableButton().text);
        if (AppConfig.getInstance().downloadConfig.useNewCardStyle()) {
            Typeface typeface = TypefaceUtil.getTypeface(getContext());
            if (typeface != null) {
                actionButton.setTypeface(typeface);
            }
        }

        // 图标
        if (iconView != null) {
            // The icon loads the content's bg image with a fallback drawable and an 8 dp corner
            // radius converted to pixels for the current density.
            PayImageLoader.loadWithRadius(getContext(), renewData.content.bg, iconView, R.drawable.touch_task_list_ic,
                    DensityUtil.dipToPx(8.f));
        }
    }
}
