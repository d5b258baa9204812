/*
 * Text button that offers a super speed-up entrance for a download task, either in the task list
 * or on the task detail page. bind stores the task as the view tag and records the source, then
 * picks the entrance ad and the label. The click listener and reportEntrance later read that same
 * tag and source. getEntrance asks AdFacade again on each call and builds a fallback ad when none
 * is configured, so bind must run first for a source to be known.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.freetrial.TrailFrom;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpHelper;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpReporter;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.advertisement.AdFacade;
import com.cyvolio.downloadprovider.member.advertisement.AdItem;
import com.cyvolio.downloadprovider.member.advertisement.FallbackAd;

/**
 * 超级加速Banner按钮
 */
public class SuperSpeedUpButton extends AppCompatTextView {
    /**
     * Last ad returned by AdFacade for the current source; it keeps its old value when trailFrom
     * is neither TASK_LIST nor TASK_DETAIL.
     */
    private AdItem entrance;
    /**
     * Source set by bind and read by the click listener; it is null until bind runs.
     */
    TrailFrom trailFrom;

    public SuperSpeedUpButton(Context context, @Nullable AttributeSet attr) {
        this(context, attr, 0);
    }

    public SuperSpeedUpButton(Context context, @Nullable AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        setTextColor(Color.parseColor("#FF9700"));
        setTextSize(12);
        setText(getResources().getString(R.string.super_speed_up_txt));
        setGravity(Gravity.CENTER_VERTICAL);
        setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.speed_up_default_ic), null, null, null);
        setCompoundDrawablePadding(DensityUtil.dip2px(2.0F));

        // Left padding is 4dp and right padding is 10dp; top and bottom keep their existing
        // values.
        int paddingWidth = DensityUtil.dip2px(4.0F);
        setPadding(paddingWidth, getPaddingTop(), DensityUtil.dip2px(10.0F), getPaddingBottom());
        setBackgroundResource(R.drawable.trail_default_action_btn_bg);
        setOnClickListener(new ButtonClickListener(this));
    }

    final AdItem getEntrance() {
        // Each call refreshes entrance from AdFacade for the two known sources, so a changed ad is
        // picked up on the next bind, click or report.
        if (TrailFrom.TASK_LIST == trailFrom) {
            entrance = AdFacade.getListSpeedupAd();
        } else if (TrailFrom.TASK_DETAIL == trailFrom) {
            entrance = AdFacade.getDetailSpeedupAd();
        }
        // With a null or unknown source, both fallback values stay null.
        if (entrance == null) {
            // 下发失败或者没有配置，走兜底常量配置
            String iconUrl = null;
            String defaultJumpUrl = null;
            if (TrailFrom.TASK_LIST == trailFrom) {
                iconUrl = "v_an_shouleifl_hyzx_kt_ico";
                defaultJumpUrl = "cjjs_list";
            } else if (TrailFrom.TASK_DETAIL == trailFrom) {
                iconUrl = "v_an_shouleifl_hytq_msion_detail";
                defaultJumpUrl = "cjjs_detail";
            }
            // The empty title makes bind fall back to its own built-in labels.
            return new FallbackAd(iconUrl, defaultJumpUrl, ""); // 入口文案由Button自身绘制
        }
        return entrance;
    }

    /**
     * 上报入口展示
     */
    public final void reportEntrance() {
        // The tag is set only by bind, and only for a non-null task; before that it is null.
        TaskInfo task = (TaskInfo) getTag();
        SuperSpeedUpReporter.reportListBannerShow(task, trailFrom, getEntrance());
    }

    /**
     * 数据绑定
     *
     * @param task 关联的taskInfo
     * @param from 来源
     */
    public final void bind(DownloadTaskInfo task, TrailFrom from) {
        // A null task leaves any earlier tag in place, so later clicks and reports use the task
        // bound before.
        if (task != null) {
            setTag(task);
        }
        trailFrom = from;
        AdItem ad = getEntrance();
        // A configured ad title wins. Otherwise the detail page shows 开通超会 for a task already in
        // super speed-up, and every other case shows 超级加速.
        if (!TextUtils.isEmpty(ad.getTitle())) {
            setText(ad.getTitle());
        } else {
            if (SuperSpeedUpHelper.isTaskSuperSpeedUp(task) && trailFrom == TrailFrom.TASK_DETAIL) {
                setText("开通超会");
            } else {
                setText("超级加速");
            }
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Only forwards to the superclass.
        super.setOnClickListener(listener);
    }
}
