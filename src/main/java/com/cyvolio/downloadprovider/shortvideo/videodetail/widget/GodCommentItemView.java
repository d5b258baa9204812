/*
 * A ConstraintLayout row that shows one featured comment: its text, like count, an optional medal,
 * and the author's name and avatar. Both constructors inflate the same layout into this view and
 * look up its children, so the setters work right after construction. Tapping the icon opens an
 * introduction web page through WebLauncher, and the avatar loads asynchronously with Glide.
 * Callers fill the row through the setters and can reach the whole comment block through
 * getGodCommentLayout.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cyvolio.common.util.CountFormatter;
import com.cyvolio.common.widget.CircleImageView;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.entity.GodCommentUserInfo;
import com.cyvolio.downloadprovider.web.WebLauncher;

public class GodCommentItemView extends ConstraintLayout {

    /**
     * Kept after construction because the Glide avatar load and the introduction launch both need
     * it.
     */
    Context context;
    private TextView likeCountView;
    private TextView commentTextView;
    private ImageView medalIcon;
    private TextView publisherNameView;
    private CircleImageView publisherIcon;
    private ImageView godCommentIcon;
    private View godCommentLayout;

    public GodCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    private void initView(Context context) {
        this.context = context;
        // The layout is attached to this view, so the findViewById calls below find its children;
        // the inflation must come before those lookups.
        LayoutInflater.from(context).inflate(R.layout.god_comment_item_view, this, true);
        this.likeCountView = (TextView) findViewById(R.id.like_count);
        this.commentTextView = (TextView) findViewById(R.id.god_comment_tv);
        this.medalIcon = (ImageView) findViewById(R.id.medal_icon);
        this.publisherNameView = (TextView) findViewById(R.id.publisher_name);
        this.publisherIcon = (CircleImageView) findViewById(R.id.publisher_icon);
        this.godCommentIcon = (ImageView) findViewById(R.id.god_comment_icon);
        // Returned as-is by getGodCommentLayout so callers can act on the whole comment block.
        this.godCommentLayout=findViewById(R.id.god_comment_layout);
        bindClick();
    }

    private void bindClick() {
        // The listener holds this view and calls openIntroduction to open the
        // introduction page.
        godCommentIcon.setOnClickListener(new GodCommentIconClickListener(this));
    }

    public GodCommentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    // Opens the god comment introduction page
    /** Opens the page that tells what featured comments are. */
    static void openIntroduction(GodCommentItemView view) {
        WebLauncher.getInstance();
        WebLauncher.openWebPage(view.context,
                "https://activity.example/2019/shenping/introduction.html", "", "");
    }

    public View getGodCommentLayout(){
        return godCommentLayout;
    }
    public void setCommentText(String comment) {
        commentTextView.setText(comment);
    }

    public void setMedalVisible(boolean show) {
        // GONE also frees the medal's space in the layout, which INVISIBLE would keep.
        medalIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setUpdateLikeStatus(int likeCount) {
        // A zero count shows empty text instead of "0"; any other value is formatted by
        // CountFormatter with the "w" argument.
        if (likeCount == 0) {
            likeCountView.setText("");
        } else {
            likeCountView.setText(CountFormatter.format(likeCount, "w"));
        }
    }

    /**
     * userInfo must not be null, since its fields are read directly.
     */
    public void setUserNameAndPoster(GodCommentUserInfo userInfo) {
        new StringBuilder("userInfo  ").append(userInfo.kind).append("   user nick name ").append(userInfo.nickName).append("   user icon ").append(userInfo.portraitUrl);
        publisherNameView.setText(userInfo.nickName);
        // The avatar is cached on disk as the decoded, transformed image and center-cropped. The
        // same default drawable shows while loading, on a load error and when the URL is null.
        Glide.with(context).asBitmap().load(userInfo.portraitUrl)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop()
                        .placeholder(R.drawable.choiceness_icon_default).error(R.drawable.choiceness_icon_default)
                        .fallback(R.drawable.choiceness_icon_default))
                .into(publisherIcon);
    }


}
