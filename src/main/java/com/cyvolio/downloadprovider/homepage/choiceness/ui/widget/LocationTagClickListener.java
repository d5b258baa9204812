/*
 * Opens the topic detail screen for a location tag shown in VideoTagView, passing the value 3, the
 * location's id and name, and the view's from value.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.widget;

import android.view.View;

import com.cyvolio.downloadprovider.publiser.campaign.TopicDetailActivity;
import com.cyvolio.downloadprovider.shortvideo.entity.LocationInfo;

final class LocationTagClickListener implements View.OnClickListener {
    final VideoTagView videoTagView;
    final LocationInfo locationInfo;

    LocationTagClickListener(VideoTagView view, LocationInfo info) {
        videoTagView = view;
        locationInfo = info;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens when the location has no id or it equals the location the view is
        // already showing; a null currentLocationId counts as different. locationInfo must not be
        // null.
        if (locationInfo.id != null && !locationInfo.id.equals(videoTagView.currentLocationId)) {
            TopicDetailActivity.start(view.getContext(), 3, locationInfo.id, locationInfo.name, videoTagView.from);
        }
    }
}
