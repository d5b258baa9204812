/*
 * Displays one of the user's comments on a shared website link in the personal history list. Each
 * item shows the commenter's name and avatar, a relative time, the comment text, review status
 * labels, an optional website description and a WebsiteView card. bind copies the item's data and
 * WebsiteInfo into fields that the four click listeners, created in the constructor, read at click
 * time. Those listeners therefore always act on the most recently bound item. A null WebsiteInfo
 * hides the description and makes the click handlers show a deleted-link toast.
 */
package com.cyvolio.downloadprovider.publiser.per;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvolio.common.util.DurationFormatter;
import com.cyvolio.downloadprovider.comment.entity.BaseCommentInfo;
import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;
import com.cyvolio.downloadprovider.contentpublish.website.view.WebsiteView;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.publiser.common.CommentActionListener;
import com.cyvolio.downloadprovider.publiser.per.model.WebsiteCommentInfo;

public final class WebsiteCommentViewHolder extends BaseViewHolder<WebsiteCommentInfo> {
    /**
     * Replaced on each bind; the row and card listeners pass it to the action listener.
     */
    WebsiteCommentInfo commentModel;
    CommentActionListener actionListener;
    private ImageView publisherIconView;
    private TextView publisherNameView;
    private TextView updateTimeView;
    private TextView statusReviewingView;
    private TextView statusNotPassView;
    private TextView contentView;
    private TextView websiteDescriptionView;
    private WebsiteView websiteView;
    /**
     * May be null when the linked website is gone. The click listeners check it before acting.
     */
    WebsiteInfo websiteInfo;

    public WebsiteCommentViewHolder(ViewGroup parent, CommentActionListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_history_dynamic_comment_website_item, parent, false));
        this.actionListener = listener;
        View itemView = this.itemView;
        statusReviewingView = (TextView) this.itemView.findViewById(R.id.tv_comment_status_reviewing);
        statusNotPassView = (TextView) this.itemView.findViewById(R.id.tv_comment_status_not_pass);
        updateTimeView = (TextView) itemView.findViewById(R.id.tv_update_time_right);
        publisherNameView = (TextView) this.itemView.findViewById(R.id.publisher_name);
        publisherIconView = (ImageView) this.itemView.findViewById(R.id.publisher_icon);
        // 0 is View.VISIBLE: the time view is shown for every item, and its text is set in bind.
        updateTimeView.setVisibility(0);
        contentView = (TextView) itemView.findViewById(R.id.tv_content);
        websiteDescriptionView = (TextView) itemView.findViewById(R.id.tv_website_description);
        websiteView = (WebsiteView) itemView.findViewById(R.id.layout_website_view);
        // The listeners hold this holder, not the data. Rebinding a recycled holder therefore
        // changes what they act on without registering them again.
        this.itemView.setOnClickListener(new WebsiteItemClickListener2(this));
        this.itemView.setOnLongClickListener(new WebsiteItemLongClickListener2(this));
        websiteView.setOnClickListener(new WebsiteViewClickListener2(this));
        websiteView.setOnLongClickListener(new WebsiteViewLongClickListener(this));
    }

    @Override
    public final void bind(PersonalItem<WebsiteCommentInfo> item) {
        commentModel = item.data;
        // status -1 shows the reviewing label, status 0 shows the not-passed label
        int statusType = commentModel.status;
        int notPassVisibility = 0;
        TextView textView = statusReviewingView;
        // 0 is View.VISIBLE and 8 is View.GONE. For example, status 1 hides both labels because it
        // is neither -1 nor 0.
        int reviewingVisibility = statusType == -1 ? 0 : 8;
        textView.setVisibility(reviewingVisibility);
        textView = statusNotPassView;
        if (statusType != 0) {
            notPassVisibility = 8;
        }
        textView.setVisibility(notPassVisibility);
        websiteInfo = commentModel.websiteInfo;
        BaseCommentInfo baseCommentInfo = commentModel.getBaseCommentInfo();
        publisherNameView.setText(baseCommentInfo.getUserName());
        RequestManager imageRequestBuilder = Glide.with(this.itemView.getContext());
        // The default icon is shown while loading, on a load error and when the avatar URL is
        // null. RESOURCE caching stores the decoded, center-cropped bitmap.
        imageRequestBuilder.asBitmap().load(baseCommentInfo.getUserAvatar()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().placeholder(R.drawable.choiceness_icon_default).error(R.drawable.choiceness_icon_default).fallback(R.drawable.choiceness_icon_default)).into(publisherIconView);
        if (baseCommentInfo != null) {
            updateTimeView.setText(DurationFormatter.format(baseCommentInfo.getTime()));
            contentView.setText(baseCommentInfo.getContent());
        }
        if (websiteInfo != null) {
            TextView descriptionView = websiteDescriptionView;
            // An empty or null description hides the view. Otherwise a new click listener is
            // attached with the current WebsiteInfo, so a recycled row opens the right detail
            // page.
            if (TextUtils.isEmpty(websiteInfo.description)) {
                descriptionView.setVisibility(8);
            } else {
                descriptionView.setText(websiteInfo.description);
                descriptionView.setVisibility(0);
                descriptionView.setOnClickListener(new WebsiteDescriptionClickListener(websiteInfo));
            }
        } else {
            websiteDescriptionView.setVisibility(8);
        }
        // bindInfo receives the WebsiteInfo even when it is null.
        websiteView.bindInfo(websiteInfo);
    }
}
