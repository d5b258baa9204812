package com.cyvolio.downloadprovider.download.recyclebin;

import android.view.View;

/** The title bar's back button closes the recycle bin. */
final class TitleBackClickListener implements View.OnClickListener {
    final RecycleTasksActivity activity;

    TitleBackClickListener(RecycleTasksActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
