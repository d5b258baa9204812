package com.cyvolio.downloadprovider.download.tasklist.list.card;

import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;

/**
 * The common views of a task-list card: the whole banner, its content area, title, close button,
 * action button and the optional second entry; a layout lacking one leaves it null.
 */
public class BaseCardViewHolder {
    public final View bannerView;
    public final View contentContainer;
    public final TextView titleView;
    public final View closeButton;
    public final View actionView;
    public final View secondaryView;
    public final int cardType;

    public BaseCardViewHolder(View view, int cardType) {
        this.bannerView = view;
        this.cardType = cardType;
        View container = view.findViewById(com.cyvolio.common.R.id.container);
        this.contentContainer = container != null ? container : view;
        this.titleView = (TextView) view.findViewById(R.id.titleTextView);
        View close = view.findViewById(R.id.closeButton);
        this.closeButton = close != null ? close : new View(view.getContext());
        View action = view.findViewById(R.id.task_card_banner_action);
        this.actionView = action != null ? action : this.contentContainer;
        this.secondaryView = view.findViewById(R.id.task_card_banner_secondary);
    }
}
