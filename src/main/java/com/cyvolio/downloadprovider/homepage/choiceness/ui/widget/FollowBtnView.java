package com.cyvolio.downloadprovider.homepage.choiceness.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.homepage.follow.FollowErrorMessages;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

/**
 * "Follow" button for a publisher: enabled while the user does not follow them yet; a tap follows
 * (signing in first when needed) and disables it, and follows made elsewhere update it.
 */
public class FollowBtnView extends TextView {

    /** Told about the follow started from this button. */
    public interface FollowListener {
        default void onFollowClick() {
        }

        default void onFollowStart() {
        }

        default void onFollowSuccess() {
        }

        default void onFollowFailed(String errorCode) {
        }

        /** Where the sign-in asked for before following is reported to come from. */
        default LoginFrom getLoginFrom() {
            return LoginFrom.FOLLOW_TAB;
        }
    }

    final Context context;
    VideoUserInfo userInfo;
    FollowListener followListener;
    private final FollowListCallback followChangeListener = new FollowListCallback(this);

    public FollowBtnView(Context context) {
        this(context, null);
    }

    public FollowBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setGravity(Gravity.CENTER);
        setText("+ 关注");
        setOnClickListener(new FollowButtonClickListener(this));
    }

    public void setDrawableId(int drawableId) {
        setBackgroundResource(drawableId);
    }

    public void setFollowListener(FollowListener listener) {
        this.followListener = listener;
    }

    public void setUserInfo(VideoUserInfo info) {
        this.userInfo = info;
        boolean following = false;
        try {
            following = info != null && FollowManager2.getInstance().isFollowing(Long.parseLong(info.getUid()));
        } catch (NumberFormatException e) {
            following = false;
        }
        setEnabled(!following);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setText(enabled ? "+ 关注" : "已关注");
    }

    static void follow(FollowBtnView view, VideoUserInfo info) {
        if (info == null) {
            return;
        }
        long uid;
        try {
            uid = Long.parseLong(info.getUid());
        } catch (NumberFormatException e) {
            XLToast.showToast(FollowErrorMessages.getMessage(null));
            return;
        }
        view.setEnabled(false);
        if (view.followListener != null) {
            view.followListener.onFollowStart();
        }
        FollowManager2.getInstance().follow(uid, true, new FollowActionListener(view));
    }

    static void loginAndFollow(FollowBtnView view, VideoUserInfo info) {
        LoginHelper.getInstance().startLogin(view.getContext(), new FollowLoginCallback(view, info.getUid(), info),
                view.followListener != null ? view.followListener.getLoginFrom() : LoginFrom.FOLLOW_TAB, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        FollowManager2.getInstance().addListener(followChangeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FollowManager2.getInstance().removeListener(followChangeListener);
    }
}
