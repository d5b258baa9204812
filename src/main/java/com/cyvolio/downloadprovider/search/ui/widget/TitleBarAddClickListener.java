/*
 * Handles a tap on the title bar's add control by opening the create-task popup through
 * HomeTitleBar and then reporting a "home_top_add_click" event.
 */
package com.cyvolio.downloadprovider.search.ui.widget;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.HomepageStatReporter;

final class TitleBarAddClickListener implements View.OnClickListener {
    final HomeTitleBar titleBar;

    TitleBarAddClickListener(HomeTitleBar homeTitleBar) {
        this.titleBar = homeTitleBar;
    }

    @Override
    public final void onClick(View v) {
        HomeTitleBar.showCreateTaskPopup(this.titleBar);
        HomepageStatReporter.report("home_top_add_click");
    }
}
