package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.comment.entity.TargetCommentInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.widget.CommentLikeView;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

/**
 * A comment row: author, text (two lines with an expand toggle when longer, "reply to" as a link
 * to the target comment), like, reply and share. Actions go to the adapter's listener with their
 * codes (9 long press, 11 like, 12 reply, 14 share, 15 comment, 16 target comment).
 */
public abstract class CommentViewHolder extends BaseDetailViewHolder {
    final ShortMovieDetailAdapter.OnItemActionListener callback;
    CommentInfo itemModel;
    final TextView userNameView;
    final TextView contentTextView;
    final TextView toggleView;
    final CommentLikeView likeView;
    final View actionView;
    final View commentView;
    final View shareView;

    public CommentViewHolder(View itemView, ShortMovieDetailAdapter.OnItemActionListener callback) {
        super(itemView);
        this.callback = callback;
        userNameView = (TextView) itemView.findViewById(R.id.comment_user_name);
        contentTextView = (TextView) itemView.findViewById(R.id.comment_content);
        toggleView = (TextView) itemView.findViewById(R.id.comment_toggle);
        likeView = (CommentLikeView) itemView.findViewById(R.id.comment_like_view);
        actionView = itemView.findViewById(R.id.comment_reply);
        commentView = itemView;
        shareView = itemView.findViewById(R.id.comment_share);
        actionView.setOnClickListener(new ReplyClickListener(this));
        shareView.setOnClickListener(new ShareClickListener2(this));
        likeView.setOnClickListener(new LikeClickListener(this));
        toggleView.setOnClickListener(new ToggleClickListener(this));
        contentTextView.setOnClickListener(new CommentClickListener(this));
        itemView.setOnLongClickListener(new LongClickListener(this));
        contentTextView.getViewTreeObserver().addOnPreDrawListener(new ExpandTextPreDrawListener(this));
    }

    @Override
    public void bindData(DetailItem item) {
        if (item == null || !(item.data instanceof CommentInfo)) {
            return;
        }
        CommentInfo comment = (CommentInfo) item.data;
        itemModel = comment;
        userNameView.setText(comment.getUserName());
        SpannableStringBuilder text = new SpannableStringBuilder(comment.getContent() == null ? "" : comment.getContent());
        if (comment.getTargetCommentList() != null && !comment.getTargetCommentList().isEmpty()) {
            TargetCommentInfo target = comment.getTargetCommentList().get(0);
            int start = text.length();
            text.append(" //@").append(target.getUserName() == null ? "" : target.getUserName());
            text.setSpan(new TargetCommentSpan(this, target), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(": ").append(target.getContent() == null ? "" : target.getContent());
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        contentTextView.setText(text);
        applyExpandState();
        likeView.setLikeStatusAndCount(comment.isLiked(), comment.getLikeCount());
    }

    private void applyExpandState() {
        if (itemModel.isExpanded()) {
            contentTextView.setMaxLines(Integer.MAX_VALUE);
            toggleView.setText(R.string.video2_comment_collapse);
        } else {
            contentTextView.setMaxLines(itemModel.isHasMeasure() ? 2 : Integer.MAX_VALUE);
            toggleView.setText(R.string.video2_comment_expand);
        }
        toggleView.setVisibility(itemModel.isShowToggle() ? View.VISIBLE : View.GONE);
    }

    /** Expands or collapses the comment text. */
    final void handleToggle() {
        if (itemModel == null) {
            return;
        }
        itemModel.setExpanded(!itemModel.isExpanded());
        applyExpandState();
    }

    /** Shows the comment liked at once; the listener sends the like. */
    final void handleLike() {
        if (!itemModel.isLiked()) {
            itemModel.setLiked(true);
            itemModel.setLikeCount(itemModel.getLikeCount() + 1);
        }
        likeView.setLikeStatusAndCount(true, itemModel.getLikeCount());
    }
}
