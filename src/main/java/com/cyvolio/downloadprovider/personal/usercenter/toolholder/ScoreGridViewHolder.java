package com.cyvolio.downloadprovider.personal.usercenter.toolholder;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.personal.UserCenterFragment;
import com.cyvolio.downloadprovider.personal.usercenter.ToolStateManager;
import com.cyvolio.downloadprovider.personal.usercenter.UserCenterReport;
import com.cyvolio.downloadprovider.personal.usercenter.grid.GridItem;
import com.cyvolio.downloadprovider.personal.usercenter.score.ScoreApi;
import com.cyvolio.downloadprovider.personal.usercenter.score.ScoreInfo;
import com.cyvolio.downloadprovider.personal.usercenter.score.SignInfo;

import java.util.List;

/**
 * The score cell: shows the signed state and the score not yet received; a tap signs in for
 * today (signed-in users only) and then reloads the pending score.
 */
public final class ScoreGridViewHolder extends UserCenterViewHolder implements View.OnClickListener {
    private final FragmentActivity activity;
    private final UserCenterFragment fragment;
    private final List<GridItem> items;
    private final TextView titleView;
    private final TextView scoreView;
    final ScoreApi scoreApi = new ScoreApi();

    public ScoreGridViewHolder(View view, FragmentActivity activity, UserCenterFragment fragment, List<GridItem> items) {
        super(view, activity);
        this.activity = activity;
        this.fragment = fragment;
        this.items = items;
        this.titleView = (TextView) view.findViewById(R.id.user_grid_title);
        this.scoreView = (TextView) view.findViewById(R.id.user_grid_score);
        view.setOnClickListener(this);
    }

    @Override
    public final void bindData(GridItem gridItem) {
        this.item = gridItem;
        this.titleView.setText(gridItem.title);
        showScore();
    }

    final void showScore() {
        if (!LoginHelper.isLoggedIn()) {
            this.scoreView.setText(R.string.user_center_score_login);
            return;
        }
        if (!ToolStateManager.getInstance().isSignedToday()) {
            this.scoreView.setText(R.string.user_center_score_sign);
            return;
        }
        int pending = ToolStateManager.getInstance().getInt("key_user_total_not_receive_score" + LoginHelper.getUserId(), 0);
        this.scoreView.setText(String.valueOf(pending));
    }

    @Override
    public final void onClick(View view) {
        if (this.item == null) {
            return;
        }
        UserCenterReport.reportToolClick(this.item.key, false, getLayoutPosition(), this.item.title);
        if (!LoginHelper.isLoggedIn()) {
            LoginHelper.getInstance().startLogin(this.activity, null, null, null);
            return;
        }
        this.scoreApi.sign(new ScoreApi.SignListener() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onSuccess(SignInfo signInfo) {
                scoreApi.score(new ScoreApi.ScoreListener() {
                    @Override
                    public void onFailed() {
                    }

                    @Override
                    public void onSuccess(ScoreInfo scoreInfo) {
                        rootView.post(new Runnable() {
                            @Override
                            public void run() {
                                showScore();
                            }
                        });
                    }
                });
            }
        });
    }
}
