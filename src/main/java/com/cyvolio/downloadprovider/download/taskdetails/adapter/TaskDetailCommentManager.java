package com.cyvolio.downloadprovider.download.taskdetails.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.comment.CommentApi;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.comment.entity.CommentListResult;
import com.cyvolio.downloadprovider.comment.entity.CommentParams;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.realname.LoginChecker;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.shortvideo.videodetail.CommentDialog;
import com.cyvolio.downloadprovider.shortvideo.videodetail.adapter.ShortMovieDetailAdapter;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.CommentModel;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The comments under a task on the task-details page. The task's resource gcid is looked up
 * first (GcidFetcher) when the task has none; then the comments of that gcid load a page of 20 at
 * a time into the detail list, after a header; one can post, reply, copy, delete or report.
 * loadState / loadMoreState: 0 loading, 1 failed, 2 loaded.
 */
public final class TaskDetailCommentManager {
    static final String TAG = "TaskDetailComment";
    /** Comment resource type of a download task. */
    static final int COMMENT_TYPE_TASK = 3;
    static final String LIST_URL = "https://api-service.example/comment/api/list";
    static final int PAGE_SIZE = 20;
    /** Row types of the comment adapter (ShortMovieDetailAdapter): title, loading, empty, error, load more. */
    static final int ITEM_HEADER = 10;
    static final int ITEM_LOADING = 11;
    static final int ITEM_EMPTY = 16;
    static final int ITEM_ERROR = 5;
    static final int ITEM_LOAD_MORE = 9;

    final Context context;
    final TaskDetailItemList adapter;
    final RecyclerView recyclerView;
    final String from;
    DownloadTaskInfo taskInfo;
    String resourceId;
    CommentModel commentModel;
    CommentDialog commentDialog;
    CommentMoreDialog commentMoreDialog;
    public TextView commentInputView;
    final LoginStatusListener loginListener = new LoginStatusListener(this);
    final DetailItem headerItem = new DetailItem(ITEM_HEADER, "评论");
    final DetailItem loadingItem = new DetailItem(ITEM_LOADING);
    final DetailItem emptyItem = new DetailItem(ITEM_EMPTY);
    final DetailItem errorItem = new DetailItem(ITEM_ERROR);
    final DetailItem loadMoreItem = new DetailItem(ITEM_LOAD_MORE);
    final List<CommentInfo> comments = new ArrayList<>();
    final Boolean[] emptyStates = {Boolean.FALSE, Boolean.FALSE};
    int commentCount;
    boolean hasMore;
    int loadState = 2;
    int loadMoreState = 2;
    private long cursor;
    private String pendingContent;
    private CommentInfo pendingTarget;

    /** The menu shown on a long press of a comment: copy, delete (own comments) and report. */
    static final class CommentMoreDialog extends Dialog {
        CommentInfo targetComment;
        final TextView deleteView;

        CommentMoreDialog(Context context, TaskDetailCommentManager owner) {
            super(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            addRow(layout, "复制", new CopyCommentListener(owner));
            deleteView = addRow(layout, "删除", new DeleteCommentListener(owner));
            addRow(layout, "举报", new ReportCommentListener(owner));
            addRow(layout, "取消", new CancelShareListener(owner));
            setContentView(layout);
        }

        private static TextView addRow(LinearLayout layout, String text, View.OnClickListener listener) {
            TextView row = new TextView(layout.getContext());
            int pad = (int) (14 * layout.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(Gravity.CENTER);
            row.setText(text);
            row.setOnClickListener(listener);
            layout.addView(row);
            return row;
        }
    }

    public TaskDetailCommentManager(Context context, TaskDetailItemList adapter, RecyclerView recyclerView, String from) {
        this.context = context;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.from = from;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new CommentScrollListener(this));
        }
        // a row's reply (12) and long press (9), and the retry of the empty or error row (25)
        adapter.shortMovieAdapter.setListener(new ShortMovieDetailAdapter.OnItemActionListener() {
            @Override
            public void onItemAction(View view, int action, Object obj) {
                if (action == 12) {
                    showCommentDialog((CommentInfo) obj);
                } else if (action == 9) {
                    showCommentMenu((CommentInfo) obj);
                } else if (action == 25) {
                    refreshComments();
                }
            }
        });
    }

    /** A task can carry comments once it has a download url. */
    static boolean isTaskValid(DownloadTaskInfo taskInfo) {
        return taskInfo != null && !TextUtils.isEmpty(taskInfo.getTaskDownloadUrl());
    }

    /** Shows the comments of the task; the gcid is fetched first when the task has none. */
    public final void setTask(DownloadTaskInfo taskInfo) {
        this.taskInfo = taskInfo;
        recyclerView.post(new TaskCheckRunnable(this, taskInfo));
    }

    final void prepareTaskComments(DownloadTaskInfo taskInfo) {
        if (!TextUtils.isEmpty(taskInfo.getResourceGcid())) {
            loadTaskComments(taskInfo);
            return;
        }
        new GcidFetcher().a(taskInfo.getTaskDownloadUrl(), new GcidCallback(this, taskInfo));
    }

    final void loadTaskComments(DownloadTaskInfo taskInfo) {
        this.taskInfo = taskInfo;
        this.resourceId = taskInfo.getResourceGcid();
        CommentParams params = new CommentParams(COMMENT_TYPE_TASK, resourceId, resourceId);
        commentModel = new CommentModel(context, params);
        commentModel.init();
        commentModel.listener = new CommentActionCallback(this);
        refreshComments();
    }

