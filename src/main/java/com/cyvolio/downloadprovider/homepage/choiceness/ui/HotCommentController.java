/*
 * Holds state for an article's hot-comment area and sends quick comments. submitComment builds
 * CommentParams from the article's gcid and id and hands them to CommentApi.send. It sends only
 * when isShowing and isPaused are both false and the network is available. dismiss detaches the
 * quick comment view and clears isShowing, and ExpandClickListener reads listener to forward
 * expand clicks.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import android.content.Context;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.androidutil.ViewUtil;
import com.cyvolio.downloadprovider.comment.CommentApi;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.comment.entity.CommentParams;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessArticleItem;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.widget.ChoicenessHotCommentView;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.widget.ChoicenessQuickCommentView;

import java.util.ArrayList;

public final class HotCommentController {

    public CommentActionCallback listener;
    public ChoicenessHotCommentView hotCommentView;
    public ArrayList<CommentInfo> comments;
    public Context context;

    private ChoicenessQuickCommentView quickCommentView;
    private CommentApi commentSender;

    private boolean isShowing;
    public boolean isPaused;

    public HotCommentController(Context viewContext) {
        context = viewContext;
        commentSender = new CommentApi();
    }

    /**
     * Clearing isShowing here lets a later submitComment pass its first check again.
     */
    public final void dismiss() {
        isShowing = false;
        ViewUtil.removeFromParent(quickCommentView);
        quickCommentView = null;
    }

    public final void submitComment(ChoicenessArticleItem item) {
        // Each blocked case returns silently, and the caller gets no signal that nothing was sent.
        if (isShowing || isPaused) {
            return;
        }

        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }

        CommentParams commentParams = new CommentParams(1,
                item.info.getGcid(),
                item.id);

        commentSender.send(commentParams);
    }

    public interface CommentActionCallback {
        void onAction();
    }

}
