/*
 * When the network is available, the click hides the fragment's error view and starts a refresh
 * tagged manul_pull. Offline, the click does nothing and the error view stays visible.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import android.view.View;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter;

final class RefreshClickListener implements View.OnClickListener {

    final HomeChoicenessFragment fragment;

    RefreshClickListener(HomeChoicenessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        this.fragment.errorView.setVisibility(View.GONE);
        // 触发刷新
        fragment.refresh(ChoicenessReporter.RefreshType.manul_pull);
    }
}
