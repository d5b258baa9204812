package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;

/**
 * The bar under a review card: the publisher's avatar (with its verified mark) and name on the left,
 * the like, comment and share counts on the right. Taps go to the OnBottomActionBarClickListener.
 */
public class CinecismFeedItemBottomView extends LinearLayout {

    public interface OnBottomActionBarClickListener {
        void onNiceClick();

        void onHeadClick(View view);

        void onCommentClick();

        void onFilmNameClick(View view);

        void onShareClick();
    }

    OnBottomActionBarClickListener bottomActionListener;
    private final ImageView subjectIconImageView;
    private final ImageView imgVthumb;
    private final TextView subjectNameTextView;
    private final ImageView niceImageView;
    private final TextView niceNumTextView;
    private final TextView commentNumTextView;
    private final TextView shareTextView;

    public CinecismFeedItemBottomView(Context context) {
        this(context, null);
    }

    public CinecismFeedItemBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (24 * getResources().getDisplayMetrics().density);

        FrameLayout head = new FrameLayout(context);
        subjectIconImageView = new ImageView(context);
        subjectIconImageView.setImageResource(R.drawable.feed_subject_icon_default);
        head.addView(subjectIconImageView, new FrameLayout.LayoutParams(size, size));
        imgVthumb = new ImageView(context);
        imgVthumb.setImageResource(R.drawable.canplay);
        imgVthumb.setVisibility(GONE);
        head.addView(imgVthumb, new FrameLayout.LayoutParams(size / 2, size / 2, Gravity.BOTTOM | Gravity.END));
        addView(head);
        head.setOnClickListener(new BottomViewPublisherClickListener(this));

        subjectNameTextView = new TextView(context);
        subjectNameTextView.setOnClickListener(new BottomViewMoreClickListener(this));
        addView(subjectNameTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        niceImageView = new ImageView(context);
        niceImageView.setImageResource(R.drawable.common_600_like_deep_dark);
        niceImageView.setOnClickListener(new BottomViewClickListenerWithView(this));
        addView(niceImageView, new LayoutParams(size, size));
        niceNumTextView = new TextView(context);
        addView(niceNumTextView);

        commentNumTextView = new TextView(context);
        commentNumTextView.setOnClickListener(new BottomViewCommentClickListener(this));
        addView(commentNumTextView);

        shareTextView = new TextView(context);
        shareTextView.setOnClickListener(new BottomViewShareClickListener(this));
        addView(shareTextView);
    }

    public void setOnBottomActionBarClickListener(OnBottomActionBarClickListener listener) {
        this.bottomActionListener = listener;
    }

    public ImageView getSubjectIconImageView() {
        return subjectIconImageView;
    }

    public ImageView getImgVthumb() {
        return imgVthumb;
    }

    public TextView getSubjectNameTextView() {
        return subjectNameTextView;
    }

    public ImageView getNiceImageView() {
        return niceImageView;
    }

    public TextView getNiceNumTextView() {
        return niceNumTextView;
    }

    public TextView getCommentNumTextView() {
        return commentNumTextView;
    }

    public TextView getShareTextView() {
        return shareTextView;
    }
}
