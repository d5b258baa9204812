/*
 * Holds the god comment view found in an item layout, together with the comment, author id and
 * video id that GodCommentClickListener reads when the comment area is clicked. Callers assign
 * these public fields directly, and only the comment layout inside the view receives clicks.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;

import com.cyvolio.downloadprovider.comment.entity.GodCommentInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.videodetail.widget.GodCommentItemView;

/**
 * 大神评论view的封装
 */
public final class GodCommentViewHolder {
    public interface GodCommentCallback {
        void onClicked();
    }

    public GodCommentInfo commentInfo; //将要显示的大神评论
    public long commentAuthorId; //显示评论的作者id
    public GodCommentItemView commentView; //包含头像文本的评论视图

    //外部传入的所在视频id
    public String videoId = "";

    public GodCommentViewHolder(View layout, GodCommentCallback callback) {
        commentView = layout.findViewById(R.id.god_comment_item);
        commentView.getGodCommentLayout().setOnClickListener(new GodCommentClickListener(this, callback));
    }

    public final void hide() {
        if (commentView != null) {
            commentView.setVisibility(View.GONE);
        }
    }
}
