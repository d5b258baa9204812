/*
 * Shows one website-link entry of a personal feed. The constructor inflates the row and caches its
 * views, and bind fills in the publish time, description, publisher name and portrait, and the
 * website card. Two listeners are attached on each bind: tapping the card opens the URL in the
 * browser, while tapping elsewhere on the row opens the website detail screen. Both fall back to a
 * toast when the website info is null.
 */
package com.cyvolio.downloadprovider.publiser.per;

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
import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;
import com.cyvolio.downloadprovider.contentpublish.website.view.WebsiteView;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.publiser.per.model.WebsiteFeedInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

public final class WebsiteViewHolder extends BaseViewHolder<WebsiteFeedInfo> {
    private TextView descriptionView;
    private TextView publisherName;
    private ImageView publisherIcon;
    private TextView updateTimeView;
    private WebsiteView websiteView;

    public WebsiteViewHolder(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_history_dynamic_like_website_item, viewGroup, false));
        View root = this.itemView;
        this.updateTimeView = (TextView) root.findViewById(R.id.tv_update_time_right);
        // 0 is View.VISIBLE, so the right-side update time is shown on every row.
        this.updateTimeView.setVisibility(0);
        this.publisherIcon = (ImageView) this.itemView.findViewById(R.id.publisher_icon);
        this.publisherName = (TextView) this.itemView.findViewById(R.id.publisher_name);
        this.descriptionView = (TextView) root.findViewById(R.id.tv_website_description);
        this.websiteView = (WebsiteView) root.findViewById(R.id.layout_website_view);
    }

    @Override
    public final void bind(PersonalItem<WebsiteFeedInfo> personalItem) {
        WebsiteFeedInfo feedInfo = personalItem.data;
        this.updateTimeView.setText(DurationFormatter.format(feedInfo.publishTime));
        bindDescription(feedInfo.websiteInfo);
        WebsiteInfo websiteInfo = feedInfo.websiteInfo;
        // userInfo must be non-null here, because its nickname is read directly.
        VideoUserInfo videoUserInfo = feedInfo.userInfo;
        this.publisherName.setText(videoUserInfo.getNickname());
        // Uses the same Glide options as CinecismViewHolder: bitmap, center-crop, disk caching of
        // the decoded resource, and the default icon for loading, a failed load and a null URL.
        Glide.with(this.itemView.getContext()).asBitmap().load(videoUserInfo.getPortraitUrl())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().placeholder(R.drawable.choiceness_icon_default)
                .error(R.drawable.choiceness_icon_default).fallback(R.drawable.choiceness_icon_default)).into(this.publisherIcon);
        this.websiteView.bindInfo(websiteInfo);
        this.websiteView.setOnClickListener(new WebsiteViewClickListener(this, websiteInfo));
        this.itemView.setOnClickListener(new WebsiteItemClickListener(this, websiteInfo));
    }

    private void bindDescription(WebsiteInfo websiteInfo) {
        // a deleted link comes without website info
        if (websiteInfo == null || TextUtils.isEmpty(websiteInfo.description)) {
            // 8 is View.GONE, so a missing or empty description takes no space. The 0 below makes
            // the view visible again when a row is recycled from the hidden state.
            this.descriptionView.setVisibility(8);
            return;
        }
        this.descriptionView.setVisibility(0);
        this.descriptionView.setText(websiteInfo.description);
    }
}
