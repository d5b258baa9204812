package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.common.androidutil.HandlerHelper;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.ChatUser;

import java.util.HashSet;
import java.util.Set;

/**
 * The bar above a private chat that offers to follow the other user. It shows while the signed-in
 * user does not follow them and has not closed it for them in this run; after a follow it reads
 * "followed" for a second and then closes itself (FollowAlertCallback, FollowAlertClickHandler).
 */
public class ChatDialogFollowAlertView extends LinearLayout {
    /** Users whose alert was closed; it is not shown for them again until the app restarts. */
    static final Set<Long> closedUsers = new HashSet<>();

    ChatUser chatUser;
    String from;
    TextView textView;
    TextView followButton;
    View closeButton;
    /** A follow was asked from this bar and its answer (and the "followed" second) is still on. */
    boolean followPending;
    /** Kept here: the handler holds its callback only weakly. */
    private final FollowAlertClickHandler clickHandler = new FollowAlertClickHandler(this);
    final HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this.clickHandler);
    private final DialogRefreshListener refreshListener = new DialogRefreshListener(this);

    public ChatDialogFollowAlertView(Context context) {
        this(context, null);
    }

    public ChatDialogFollowAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.personal_chat_dialog_follow_alert, this, true);
        this.textView = (TextView) findViewById(R.id.chat_follow_alert_text);
        this.followButton = (TextView) findViewById(R.id.chat_follow_alert_follow);
        this.closeButton = findViewById(R.id.chat_follow_alert_close);
        this.followButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                follow();
            }
        });
        this.closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        setVisibility(GONE);
    }

    /** Shows the bar for the other user of the chat; from is the statistics source of the chat. */
    public void bind(ChatUser user, String from) {
        this.chatUser = user;
        this.from = from;
        refresh();
    }

    /** Shows or hides the bar for the current follow state of the user. */
    void refresh() {
        if (this.followPending) {
            return;
        }
        ChatUser user = this.chatUser;
        boolean show = user != null && LoginHelper.isLogined() && user.userId() != LoginHelper.getUserId()
                && !user.isFollow() && !FollowManager2.getInstance().isFollowing(user.userId())
                && !closedUsers.contains(user.userId());
        if (show) {
            this.textView.setText(getContext().getString(R.string.personal_chat_dialog_follow_alert_text, user.nickname()));
            this.followButton.setText(R.string.personal_chat_dialog_follow_alert_follow);
            this.followButton.setEnabled(true);
        }
        setVisibility(show ? VISIBLE : GONE);
    }

    void follow() {
        if (this.chatUser == null) {
            return;
        }
        this.followPending = true;
        this.followButton.setEnabled(false);
        final FollowAlertCallback callback = new FollowAlertCallback(this);
        FollowManager2.getInstance().follow(this.chatUser.userId(), true, new PaymentBaseItem.ActionCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(ChatMessage.create(-1, message));
            }
        });
    }

    void close() {
        this.handler.removeMessages(1000);
        this.followPending = false;
        if (this.chatUser != null) {
            closedUsers.add(this.chatUser.userId());
        }
        setVisibility(GONE);
    }

    /** A follow from the bar failed: the bar stays, and the user is told. */
    static void onFollowFailed(ChatDialogFollowAlertView view) {
        view.followPending = false;
        XLToast.showToast(view.getContext().getString(R.string.personal_chat_dialog_follow_alert_failed));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        FollowManager2.getInstance().addListener(this.refreshListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FollowManager2.getInstance().removeListener(this.refreshListener);
        this.handler.removeCallbacksAndMessages(null);
    }
}
