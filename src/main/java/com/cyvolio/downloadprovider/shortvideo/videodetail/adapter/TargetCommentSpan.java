/*
 * Makes a referenced comment inside comment text tappable: a click sends action 16 with the
 * TargetCommentInfo to the owner's callback, and does nothing without one.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cyvolio.downloadprovider.comment.entity.TargetCommentInfo;

final class TargetCommentSpan extends ClickableSpan {

    final TargetCommentInfo info;
    final CommentViewHolder owner;

    TargetCommentSpan(CommentViewHolder owner, TargetCommentInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void onClick(View widget) {
        if (owner.callback != null) {
            owner.callback
                    .onItemAction(widget, 16, info);
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Replaces the default link look with a fixed colour and no underline; the colour is
        // parsed again on each draw-state update.
        ds.setColor(Color.parseColor("#013099"));
        ds.setUnderlineText(false);
    }
}
