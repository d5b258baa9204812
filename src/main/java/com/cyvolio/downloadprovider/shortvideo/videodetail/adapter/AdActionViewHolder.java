/*
 * Binds an ad row in the short-video detail list, adding an action label, an ad-source tag and a
 * feedback button to what AdViewHolder already binds. The constructor finds the three views and
 * sends feedback clicks through AdFeedbackClickListener, which reads this holder's callback and
 * itemData. bindAd first lets the superclass bind. It then fills the action label, picks the
 * label's leading icon from the ad's action type, sets the source text, and shows the feedback
 * button only when the app's ad config allows it.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.ad.common.AdRequest;
import com.cyvolio.downloadprovider.ad.common.AdTextHelper;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.lite.R;

/**
 * 广告view，带有操作指引、广告来源标签和反馈按钮。
 */
public final class AdActionViewHolder extends AdViewHolder {
    protected final TextView actionText;
    protected final TextView adSourceTagText;
    protected final View feedbackButton;

    public AdActionViewHolder(View root, ShortMovieDetailAdapter.OnItemActionListener callback) {
        super(root, callback);
        actionText = root.findViewById(R.id.tv_action);
        adSourceTagText = root.findViewById(R.id.tv_ad_source_tag);
        feedbackButton = root.findViewById(R.id.btn_feedback);
        // The listener keeps a reference to this holder rather than to an ad, so a click reports
        // whatever itemData holds at click time.
        feedbackButton.setOnClickListener(new AdFeedbackClickListener(this));
    }

    @Override
    protected final void bindAd(@NonNull AdItem2 ad) {
        super.bindAd(ad);
        // 操作指引
        String actionTitle = AdTextHelper.getActionText(ad, 1);
        // An empty or null action text hides the label entirely instead of leaving a blank gap.
        actionText.setVisibility(TextUtils.isEmpty(actionTitle)? View.GONE : View.VISIBLE);
        actionText.setText(actionTitle);
        int actionType = ad.getActionType();
        Drawable actionTypeDrawable = null;
        // Only action type 2 gets the download icon. Every other type passes null to
        // setCompoundDrawables below, which clears an icon left by an earlier bind.
        if (actionType == 2) {
            actionTypeDrawable = BrothersApplication.getInstance().getResources()
                    .getDrawable(R.drawable.short_movie_detail_recommend_effect_ad_download_icon);
            // setCompoundDrawables draws nothing unless bounds are set, so the bounds are set to
            // the drawable's minimum size.
            actionTypeDrawable.setBounds(0, 0, actionTypeDrawable.getMinimumWidth(), actionTypeDrawable.getMinimumHeight());
        }
        actionText.setCompoundDrawables(actionTypeDrawable, null, null, null);
        adSourceTagText.setText(AdRequest.getSourceText(ad, R.string.choiceness_ad_source_guanggao));

        // 反馈按钮
        boolean showFeedback = AppConfig.getInstance().adConfig.isShowFeedback();
        feedbackButton.setVisibility(showFeedback? View.VISIBLE : View.GONE);
    }
}
