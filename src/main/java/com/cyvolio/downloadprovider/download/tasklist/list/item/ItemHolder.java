package com.cyvolio.downloadprovider.download.tasklist.list.item;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.downloadlist.ListItemADClient;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer;
import com.cyvolio.downloadprovider.lite.R;

/**
 * A row of the task list that shows an ad: the style-1 card (icon, cover, tags, rating, feedback)
 * and the alternate card with an image on the right. Views a layout lacks stay null. The row is
 * its own ad slot (ListItemADClient.Config): the tab, the one-based position and the list it is in.
 */
public abstract class ItemHolder extends TaskListContainer.TaskViewHolder implements ListItemADClient.Config {
    public final View cardView;
    public final View altCardView;
    public final ImageView imageView;
    public final ImageView coverImage;
    public final ImageView rightImage;
    public final TextView titleView;
    public final TextView tagView1;
    public final TextView tagView2;
    public final TextView tagView3;
    public final TextView sourceView;
    public final RatingBar ratingBar;
    public final View feedbackIcon;
    public final TextView rightTitleView;
    public final TextView rightSourceView;
    public final TextView rightTagView1;
    public final TextView rightTagView2;
    public final TextView rightTagView3;
    public final View rightFeedbackIcon;

    public ItemHolder(View itemView) {
        super(itemView);
        this.cardView = itemView.findViewById(R.id.ad_card_view);
        this.altCardView = itemView.findViewById(R.id.ad_alt_card_view);
        this.imageView = (ImageView) itemView.findViewById(R.id.ad_icon_image);
        this.coverImage = (ImageView) itemView.findViewById(R.id.ad_cover_image);
        this.rightImage = (ImageView) itemView.findViewById(R.id.ad_right_image);
        this.titleView = (TextView) itemView.findViewById(R.id.ad_title);
        this.tagView1 = (TextView) itemView.findViewById(R.id.ad_tag1);
        this.tagView2 = (TextView) itemView.findViewById(R.id.ad_tag2);
        this.tagView3 = (TextView) itemView.findViewById(R.id.ad_tag3);
        this.sourceView = (TextView) itemView.findViewById(R.id.ad_source);
        this.ratingBar = (RatingBar) itemView.findViewById(R.id.ad_rating);
        this.feedbackIcon = itemView.findViewById(R.id.ad_feedback);
        this.rightTitleView = (TextView) itemView.findViewById(R.id.ad_right_title);
        this.rightSourceView = (TextView) itemView.findViewById(R.id.ad_right_source);
        this.rightTagView1 = (TextView) itemView.findViewById(R.id.ad_right_tag1);
        this.rightTagView2 = (TextView) itemView.findViewById(R.id.ad_right_tag2);
        this.rightTagView3 = (TextView) itemView.findViewById(R.id.ad_right_tag3);
        this.rightFeedbackIcon = itemView.findViewById(R.id.ad_right_feedback);
    }

    /** The activity the row is shown in: the host fragment's, else the one the view's context wraps. */
    public Activity getActivity() {
        if (host != null && host.getFragment() != null && host.getFragment().getActivity() != null) {
            return host.getFragment().getActivity();
        }
        Context context = itemView.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The ad for the row has arrived. */
    public abstract void onAdLoaded(AdItem2 item);

    /** Hides the cards and puts placeholders back until an ad is bound. */
    public abstract void reset();

    @Override
    public int getType() {
        return getTabIndex();
    }

    @Override
    public int getStatus() {
        return getAdPosition();
    }
}
