/*
 * Bottom-sheet comment input dialog with an optional reply target, a row of quick comments and a
 * send button. Callers set the target comment, quick comments, send listener and texts, and the
 * dialog keeps per-target drafts in a map keyed by comment id, with -1 for a comment on no target,
 * loading the matching draft whenever the target changes. The draft map is created only in
 * onCreate, so draft reads made before the dialog is first created return nothing. The base
 * dialog's dismiss listener is the one registered in onCreate, while a listener given to
 * setOnDismissListener is only stored in a field.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.dialog.XLBaseDialog;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.videodetail.widget.QuickCommentView;

import java.util.HashMap;

public final class CommentDialog extends XLBaseDialog {
    public CommentInfo targetComment;
    public TextView quickTitleView;
    public ImageView refreshView;
    public OnQuickCommentListener quickCommentListener;
    public CommentInput selectedQuickComment;
    public View.OnClickListener refreshClickListener;
    /**
     * Drafts by target comment id, with -1 holding the draft for a comment without a target; null
     * until onCreate runs.
     */
    HashMap<Long, String> draftMap;
    DialogInterface.OnDismissListener dismissListener;
    View.OnClickListener sendClickListener;
    EditText inputView;
    TextView leftCountView;
    TextView sendButton;
    /**
     * Decides whether the refresh icon shows beside non-empty quick comments; setQuickComments
     * reads it, so set it before calling that.
     */
    public boolean showRefresh;
    private View rootView;
    private QuickCommentView quickCommentView;
    private ImageView avatarView;
    private TextView targetContentView;
    private View targetLayout;
    /**
     * Chooses the soft input mode in show: keyboard forced visible when true, forced hidden when
     * false.
     */
    public boolean showSoftInput;

    public interface OnQuickCommentListener {
        void onQuickCommentSelected(CommentInput commentInput);
    }

    public CommentDialog(Context context) {
        super(context);
        // The keyboard opens by default when the dialog shows.
        this.showSoftInput = true;
        // The view tree is inflated and wired here, before onCreate, so the setters work on a
        // dialog that has not been shown yet.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.comment_dialog, null);
        this.rootView.setOnClickListener(new RootClickListener(this));
        this.rootView.findViewById(R.id.lyt_wrap).setOnClickListener(new WrapClickListener(this));
        this.quickTitleView = (TextView) this.rootView.findViewById(R.id.tv_qk_title);
        this.refreshView = (ImageView) this.rootView.findViewById(R.id.iv_refresh);
        // The refresh icon starts gone (8) and can only appear through setQuickComments.
        this.refreshView.setVisibility(8);
        this.refreshView.setOnClickListener(new RefreshClickListener(this));
        this.quickCommentView = (QuickCommentView) this.rootView.findViewById(R.id.qk_comment);
        this.quickCommentView.setOnItemListener(new QuickCommentItemListener(this));
        this.targetLayout = this.rootView.findViewById(R.id.lyt_target);
        this.avatarView = (ImageView) this.rootView.findViewById(R.id.iv_avatar);
        this.targetContentView = (TextView) this.rootView.findViewById(R.id.tv_target_content);
        this.inputView = (EditText) this.rootView.findViewById(R.id.et_content);
        this.leftCountView = (TextView) this.rootView.findViewById(R.id.tv_left_count);
        this.inputView.setOnEditorActionListener(new EditorActionListener(this));
        this.inputView.addTextChangedListener(new InputTextWatcher(this));
        this.sendButton = (TextView) this.rootView.findViewById(R.id.btn_send);
    }

    public final void setInputText(String text) {
        this.inputView.setText(text);
        if (!TextUtils.isEmpty(text)) {
            // Moves the cursor after the text; an empty or null text leaves the selection alone.
            this.inputView.setSelection(text.length());
        }
    }

    public final void setInputHint(String hint) {
        this.inputView.setHint(hint);
    }

    public final void setDefaultHint() {
        this.inputView.setHint(R.string.tips_write_comment);
    }

    private void setSendText(CharSequence text) {
        this.sendButton.setText(text);
    }

    public final void setSendEnabled(boolean enabled) {
        this.sendButton.setEnabled(enabled);
    }

    public final void setQuickComments(CommentInput[] comments) {
        if (this.quickCommentView != null) {
            byte visibility = 8;
            // A null or empty array hides the quick list, its title and the refresh icon together.
            if (comments == null || comments.length == 0) {
                this.quickCommentView.setVisibility(8);
                this.quickTitleView.setVisibility(8);
                this.refreshView.setVisibility(8);
                return;
            }
            this.quickCommentView.setContentsArray(comments);
            this.quickCommentView.setVisibility(0);
            this.quickTitleView.setVisibility(0);
            ImageView imageView2 = this.refreshView;
            // The refresh icon is visible (0) only when showRefresh is set, and gone (8)
            // otherwise.
            if (this.showRefresh) {
                visibility = 0;
            }
            imageView2.setVisibility(visibility);
        }
    }

    @Override
    public final void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Kept in a field instead of being passed to the base dialog, whose dismiss listener is
        // the CommentDismissListener set in onCreate.
        this.dismissListener = listener;
    }

    public final void setSendClickListener(View.OnClickListener listener) {
        this.sendClickListener = listener;
        // Stored in the field as well as set on the button.
        this.sendButton.setOnClickListener(listener);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE, and requesting it has to come before
        // setContentView.
        requestWindowFeature(1);
        setCanceledOnTouchOutside(true);
        getContext();
        setContentView(this.rootView);
        Window window = getWindow();
        // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, pinning the dialog to the bottom edge.
        window.setGravity(81);
        window.setWindowAnimations(com.cyvolio.common.R.style.bottom_dialog_animation);
        // A transparent background and zero decor padding let the layout reach the screen edges.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full width (MATCH_PARENT, -1) and content height (WRAP_CONTENT, -2).
        lp.width = -1;
        lp.height = -2;
        window.setAttributes(lp);
        // A new, empty draft map is created here, so drafts start empty.
        this.draftMap = new HashMap<>();
        // Registered on the base class directly, because this class's override only stores the
        // listener.
        super.setOnDismissListener(new CommentDismissListener(this));
    }

    public final void finishSend(boolean dismiss) {
        // Only a dismissing finish disables sending and closes the dialog; the send button text is
        // cleared either way.
        if (dismiss) {
            setSendEnabled(false);
            dismiss();
        }
        setSendText("");
    }

    @Override
    public final void show() {
        // 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE and 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN; the mode
        // is set before super.show so the window opens with it.
        getWindow().setSoftInputMode(this.showSoftInput ? 5 : 3);
        super.show();
    }

    public final String getInputText() {
        return this.inputView.getText().toString();
    }

    public final void removeDraft(long id) {
        // No drafts exist before onCreate.
        if (this.draftMap == null) {
            return;
        }
        if (id == -1L) {
            this.draftMap.remove(Long.valueOf(-1L));
            return;
        }
        this.draftMap.remove(Long.valueOf(id));
    }

    public final void setTargetComment(final CommentInfo comment) {
        // The same reference means nothing has changed.
        if (comment == this.targetComment) {
            return;
        }
        // A different object with the same id as the current target counts as unchanged: the old
        // object stays and its draft is not reloaded.
        if (comment == null || this.targetComment == null || comment.getId() != this.targetComment.getId()) {
            this.targetComment = comment;
            String draftText = null;
            // With no target, the draft under -1 is restored and the target row is hidden.
            if (this.targetComment == null) {
                HashMap<Long, String> hashMap = this.draftMap;
                if (hashMap != null) {
                    draftText = hashMap.get(-1L);
                }
                this.targetLayout.setVisibility(8);
            } else {
                // With a reply target, that comment's draft is restored and its content and avatar
                // are shown.
                HashMap<Long, String> hashMap2 = this.draftMap;
                if (hashMap2 != null) {
                    draftText = hashMap2.get(Long.valueOf(this.targetComment.getId()));
                }
                this.targetLayout.setVisibility(0);
                this.targetContentView.setText(String.format("", this.targetComment.getContent()));
                String avatar = this.targetComment.getUserAvatar();
                // Without an avatar URL the load is skipped, and the image view keeps whatever it
                // showed before.
                if (!TextUtils.isEmpty(avatar)) {
                    ChoicenessImageLoader.getInstance();
                    ChoicenessImageLoader.loadAvatar(avatar, this.avatarView);
                }
            }
            // A missing draft sets null text, which clears the input and puts the cursor at 0;
            // otherwise the cursor lands after the draft.
            this.inputView.setText(draftText);
            this.inputView.setSelection(draftText != null ? draftText.length() : 0);
        }
    }

    /**
     * Returns the draft for a comment without a target, or null before onCreate or when none is
     * stored.
     */
    public final CharSequence getDefaultDraft() {
        HashMap<Long, String> hashMap = this.draftMap;
        if (hashMap != null) {
            return hashMap.get(-1L);
        }
        return null;
    }
}
