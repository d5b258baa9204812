package com.cyvolio.downloadprovider.ad.home.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.home.model.HomeAdFeedback;
import com.cyvolio.downloadprovider.ad.home.model.HomeAdFeedbackViewModel;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem2;
import com.cyvolio.downloadprovider.homepage.choiceness.feed.model.AdFeedItem;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ChoicenessAdapter;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.base.ChoicenessItemView;
import com.cyvolio.downloadprovider.lite.R;

/**
 * An ad card of the home feed: the slot's loaded ad (title, picture, "ad" tag and a close button for
 * "not interested"); a slot whose ad is not there (yet) takes no room.
 */
public class HomeAdItemView extends FrameLayout implements ChoicenessItemView {
    final TextView titleView;
    final ImageView imageView;
    final View closeView;
    AdFeedItem item;

    public HomeAdItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.home_feed_ad_item, this, true);
        titleView = (TextView) findViewById(R.id.home_ad_title);
        imageView = (ImageView) findViewById(R.id.home_ad_image);
        closeView = findViewById(R.id.home_ad_close);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null && item.adItem != null) {
                    item.adItem.onClick(v);
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item == null || !(getContext() instanceof FragmentActivity)) {
                    return;
                }
                HomeAdFeedbackViewModel model = ViewModelProviders.of((FragmentActivity) getContext()).get(HomeAdFeedbackViewModel.class);
                model.setFeedbackInfo(new HomeAdFeedback(item, titleView.getText().toString()));
                model.onViewClicked(v);
            }
        });
    }

    @Override
    public void bindData(int position, ChoicenessAdapter adapter, int viewType, View reportView, ChoicenessItem2 data) {
        item = data instanceof AdFeedItem ? (AdFeedItem) data : null;
        AdItem2 ad = item == null ? null : item.adItem;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (ad == null) {
            setVisibility(GONE);
            if (params != null) {
                params.height = 0;
            }
            return;
        }
        setVisibility(VISIBLE);
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        titleView.setText(TextUtils.isEmpty(ad.getTitle()) ? ad.getDescription() : ad.getTitle());
        ChoicenessImageLoader.loadImage(ad.getImageUrl(), imageView);
        if (!ad.exposed) {
            ad.exposed = true;
            ad.onShow(this);
        }
    }
}
