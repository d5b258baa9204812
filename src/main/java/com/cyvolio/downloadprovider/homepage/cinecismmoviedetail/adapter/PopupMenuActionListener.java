/*
 * Turns message ids from the comment menu into stat reports: 1001 reports delete, 1002 close and
 * 1003 confirm. It is installed once, when AdapterActionCallback first creates the menu, and
 * serves every comment after that.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.adapter;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismStatReporter;
import com.cyvolio.downloadprovider.shortvideo.videodetail.CommentDialog2;

final class PopupMenuActionListener implements CommentDialog2.MenuActionListener {
    final CinecismMovieDetailAdapter adapter;

    PopupMenuActionListener(CinecismMovieDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onMenuAction(int msgId) {
        // Any other id is ignored.
        switch (msgId) {

            case 1002:
                CinecismStatReporter.reportDeleteFloatClick("close");
                break;
            case 1001:
                CinecismStatReporter.reportDeleteFloatClick("delete");
                break;
            case 1003:
                CinecismStatReporter.reportDeleteFloatClick("confirm");
                break;
        }
    }
}
