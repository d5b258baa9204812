/*
 * Row holder for a comment message that adds an AlbumStatReporter on top of the parent's views.
 * The constructor builds the views and then attaches listeners. bind switches the reporter between
 * an error state and showing the target comment's content.
 */
package com.cyvolio.downloadprovider.personal.message.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.callback.MessageItemCallback;
import com.cyvolio.downloadprovider.personal.message.data.vo.MessageInfo;

/**
 * 视频评论消息中心，评论内容ViewHolder
 */
public final class CommentContentViewHolder extends ContentMessageViewHolder {

    AlbumStatReporter statReporter = null;

    public CommentContentViewHolder(View root, MessageItemCallback callback) {
        super(root, R.layout.fragment_message_center_comment_content, callback);
        // initView must run first, because initListener uses the reporter that initView creates.
        initView();
        initListener();
    }

    @Override
    protected final void initView() {
        super.initView();
        this.statReporter = new AlbumStatReporter();
        this.statReporter.initView(this.itemView);
    }

    @Override
    public final void bind(MessageInfo info) {
        super.bind(info);
        // An album error shows state 2 with its message and skips the comment text entirely.
        if (info.isAlbumStatusError()) {
            this.statReporter.setState(2);
            this.statReporter.errorText.setText(info.getAlbumErrorTextMsg());
            return;
        }
        this.statReporter.setState(1);
        // The content comes from the messageInfo field rather than from the info argument.
        String content = this.messageInfo.getTargetCommentInfo().getContent();
        // Empty or null content is written as four spaces rather than left blank.
        if (TextUtils.isEmpty(content)) {
            this.statReporter.contentText.setText("    ");
        } else {
            this.statReporter.contentText.setText(content);
        }
    }

    @Override
    protected final void initListener() {
        super.initListener();
        this.statReporter.contentText.setOnClickListener(new CommentContentClickListener(this));
    }
}
