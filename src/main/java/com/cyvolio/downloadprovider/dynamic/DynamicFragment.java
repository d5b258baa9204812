package com.cyvolio.downloadprovider.dynamic;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.frame.BasePageFragment;
import com.cyvolio.downloadprovider.homepage.follow.ui.FollowTabFragment;
import com.cyvolio.downloadprovider.lite.R;

/**
 * The page of the "dynamic" main tab: the posts of followed users (the follow tab). Showing it marks
 * the new posts as read.
 */
public class DynamicFragment extends BasePageFragment {
    private FrameLayout rootView;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = new FrameLayout(inflater.getContext());
            rootView.setId(R.id.dynamic_follow_container);
            FragmentManager fm = getChildFragmentManager();
            Fragment follow = fm.findFragmentById(R.id.dynamic_follow_container);
            if (follow == null) {
                fm.beginTransaction().add(R.id.dynamic_follow_container, new FollowTabFragment()).commitAllowingStateLoss();
            }
        }
        return rootView;
    }

    @Override
    public void onUserVisible(boolean isFirstVisit, boolean isFromMainTabSwitch) {
        super.onUserVisible(isFirstVisit, isFromMainTabSwitch);
        if (getContext() != null) {
            DynamicUnreadManager.getInstance().broadcastManager.sendBroadcast(new Intent(DynamicUnreadManager.ACTION_DYNAMIC_READ));
        }
    }
}
