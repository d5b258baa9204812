/*
 * Click listener that forwards every click on the view it is attached to into the owning
 * MemberActionView's handleClick.
 */
package com.cyvolio.downloadprovider.download.player.views.member.widget;

import android.view.View;

/**
 * 会员操作点击
 */
final class MemberActionClickListener implements android.view.View.OnClickListener {
    final MemberActionView actionView;

    MemberActionClickListener(MemberActionView view) {
        actionView = view;
    }

    @Override
    public final void onClick(View v) {
        actionView.handleClick();
    }
}
