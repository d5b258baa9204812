/*
 * A bottom-sheet dialog hosting a ShortCommentView. The constructor inflates the layout and wires
 * close, clear and recommend-type listeners into the view. onCreate configures the window. show
 * reloads the current video info from the view model each time, so the view reflects the latest
 * value.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyvolio.common.dialog.XLBaseDialog;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismDetailViewModel;
import com.cyvolio.downloadprovider.lite.R;

public final class ShortCommentDialog extends XLBaseDialog {
    ShortCommentView commentView;
    private View contentView;
    CinecismDetailViewModel viewModel;

    public ShortCommentDialog(@NonNull Context context, @NonNull CinecismDetailViewModel cinecismDetailViewModel) {
        super(context);
        this.viewModel = cinecismDetailViewModel;
        // Inflated with a null parent in the constructor, so commentView exists before onCreate
        // and setComment and show can use it at once.
        this.contentView = LayoutInflater.from(context).inflate(R.layout.short_comment_dialog, null);
        this.commentView = new ShortCommentView(this.contentView.findViewById(R.id.short_comment_layout));
        this.commentView.closeListener = new DialogDismissClickListener(this);
        this.commentView.clearListener = new CommentClearClickListener(this);
        this.commentView.dislikeListener = new VideoLikeClickListener(this);
        this.commentView.likeListener = new VideoDislikeClickListener(this);
    }

    public final void setComment(String str) {
        if (this.commentView != null) {
            // Only stores the text on the view; nothing here puts it into the input field.
            this.commentView.commentText = str;
        }
    }

    @Override // com.cyvolio.common.dialog.XLBaseDialog
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        requestWindowFeature(1);
        setCanceledOnTouchOutside(true);
        setContentView(this.contentView);
        Window window = getWindow();
        if (window != null) {
            // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL (80 + 1), which pins the dialog to
            // the bottom of the screen.
            window.setGravity(81);
            window.setWindowAnimations(com.cyvolio.common.R.style.bottom_dialog_animation);
            // A transparent background and zero decor padding let the layout reach the window
            // edges; below, width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = -1;
            attributes.height = -2;
            window.setAttributes(attributes);
        }
    }

    @Override // com.cyvolio.common.dialog.XLBaseDialog
    public final void show() {
        // Reads the LiveData value at show time; a null value leaves the film card untouched,
        // because setVideoInfo skips empty info.
        this.commentView.setVideoInfo(this.viewModel.videoInfoData.getValue());
        super.show();
    }
}
