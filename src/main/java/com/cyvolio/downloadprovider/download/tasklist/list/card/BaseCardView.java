package com.cyvolio.downloadprovider.download.tasklist.list.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.tasklist.list.adapter.BaseTaskBanner;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.BannerHost;

/**
 * A card shown on a task of the list (a banner under the task card): its view is made from the
 * layout given when the card is first shown, hidden or asked for its view (after it is set up and
 * bound), placed in the card's banner container, handed to onViewCreated once, and shown or hidden
 * as a whole.
 */
public abstract class BaseCardView {
    /** Told when the user closes the card. */
    public interface CardListener {
        void onCardClosed();
    }

    public CardListener cardListener;
    /** The task card that shows this card. */
    public BannerHost host;
    /** The style of the card (0 the basic style). */
    public int cardType;
    protected int cardStyle;
    private final Context context;
    private final ViewGroup parent;
    private final int layoutRes;
    private View cardView;
    /** The task card showing this card, told when the card goes away or needs the card's room. */
    public BaseTaskBanner.Callback callback;
    /** Starts, pauses and pays for the task the card is shown on. */
    public DownloadControl downloadControl;

    public BaseCardView(Context context, ViewGroup parent, int layoutRes) {
        this.context = context;
        this.parent = parent;
        this.layoutRes = layoutRes;
    }

    /** Finds the card's views; called once, when the view is made. */
    public void onViewCreated(View view) {
    }

    /** The look of the task card the card is shown on (4: the card with the player). */
    public void setCardStyle(int cardStyle) {
        this.cardStyle = cardStyle;
    }

    public View getContentView() {
        if (cardView == null) {
            cardView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            if (parent != null) {
                parent.addView(cardView);
            }
            onViewCreated(cardView);
        }
        return cardView;
    }

    public int getCardVisibility() {
        return getContentView().getVisibility();
    }

    public void setCardVisibility(int visibility) {
        getContentView().setVisibility(visibility);
    }

    /** Indents the card's content by the given pixels. */
    public static void setContentPaddingLeft(View content, int paddingLeft) {
        if (content != null) {
            content.setPadding(paddingLeft, content.getPaddingTop(), content.getPaddingRight(), content.getPaddingBottom());
        }
    }

    public static void setLeftMargin(View view, int margin) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin = margin;
            view.requestLayout();
        }
    }

    public static void setRightMargin(View view, int margin) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin = margin;
            view.requestLayout();
        }
    }
}
