package com.cyvolio.downloadprovider.contentpublish.website.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.videodetail.adapter.BaseDetailViewHolder;
import com.cyvolio.downloadprovider.shortvideo.videodetail.adapter.ShortMovieDetailAdapter;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

/**
 * The head of a website detail list: the link preview and the publisher's text.
 */
public class WebsiteInfoViewHolder extends BaseDetailViewHolder {
    private final WebsiteView websiteView;
    private final TextView descriptionView;
    final ShortMovieDetailAdapter.OnItemActionListener listener;

    public WebsiteInfoViewHolder(View itemView, ShortMovieDetailAdapter.OnItemActionListener listener) {
        super(itemView);
        this.listener = listener;
        websiteView = (WebsiteView) itemView.findViewById(R.id.website_view);
        descriptionView = (TextView) itemView.findViewById(R.id.tv_website_description);
    }

    @Override
    public void bindData(DetailItem item) {
        WebsiteInfo info = item.data instanceof WebsiteInfo ? (WebsiteInfo) item.data : null;
        websiteView.bindInfo(info);
        String text = info == null ? null : (TextUtils.isEmpty(info.description) ? info.desc : info.description);
        descriptionView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        descriptionView.setText(text);
    }
}
