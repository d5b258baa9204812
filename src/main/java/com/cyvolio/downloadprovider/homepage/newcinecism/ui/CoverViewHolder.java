/*
 * Cover-image variant of the review card, passing layout type 3 to the base. After the shared
 * bottom-bar binding, it loads the cover, shows the description and summary, shows the section
 * header at a single position and attaches the preview click.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismConstants;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismViewModel;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.SortableItem;
import com.cyvolio.downloadprovider.lite.R;

public final class CoverViewHolder extends CinecismFeedViewHolder {
    private ImageView coverView;
    private TextView descView;
    private TextView summaryView;

    public CoverViewHolder(View view, CinecismViewModel cinecismViewModel) {
        super(view, cinecismViewModel, 3);
        this.coverView = (ImageView) view.findViewById(R.id.cinecism_item_cover);
        this.descView = (TextView) view.findViewById(R.id.cinecism_item_desc);
        this.summaryView = (TextView) view.findViewById(R.id.cinecism_item_summary);
    }

    @Override
    public final void bind(SortableItem sortableItem, int i) {
        super.bind(sortableItem, i);
        // When no review is available, nothing card-specific is bound, and the views keep their
        // previous content.
        if (this.info != null) {
            ChoicenessImageLoader.getInstance();
            ChoicenessImageLoader.loadImage(this.info.coverUrl, this.coverView, 4);
            this.descView.setText(this.info.description);
            this.summaryView.setText(this.info.summary);
            // The header shows only when the item position equals CinecismConstants.maxRetryCount;
            // every other position hides it (0 is VISIBLE, 8 is GONE).
            if (i == CinecismConstants.maxRetryCount) {
                this.headerView.setVisibility(0);
            } else {
                this.headerView.setVisibility(8);
            }
            // A new listener is attached on each bind. It reads the holder's info when tapped.
            this.coverView.setOnClickListener(new CoverClickListener(this));
        }
    }
}
