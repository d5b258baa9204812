package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.realname.LoginChecker;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.personal.liked.LikeContentActivity;
import com.cyvolio.downloadprovider.personal.playrecord.PlayRecordActivity;
import com.cyvolio.downloadprovider.personal.user.HelpFeedBackActivity;

/**
 * The action row of the user center: play history, likes, publish and help.
 * Likes and publishing need a signed-in user; publishing also needs the real-name check.
 */
public final class ActionCardHolder extends BaseCardViewHolder {
    final FragmentActivity activity;

    public ActionCardHolder(View view, FragmentActivity activity) {
        super(view);
        this.activity = activity;
        view.findViewById(R.id.action_first).setOnClickListener(new FirstActionClickListener(this));
        view.findViewById(R.id.action_second).setOnClickListener(new SecondActionClickListener(this));
        view.findViewById(R.id.action_third).setOnClickListener(new ThirdActionClickListener(this));
        view.findViewById(R.id.action_fourth).setOnClickListener(new FourthActionClickListener(this));
    }

    @Override
    public final void bind(Object obj) {
    }

    static void handleFirstAction(ActionCardHolder holder) {
        PlayRecordActivity.start(holder.itemView.getContext(), "per_cl");
    }

    static void handleSecondAction(ActionCardHolder holder) {
        if (LoginHelper.isLoggedIn()) {
            LikeContentActivity.start(holder.itemView.getContext());
            return;
        }
        LoginHelper.getInstance().startLogin(holder.itemView.getContext(), new LoginStateListener(holder), LoginFrom.PERSONAL_FOLLOW, null);
    }

    static void handleThirdAction(ActionCardHolder holder) {
        LoginChecker.getInstance().checkAuth(holder.itemView.getContext(), "publish", new PublishPickCallback(holder));
    }

    static void handleFourthAction(ActionCardHolder holder) {
        HelpFeedBackActivity.start(holder.itemView.getContext(), "per_cl");
    }
}
