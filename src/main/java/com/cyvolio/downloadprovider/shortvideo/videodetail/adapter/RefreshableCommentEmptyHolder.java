/*
 * Shows the comment area when there are no regular comments: a text line and, when quick-comment
 * choices exist, a row of them. The constructor hooks the quick-comment row and the refresh icon
 * to two small listener classes. Those classes read this holder's listener and refresh icon
 * fields, which is why those two fields are package-visible. bindData decides for each item
 * whether the row is shown and whether it accepts taps.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.videodetail.CommentInput;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;
import com.cyvolio.downloadprovider.shortvideo.videodetail.widget.FlexQuickCommentView;

public final class RefreshableCommentEmptyHolder extends BaseDetailViewHolder {
    private final TextView emptyCommentText;
    private final FlexQuickCommentView quickCommentView;
    final ImageView refreshButton;
    final ShortMovieDetailAdapter.OnItemActionListener listener;

    public RefreshableCommentEmptyHolder(View itemView, ShortMovieDetailAdapter.OnItemActionListener listener) {
        super(itemView);

        this.listener = listener;
        this.emptyCommentText = itemView.findViewById(R.id.tv_empty_comment);
        this.refreshButton = itemView.findViewById(R.id.iv_refresh);
        this.quickCommentView = itemView.findViewById(R.id.qk_comment);

        this.quickCommentView.setVisibility(View.GONE);
        if (this.quickCommentView != null) {
            this.quickCommentView.setOnItemListener(new QuickCommentItemListener(this));
        }

        if (this.refreshButton != null) {
            this.refreshButton.setOnClickListener(new RefreshClickListener(this));
        }
        this.emptyCommentText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void bindData(DetailItem item) {
        // Only a CommentInput array in item.data counts as choices; any other payload is handled
        // the same as no choices.
        final CommentInput[] inputs =
                (item.data != null && item.data instanceof CommentInput[]) ? (CommentInput[]) item.data : null;
        this.emptyCommentText.setVisibility(View.VISIBLE);
        if(this.quickCommentView != null){
            // When item.tag is an Object array, its second slot may hold a Boolean that turns taps
            // on the row on or off, so such an array needs at least two slots.
            if(item.tag instanceof Object[]) {
                Object[] params = ((Object[]) item.tag);
                if (params[1] instanceof Boolean) {
                    boolean isAttention = (boolean) params[1];
                    this.quickCommentView.setClickEnable(isAttention);
                }
            }
            // A null or empty array hides the row and sets the no-comment prompt text; otherwise
            // the row receives the choices and the text becomes the quick-comment label.
            if (inputs == null || inputs.length == 0) {
                this.quickCommentView.setVisibility(View.GONE);
                this.emptyCommentText.setText("暂无评论，快来抢沙发");
            } else {
                this.quickCommentView.setContentsArray(inputs);
                this.quickCommentView.setVisibility(View.VISIBLE);
                this.emptyCommentText.setText("快捷评论");
            }
        }
    }
}
