package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.choiceness.ui.widget.LikeView;
import com.cyvolio.downloadprovider.lite.R;

/**
 * The bar under a review or comment of the movie-detail lists: the author (avatar, verified mark and
 * name), how many read it, and the like button. Taps go to the BottomBarListener.
 */
public class CommonItemBottomView extends LinearLayout {

    public interface BottomBarListener {
        void onLikeClick();

        void onAuthorClick(View view);

        void onSubjectClick(View view);
    }

    BottomBarListener actionListener;
    public final LikeView likeView;
    private final ImageView subjectIconImageView;
    private final ImageView imgVthumb;
    private final TextView subjectNameTextView;
    private final TextView watchTextView;

    public CommonItemBottomView(Context context) {
        this(context, null);
    }

    public CommonItemBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (24 * getResources().getDisplayMetrics().density);

        FrameLayout head = new FrameLayout(context);
        subjectIconImageView = new ImageView(context);
        subjectIconImageView.setImageResource(R.drawable.ic_default_avatar_new);
        head.addView(subjectIconImageView, new FrameLayout.LayoutParams(size, size));
        imgVthumb = new ImageView(context);
        imgVthumb.setImageResource(R.drawable.canplay);
        imgVthumb.setVisibility(GONE);
        head.addView(imgVthumb, new FrameLayout.LayoutParams(size / 2, size / 2, Gravity.BOTTOM | Gravity.END));
        head.setOnClickListener(new CommentBottomSecondClickListener(this));
        addView(head);

        subjectNameTextView = new TextView(context);
        subjectNameTextView.setOnClickListener(new CommentBottomThirdClickListener(this));
        addView(subjectNameTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        watchTextView = new TextView(context);
        watchTextView.setVisibility(GONE);
        addView(watchTextView);

        likeView = new LikeView(context, null);
        likeView.setOnClickListener(new CommentBottomFirstClickListener(this));
        addView(likeView);
    }

    public void setOnBottomActionBarClickListener(BottomBarListener listener) {
        this.actionListener = listener;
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

    public TextView getWatchTextView() {
        return watchTextView;
    }
}
