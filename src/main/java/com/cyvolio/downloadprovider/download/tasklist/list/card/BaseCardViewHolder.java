package com.cyvolio.downloadprovider.download.tasklist.list.card;

import android.view.View;
import android.widget.ImageView;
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
    /** The card's icon; null when the layout has none. */
    public final ImageView iconView;
    public final View closeButton;
    public final View actionView;
    /**
     * The card's text button (its text and tag tell its state): the second entry when the layout
     * has one (the action view then closes the card), else the action view; null when not text.
     */
    public final TextView button;
    public final View secondaryView;
    public final int cardType;

    public BaseCardViewHolder(View view, int cardType) {
        this.bannerView = view;
        this.cardType = cardType;
        View container = view.findViewById(com.cyvolio.common.R.id.container);
        this.contentContainer = container != null ? container : view;
        this.titleView = (TextView) view.findViewById(R.id.titleTextView);
        this.iconView = (ImageView) view.findViewById(R.id.iconImageView);
        View close = view.findViewById(R.id.closeButton);
        this.closeButton = close != null ? close : new View(view.getContext());
        View action = view.findViewById(R.id.task_card_banner_action);
        this.actionView = action != null ? action : this.contentContainer;
        this.secondaryView = view.findViewById(R.id.task_card_banner_secondary);
        View buttonView = this.secondaryView != null ? this.secondaryView : this.actionView;
        this.button = buttonView instanceof TextView ? (TextView) buttonView : null;
    }

    /** The view the card shows as its content; holders with their own layout return theirs. */
    public View getContentView() {
        return contentContainer;
    }

    /** Called by a holder once its own views are found: its content view is made visible. */
    protected void setupViews() {
        View content = getContentView();
        if (content != null) {
            content.setVisibility(View.VISIBLE);
        }
    }

    /** The text button's text, when the card has one. */
    public void setButtonText(CharSequence text) {
        if (button != null) {
            button.setText(text);
        }
    }
}
