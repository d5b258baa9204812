/*
 * Bottom-anchored, full-width menu dialog whose buttons are inflated and looked up in the
 * constructor, so callers can reach them through the package-visible fields and attach listeners
 * before the dialog is shown. Only the cancel button gets a listener here, and it is built around
 * this dialog. onCreate then sets up the window: no title, dismissal on an outside touch, the
 * inflated view as content, bottom gravity with the bottom animation style, a transparent
 * background and full width.
 */
package com.cyvolio.downloadprovider.personal.message;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.cyvolio.common.dialog.XLBaseDialog;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.lite.R;

/**
 * 消息中心长按Menu
 */
public final class MessageMenuDialog extends XLBaseDialog {
    private View contentView;
    
    Button zanButton;
    Button reportButton;
    Button deleteButton;
    Button cancelButton;
    Button linkButton;
    CommentInfo commentInfo;
    
    public MessageMenuDialog(Context context) {
        super(context);
        // Inflating here with a null parent, rather than in onCreate, means the buttons exist as
        // soon as the dialog is constructed.
        contentView = LayoutInflater.from(context).inflate(R.layout.menu_message_dialog, null);
        
        zanButton = (Button) contentView.findViewById(R.id.btn_zan);
        reportButton = (Button) contentView.findViewById(R.id.btn_report);
        deleteButton = (Button) contentView.findViewById(R.id.btn_delete);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        linkButton = (Button) contentView.findViewById(R.id.btn_link);
        
        cancelButton.setOnClickListener(new MessageMenuCancelListener(this));
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        getContext();
        setContentView(contentView);
        
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        window.setWindowAnimations(com.cyvolio.common.R.style.bottom_dialog_animation);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000)); // 透明背景
        // Clearing the decor view's padding keeps it from narrowing the MATCH_PARENT width set
        // below.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public final void show() {
        super.show();
    }
}
