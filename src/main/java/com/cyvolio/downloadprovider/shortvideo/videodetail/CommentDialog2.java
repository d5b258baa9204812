package com.cyvolio.downloadprovider.shortvideo.videodetail;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.common.dialog.XLBaseDialog;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

/**
 * The action menu of one comment: reply, copy, report, delete and cancel rows. Each row runs its
 * listener; the delete row also tells the menu action listener (1001 delete, 1002 close).
 */
public final class CommentDialog2 extends XLBaseDialog {
    public interface MenuActionListener {
        void onMenuAction(int msgId);
    }

    public static final int MENU_DELETE = 1001;
    public static final int MENU_CLOSE = 1002;

    public CommentInfo targetComment;
    public MenuActionListener menuActionListener;
    public View.OnClickListener onReplyClickListener;
    public View.OnClickListener onCopyClickListener;
    public View.OnClickListener onReportClickListener;
    public View.OnClickListener deleteClickListener;
    private final TextView replyView, copyView, reportView, deleteView, cancelView;
    private final LinearLayout rootView;

    public CommentDialog2(Context context) {
        super(context);
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(0xFFFFFFFF);
        replyView = addRow(context, "回复", new RowClick(0));
        copyView = addRow(context, "复制", new RowClick(1));
        reportView = addRow(context, "举报", new RowClick(2));
        deleteView = addRow(context, "删除", new RowClick(3));
        cancelView = addRow(context, "取消", new RowClick(4));
    }

    private TextView addRow(Context context, String text, View.OnClickListener listener) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(0xFF26292D);
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setOnClickListener(listener);
        rootView.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /** The menu of this comment: one's own comment can be deleted, another's reported. */
    public final void setCommentInfo(CommentInfo comment) {
        this.targetComment = comment;
        boolean own = comment != null && comment.getUserId() == LoginHelper.getUserId();
        deleteView.setVisibility(own ? View.VISIBLE : View.GONE);
        reportView.setVisibility(own ? View.GONE : View.VISIBLE);
    }

    public final void setOnReplyClickListener(View.OnClickListener listener) {
        this.onReplyClickListener = listener;
    }

    public final void setCopyClickListener(View.OnClickListener listener) {
        this.onCopyClickListener = listener;
    }

    public final void setOnReportClickListener(View.OnClickListener listener) {
        this.onReportClickListener = listener;
    }

    public final void setOnDeleteClickListener(View.OnClickListener listener) {
        this.deleteClickListener = listener;
    }

    public final void setDeleteVisibility(int visibility) {
        deleteView.setVisibility(visibility);
    }

    /** Shows or hides the reply and report rows, which only some pages offer. */
    public final void setOptionVisibility(int visibility) {
        replyView.setVisibility(visibility);
        reportView.setVisibility(visibility);
    }

    private final class RowClick implements View.OnClickListener {
        private final int row;

        RowClick(int row) {
            this.row = row;
        }

        @Override
        public void onClick(View v) {
            View.OnClickListener target = null;
            switch (row) {
                case 0: target = onReplyClickListener; break;
                case 1: target = onCopyClickListener; break;
                case 2: target = onReportClickListener; break;
                case 3:
                    if (menuActionListener != null) {
                        menuActionListener.onMenuAction(MENU_DELETE);
                    }
                    target = deleteClickListener;
                    break;
                default:
                    if (menuActionListener != null) {
                        menuActionListener.onMenuAction(MENU_CLOSE);
                    }
                    dismiss();
                    return;
            }
            if (target != null) {
                target.onClick(v);
            } else {
                dismiss();
            }
        }
    }
}
