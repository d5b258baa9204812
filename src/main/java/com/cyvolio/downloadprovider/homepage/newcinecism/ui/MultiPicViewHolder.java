/*
 * Three-picture variant of the review card, passing layout type 4 to the base. After the shared
 * binding, it loads the first three image URLs and shows the description, summary and section
 * header. It handles taps on the images itself, opening the picture preview at the tapped index
 * and reporting the click.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.cinecism.data.CinecismInfo;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismConstants;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismReport;
import com.cyvolio.downloadprovider.homepage.newcinecism.SimplePreviewActivity;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismViewModel;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.SortableItem;
import com.cyvolio.downloadprovider.lite.R;

import java.util.List;

public final class MultiPicViewHolder extends CinecismFeedViewHolder implements View.OnClickListener {
    private ImageView image0View;
    private ImageView image1View;
    private ImageView image2View;
    private TextView descView;
    private TextView summaryView;

    public MultiPicViewHolder(View view, CinecismViewModel cinecismViewModel) {
        super(view, cinecismViewModel, 4);
        this.descView = (TextView) view.findViewById(R.id.cinecism_item_multi_desc);
        this.summaryView = (TextView) view.findViewById(R.id.cinecism_item_multi_summary);
        this.image0View = (ImageView) view.findViewById(R.id.cinecism_item_multi_image_0);
        this.image1View = (ImageView) view.findViewById(R.id.cinecism_item_multi_image_1);
        this.image2View = (ImageView) view.findViewById(R.id.cinecism_item_multi_image_2);
    }

    @Override
    public final void bind(SortableItem sortableItem, int i) {
        super.bind(sortableItem, i);
        if (this.info != null) {
            List list = this.info.imageUrls;
            // Images and their click handlers are set only when at least three URLs exist. With
            // fewer, the image views keep whatever an earlier bind left, and URLs past the third
            // are ignored.
            if (list != null && list.size() >= 3) {
                ChoicenessImageLoader.getInstance();
                ChoicenessImageLoader.loadImage((String) list.get(0), this.image0View, 4);
                ChoicenessImageLoader.getInstance();
                ChoicenessImageLoader.loadImage((String) list.get(1), this.image1View, 4);
                ChoicenessImageLoader.getInstance();
                ChoicenessImageLoader.loadImage((String) list.get(2), this.image2View, 4);
                // All three images share this holder as their listener; onClick tells them apart
                // by view id.
                this.image0View.setOnClickListener(this);
                this.image1View.setOnClickListener(this);
                this.image2View.setOnClickListener(this);
            }
            this.descView.setText(this.info.description);
            this.summaryView.setText(this.info.summary);
            // Same header rule as the cover card: only the position equal to
            // CinecismConstants.maxRetryCount shows it.
            if (i == CinecismConstants.maxRetryCount) {
                this.headerView.setVisibility(0);
            } else {
                this.headerView.setVisibility(8);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // Image 0, and any other id, maps to index 0; images 1 and 2 map to 1 and 2.
        int i = 0;
        switch (view.getId()) {
            case R.id.cinecism_item_multi_image_1:
                i = 1;
                break;
            case R.id.cinecism_item_multi_image_2:
                i = 2;
                break;
            default:
                break;
        }
        Context context = this.itemView.getContext();
        CinecismInfo cinecismInfo = this.info;
        // 4 is this card's layout type and i is the starting image, so tapping the third picture
        // opens the preview at index 2.
        SimplePreviewActivity.start(context, "filmlib_tab_pic_view", 4, cinecismInfo, i);
        // Reported as a "pic" action with this card's own style string, directly rather than
        // through the base class's reportClick.
        CinecismReport.reportFieldClick(cinecismInfo.id, cinecismInfo.description, cinecismInfo.movieName, "filmlib", "pic", "mult_pic", "", "", false, CinecismReport.getReportIndex());
    }
}
