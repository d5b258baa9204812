package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyvolio.common.commonview.dialog.CommonAlertDialog;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.personal.ChatShareStats;
import com.cyvolio.downloadprovider.util.UrlUtils;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.WebLauncher;

public final class ChatLinkClickHandler implements ChatHyperLinkHelper.LinkClickListener {

    Context context;
    CommonAlertDialog dialog;
    private IChatMessage message;

    public ChatLinkClickHandler(Context context, @NonNull IChatMessage message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public final void onLinkClick(String url, int fromShare) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        int linkType = UrlUtils.getLinkType(url);
        new StringBuilder("linkType: ").append(linkType).append("--url: ").append(url);

        if (linkType == 1) {
            this.message.messageContent();
            ChatShareStats.reportLinkClick(this.message, "url", url);
            if (fromShare != 0) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("xunlei_chat_message", url);
                if (cm != null) {
                    cm.setPrimaryClip(mClipData);
                }
            }
            if (fromShare == 0) {
                StatReporter.report(StatEventFactory
                        .create("android_personal_click",
                                "chat_pannel_shareUrl_createTask_pop_show"));
            }
            CancelClickListener cancelListener = new CancelClickListener(this, fromShare);

            ConfirmClickListener confirmListener = new ConfirmClickListener(this, fromShare, url);

            if (dialog == null) {
                dialog = new CommonAlertDialog(context, (byte) 0);
            }
            if (fromShare == 0) {
                dialog.setTitle(context.getString(R.string.create_task_dialog_immediately));
            } else {
                dialog.setTitle(context.getString(R.string.create_task_dialog_from_clip_board_title));
            }
            dialog.setContentText(context.getString(R.string.create_task_dialog_from_clip_board_content));
            dialog.setCancelListener(cancelListener);
            dialog.setConfirmListener(confirmListener);
            dialog.show();

        } else {
            this.message.messageContent();
            ChatShareStats.reportLinkClick(this.message, "refurl", url);
            if (fromShare == 0) {
                WebLauncher.getInstance();
                WebLauncher.openBrowser(context, 0, url, BrowserFrom.CHAT_SHARE_URL);
            } else {
                WebLauncher.getInstance();
                WebLauncher.openBrowser(context, 0, url, BrowserFrom.CHAT_MESSAGE_LINK);
            }
        }
    }
}
