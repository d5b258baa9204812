/*
 * Opens the picture preview for a cover card's single image and reports a "pic" click in the
 * common style. The review is read from the holder at tap time, so it reflects the latest bind.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.content.Context;
import android.view.View;

import com.cyvolio.downloadprovider.homepage.cinecism.data.CinecismInfo;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismReport;
import com.cyvolio.downloadprovider.homepage.newcinecism.SimplePreviewActivity;

final class CoverClickListener implements View.OnClickListener {
    final CoverViewHolder holder;

    CoverClickListener(CoverViewHolder coverViewHolder) {
        this.holder = coverViewHolder;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.holder.itemView.getContext();
        CinecismInfo cinecismInfo = this.holder.info;
        // 3 is the cover layout type, as passed by CoverViewHolder, and 0 is the index of its only
        // image.
        SimplePreviewActivity.start(context, "filmlib_tab_pic_view", 3, cinecismInfo, 0);
        CinecismReport.reportFieldClick(cinecismInfo.id, cinecismInfo.description, cinecismInfo.movieName, "filmlib", "pic", "common", "", "", false, CinecismReport.getReportIndex());
    }
}
