/*
 * Concrete ad row holding two layouts in one inflated view: a style "1" card and an alternate card
 * with the image on the right. bindAd shows one card and hides the other, wires its click listener
 * and reports the impression. It then fills the title, images, up to three tags, a description, a
 * rating for style "1" and a feedback icon. reset returns both cards to hidden with placeholder
 * images, and the base class calls it before loading.
 */
package com.cyvolio.downloadprovider.ad.downloadlist.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.ad.common.AdImageLoader;
import com.cyvolio.downloadprovider.ad.common.AdRequest;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.home.ui.AdDescriptionHelper;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.download.center.base.DLCenterHost;
import com.cyvolio.downloadprovider.lite.R;

import java.util.List;

public final class LeftImageAdViewHolder extends BaseAdViewHolder {

    /**
     * Always true here. It is passed to every image load.
     */
    private boolean showImage = true;

    private LeftImageAdViewHolder(View itemView, DLCenterHost host) {
        super(itemView, host);
    }

    /**
     * The only way to build this holder, since the constructor is private. The layout is inflated
     * with attachToRoot false so the list can attach it.
     */
    public static LeftImageAdViewHolder create(Context context, ViewGroup parent, DLCenterHost host) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_task_card_template_left_image_ad_card_with_player, parent, false);
        LeftImageAdViewHolder viewHolder = new LeftImageAdViewHolder(view, host);
        return viewHolder;
    }




    /**
     * Using the host title as the key makes all holders on one host share the same ad data,
     * clicked set and client.
     */
    @Override
    public final String getListKey() {
        return host.getTitle();
    }

    /**
     * Both cards are hidden, so the row takes no space until bindAd makes one visible. The image
     * views are null-checked because a layout may lack them.
     */
    @Override
    public final void reset() {
        cardView.setVisibility(View.GONE);
        altCardView.setVisibility(View.GONE);
        if (imageView != null) {
            imageView.setImageResource(R.drawable.download_ad_background);
        }
        if (coverImage != null) {
            coverImage.setImageResource(R.drawable.download_ad_background);
        }
        if (rightImage != null) {
            rightImage.setImageResource(R.drawable.download_ad_background);
        }
    }

    @Override
    public final void bindAd(AdItem2 item) {
        // Any style id other than "1", including an unexpected or missing one, falls to the
        // alternate layout.
        boolean isStyle1 = item.getStyleId().equals("1");
        if (isStyle1) {
            cardView.setVisibility(View.VISIBLE);
            altCardView.setVisibility(View.GONE);
            // bind click report
            cardView.setOnClickListener(new CardClickListener(this, item));
            // bind event report
            feedbackHelper.reportShown(item, getAdPosition(), cardView);

        } else {
            altCardView.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.GONE);
            altCardView.setOnClickListener(new ButtonClickListener(this, item));
            feedbackHelper.reportShown(item, getAdPosition(), altCardView);
        }
        // Filling views is split from the visibility step above but uses the same style test.
        if (isStyle1) {

            if (titleView != null) {
                titleView.setText(item.getTitle());
            }
            if (imageView != null) {
                AdImageLoader.load(getActivity(), item.getIconUrl(), imageView, showImage);
            }
            if (coverImage != null) {
                AdImageLoader.load(getActivity(), item.getImageUrl(), coverImage, showImage);
            }
            // tag views
            if (this.tagView3 != null) {
                this.tagView3.setVisibility(View.GONE);
                this.tagView2.setVisibility(View.GONE);
                tagView1.setVisibility(View.GONE);
                List<String> tags = item.getTags();
                if (tags != null && !tags.isEmpty() && tagView3 != null) {
                    int minMax = 3;
                    // at least 1, at most 3;
                    switch (tags.size() <= minMax ? tags.size() : minMax) {
                        case 1:
                            tagView1.setText(tags.get(0));
                            tagView1.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            tagView2.setText(tags.get(1));
                            tagView2.setVisibility(View.VISIBLE);
                            tagView1.setText(tags.get(0));
                            tagView1.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            tagView3.setText(tags.get(2));
                            tagView3.setVisibility(View.VISIBLE);
                            tagView2.setText(tags.get(1));
                            tagView2.setVisibility(View.VISIBLE);
                            tagView1.setText(tags.get(0));
                            tagView1.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    // With null or empty tags, the third tag view shows the ad's source label
                    // instead, built from the given string resource.
                    tagView3.setVisibility(View.VISIBLE);
                    tagView3.setText(AdRequest.getSourceLabel(item, R.string.choiceness_ad_source_guanggao));
                }
            }
            // source view
            if (sourceView != null) {
                // An empty description hides the source view, so no blank line is left.
                String action = AdDescriptionHelper.getDescription(item);
                if (!TextUtils.isEmpty(action)) {
                    sourceView.setText(action);
                    sourceView.setVisibility(View.VISIBLE);
                } else {
                    sourceView.setVisibility(View.GONE);
                }
            }
            // rating bar
            if (ratingBar != null) {
                ratingBar.setVisibility(View.VISIBLE);
                // A rating of exactly 0 counts as missing and is shown as 4.
                if (item.getRating() != 0.0f) {
                    ratingBar.setRating(item.getRating());
                } else {
                    //default value.
                    ratingBar.setRating(4.0f);
                }
            }
            // feedback button
            if (feedbackIcon != null) {
                // The feedback icon's visibility follows the ad config on every bind. Its listener
                // is set even when the icon is hidden.
                int feedbackVisible = View.GONE;
                if (AppConfig.getInstance().adConfig.isShowFeedback()) {
                    feedbackVisible = View.VISIBLE;
                }
                feedbackIcon.setVisibility(feedbackVisible);
                feedbackIcon.setOnClickListener(new AdFeedbackIconClickListener(this, item));
            }
        } else {
            // right side image
            rightTitleView.setText(item.getTitle());
            if (rightImage != null) {
                AdImageLoader.load(getActivity(), item.getImageUrl(), rightImage, showImage);
            }
            // source text
            String action = AdDescriptionHelper.getDescription(item);
            if (!TextUtils.isEmpty(action)) {
                rightSourceView.setText(action);
                rightSourceView.setVisibility(View.VISIBLE);
            } else {
                rightSourceView.setVisibility(View.GONE);
            }

            // Only rightTagView3 is checked, so rightTagView1 and rightTagView2 must exist
            // whenever it does.
            if (rightTagView3 != null) {
                rightTagView3.setVisibility(View.GONE);
                rightTagView2.setVisibility(View.GONE);
                rightTagView1.setVisibility(View.GONE);
                List<String> tags = item.getTags();
                if (tags != null && !tags.isEmpty() && rightTagView3 != null) {
                    int maxCount = 3;
                    // Same cap as the style "1" branch: 4 tags fill three views with tags 0 to 2.
                    switch (tags.size() <= maxCount ? tags.size() : maxCount) {
                        case 1:
                            rightTagView1.setText(tags.get(0));
                            rightTagView1.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            rightTagView2.setText(tags.get(1));
                            rightTagView2.setVisibility(View.VISIBLE);
                            rightTagView1.setText(tags.get(0));
                            rightTagView1.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            rightTagView3.setText(tags.get(2));
                            rightTagView3.setVisibility(View.VISIBLE);
                            rightTagView2.setText(tags.get(1));
                            rightTagView2.setVisibility(View.VISIBLE);
                            rightTagView1.setText(tags.get(0));
                            rightTagView1.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    rightTagView3.setVisibility(View.VISIBLE);
                    rightTagView3.setText(AdRequest.getSourceLabel(item, R.string.choiceness_ad_source_guanggao));
                }
            }

            // Same config switch as the style "1" icon. The listener here is the alternate-layout
            // feedback listener.
            int feedbackVisible = View.GONE;
            if (AppConfig.getInstance().adConfig.isShowFeedback()) {
                feedbackVisible = View.VISIBLE;
            }
            rightFeedbackIcon.setVisibility(feedbackVisible);
            rightFeedbackIcon.setOnClickListener(new AdFeedbackClickListener(this, item));
        }
    }
}
