/*
 * Shows a website link row, with link title, URL, icon poster, and the sharing user's avatar and
 * nickname, all taken from a LinkItem. The constructor makes the whole row clickable through
 * WebsiteClickListener, which reads linkItem at click time, so each bind changes what a later
 * click sends. Every bind also calls the listener with action 30 and the bound item.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.LinkItem;

/**
 * 网站链接view
 */
public final class WebsiteViewHolder extends BaseDetailViewHolder {
    private ImageView posterImage;
    private TextView linkTitleText;
    private TextView linkUrlText;

    private ImageView avatarImage;
    private TextView publisherNameText;

    private String sourceId;
    private WebsiteInfo website;
    private VideoUserInfo userInfo;

    final ShortMovieDetailAdapter.OnItemActionListener listener;
    /**
     * Package-visible so WebsiteClickListener can pass the most recently bound item.
     */
    LinkItem linkItem;

    public WebsiteViewHolder(View root, ShortMovieDetailAdapter.OnItemActionListener listener) {
        super(root);
        this.listener = listener;
        // 海报区域
        posterImage = root.findViewById(R.id.iv_poster);
        linkTitleText = root.findViewById(R.id.tv_link_title);
        linkUrlText = root.findViewById(R.id.tv_link_url);

        //做者信息区域
        avatarImage = root.findViewById(R.id.iv_publisher_avatar);
        publisherNameText = root.findViewById(R.id.tv_publisher_name);

        root.setOnClickListener(new WebsiteClickListener(this));
    }

    @Override
    public final void bindData(DetailItem item) {
        // The cast accepts only LinkItem data, and any other type throws ClassCastException; the
        // item's website and user info must also be present for the calls below.
        linkItem = (LinkItem) item.data;
        sourceId = linkItem.sourceId;
        website = linkItem.website;
        userInfo = linkItem.userInfo;

        publisherNameText.setText(userInfo.getNickname());
        linkTitleText.setText(website.title);
        linkUrlText.setText(website.url);
        // Poster and avatar both load through the shared ChoicenessImageLoader, each with default
        // drawables for the cases where its image cannot be shown.
        ChoicenessImageLoader.getInstance().loadPoster(posterImage.getContext(),
            posterImage,
            website.iconUrl,
            R.drawable.choiceness_icon_default,
            R.drawable.website_icon_default_vertical,
            0);
        ChoicenessImageLoader.getInstance().loadAvatar(userInfo.getPortraitUrl(),
            avatarImage,
            R.drawable.choiceness_icon_default,
            R.drawable.choiceness_icon_default,
            R.drawable.choiceness_icon_default);

        // The listener is called on each bind, not once per item, so rebinding the same link sends
        // action 30 again.
        listener.onItemAction(itemView, 30, linkItem);
    }
}
