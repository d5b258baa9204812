/*
 * Builds a popup of chat dialog actions: view the other user's publisher page, clear messages,
 * block or unblock, and report. Each handled click reports a stat through ChatShareStats with the
 * chat dialog and userId. Block, unblock and report go through ChatDialogOperations with callbacks
 * that call updateBlockText on a true result and show a toast otherwise. chatDialog must be set
 * before any click or updateBlockText call, since both read it.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatDaoFactory;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatDialogOperations;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.util.ChatMessageFilter;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatDialog;
import com.cyvolio.downloadprovider.personal.message.chat.personal.ChatShareStats;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;

public final class MoreOperationPopup extends PopupWindow implements View.OnClickListener {
    Context context;
    /**
     * Null until the caller assigns it; isBlocked dereferences it.
     */
    IChatDialog chatDialog = null;
    /**
     * Used here only as a stat parameter.
     */
    String userId;
    private View watchInfoButton = null;
    private View clearButton = null;
    private TextView blockButton = null;
    private View reportButton = null;
    MoreOperationListener listener = null;

    public MoreOperationPopup(Context context) {
        this.context = context;
        LinearLayout inflate = 
                (LinearLayout) LayoutInflater.from(context).inflate(R.layout.personal_chat_dialog_more_operation_ppw, null);
        this.watchInfoButton = inflate.findViewById(R.id.btn_watch_info);
        this.clearButton = inflate.findViewById(R.id.btn_clear_chat_messages);
        this.blockButton = (TextView) inflate.findViewById(R.id.btn_block);
        this.reportButton = inflate.findViewById(R.id.btn_report);
        // Being both focusable and outside touchable lets the popup take key input and close when
        // touched outside.
        setFocusable(true);
        this.setOutsideTouchable(true);
        this.setWidth((int) context.getResources().getDimension(R.dimen.personal_chat_more_operation_width));
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the inflated content.
        this.setHeight(-2);
        this.setContentView(inflate);
        this.watchInfoButton.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
        this.blockButton.setOnClickListener(this);
        this.reportButton.setOnClickListener(this);
    }

    private boolean isBlocked() {
        return this.chatDialog.isBlocking();
    }

    /**
     * The label names the opposite action: a blocked dialog shows unblock, otherwise block. It
     * reads the state at call time, so the callbacks call it after the operation returns.
     */
    final void updateBlockText() {
        if (this.isBlocked()) {
            this.blockButton.setText(R.string.personal_chat_dialog_unblock);
        } else {
            this.blockButton.setText(R.string.personal_chat_dialog_block);
        }
    }

    @Override
    public final void onClick(View view) {

        switch(view.getId()) {
            case R.id.btn_watch_info:
                ChatShareStats.reportMoreOperation(this.chatDialog, this.userId, "visit");
                // The popup is dismissed before the publisher page opens.
                this.dismiss();
                ChatMessageFilter.startPublisherPage(this.context, this.chatDialog.targetUser(), PublisherActivity.From.PERSONAL_CHAT_DIALOG);
                if (this.listener != null) {
                }
                break;
            case R.id.btn_clear_chat_messages:
                ChatShareStats.reportMoreOperation(this.chatDialog, this.userId, "clear");
                if (this.listener != null) {
                }
                break;
            case R.id.btn_block:
                // The current state picks the operation; the stat labels unblack and black are
                // sent as written.
                if (this.isBlocked()) {
                    ChatShareStats.reportMoreOperation(this.chatDialog, this.userId, "unblack");
                    ChatDaoFactory.get(ChatDialogOperations.class).unblock(this.chatDialog, new UnblockCallback(this));

                } else {
                    ChatShareStats.reportMoreOperation(this.chatDialog, this.userId, "black");
                    ChatDaoFactory.get(ChatDialogOperations.class).block(this.chatDialog, new BlockCallback(this));

                }

                if (this.listener != null) {
                }
                break;
            case R.id.btn_report:
                ChatShareStats.reportMoreOperation(this.chatDialog, this.userId, "report");
                // Report always blocks permanently, whatever the current state, and like block it
                // leaves the popup open.
                ChatDaoFactory.get(ChatDialogOperations.class).blockPermanently(this.chatDialog, new BlockReportCallback(this));
                break;
            default:
        }

    }

    interface MoreOperationListener {
    }
}