    final void refreshComments() {
        if (TextUtils.isEmpty(resourceId)) {
            return;
        }
        loadState = 0;
        cursor = 0;
        adapter.removeItem(errorItem);
        adapter.removeItem(emptyItem);
        adapter.appendItem(loadingItem);
        requestPage(new CommentLoadCallback(this));
    }

    final void loadMoreComments() {
        if (!hasMore || loadMoreState == 0) {
            return;
        }
        loadMoreState = 0;
        adapter.appendItem(loadMoreItem);
        requestPage(new CommentPageCallback(this));
    }

    private void requestPage(final CommentApi.CommentApiCallback callback) {
        final String url = LIST_URL + "?type=" + COMMENT_TYPE_TASK + "&source_id=" + resourceId
                + "&cursor=" + cursor + "&size=" + PAGE_SIZE;
        JsonPostRequest request = new JsonPostRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null || !"ok".equals(response.optString("result"))) {
                    callback.onFailure(new CommentApi.CommentRequest(url));
                    return;
                }
                CommentListResult result = CommentListResult.fromJson(response);
                cursor = response.optLong("cursor", cursor + result.comments.size());
                callback.onSuccess(result);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure(new CommentApi.CommentRequest(url));
            }
        });
        request.setShouldCache(false);
        new CommentApi().addRequest(request);
    }

    /** Drops comments without text before they are shown. */
    final void preprocessComments(List<CommentInfo> list) {
        Iterator<CommentInfo> it = list.iterator();
        while (it.hasNext()) {
            CommentInfo info = it.next();
            if (info == null || TextUtils.isEmpty(info.getContent())) {
                it.remove();
            }
        }
    }

    final String getReportExtra() {
        return taskInfo != null ? String.valueOf(taskInfo.getTaskId()) : "";
    }

    /** Opens the input; a reply when target is given. */
    public final void showCommentDialog(CommentInfo target) {
        if (commentDialog == null) {
            commentDialog = new CommentDialog(context);
            commentDialog.quickCommentListener = new CommentInputListener(this);
            commentDialog.setOnDismissListener(new CommentDialogDismissListener(this));
            commentDialog.setSendClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = commentDialog.getInputText();
                    if (TextUtils.isEmpty(text == null ? null : text.trim())) {
                        XLToast.showToast("请输入评论内容");
                        return;
                    }
                    sendComment(text, commentDialog.targetComment);
                }
            });
        }
        commentDialog.setTargetComment(target);
        commentDialog.show();
    }

    /** The long-press menu of a comment. */
    public final void showCommentMenu(CommentInfo target) {
        if (commentMoreDialog == null) {
            commentMoreDialog = new CommentMoreDialog(context, this);
        }
        commentMoreDialog.targetComment = target;
        boolean own = target != null && LoginHelper.isLoggedIn()
                && target.getUserId() == LoginHelper.getUserId();
        commentMoreDialog.deleteView.setVisibility(own ? View.VISIBLE : View.GONE);
        commentMoreDialog.show();
    }

    /** Posting needs the network and a signed-in user; the text waits for the sign-in. */
    final void sendComment(String content, CommentInfo target) {
        if (!NetworkUtil.isNetworkAvailable()) {
            XLToast.showToast("无网络连接");
            return;
        }
        if (LoginChecker.getInstance().needLogin(context, LoginFrom.DL_USER_DISCUSS_DEFAULT, loginListener)) {
            pendingContent = content;
            pendingTarget = target;
            return;
        }
        postComment(content, target);
    }

    final void postComment(String content, CommentInfo target) {
        if (commentModel == null) {
            XLToast.showToast("评论加载中，请稍候");
            return;
        }
        commentModel.sendComment(content, "", target);
    }

    final void onLoginSucceeded() {
        if (pendingContent != null) {
            String content = pendingContent;
            pendingContent = null;
            postComment(content, pendingTarget);
        }
    }

    final void addSentComment(CommentInfo info) {
        if (commentDialog != null) {
            commentDialog.finishSend(true);
        }
        boolean first = comments.isEmpty();
        comments.add(0, info);
        commentCount++;
        adapter.removeItem(emptyItem);
        if (first) {
            adapter.insertItem(0, headerItem);
        }
        adapter.insertItem(1, new DetailItem(17, info));
    }

    final void removeComment(long commentId) {
        if (commentMoreDialog != null) {
            commentMoreDialog.dismiss();
        }
        Iterator<CommentInfo> it = comments.iterator();
        while (it.hasNext()) {
            CommentInfo info = it.next();
            if (info.getId() == commentId) {
                it.remove();
                commentCount = Math.max(0, commentCount - 1);
                if (adapter.items != null) {
                    for (int i = 0; i < adapter.items.size(); i++) {
                        Object data = adapter.items.get(i).data;
                        if (data instanceof DetailItem && ((DetailItem) data).data == info) {
                            adapter.removeItem((DetailItem) data);
                            break;
                        }
                    }
                }
                break;
            }
        }
    }

    /** A task without a gcid has no comment on the server; its comments live only here. */
    final boolean isLocalOnly() {
        return TextUtils.isEmpty(resourceId);
    }

    final void handleCommentError(String message) {
        XLToast.showToast(TextUtils.isEmpty(message) ? "发送评论失败" : message);
        if (commentDialog != null) {
            commentDialog.finishSend(false);
        }
    }

    final void onRefreshClick() {
        refreshComments();
    }

    final void onRetryClick() {
        refreshComments();
    }
}
