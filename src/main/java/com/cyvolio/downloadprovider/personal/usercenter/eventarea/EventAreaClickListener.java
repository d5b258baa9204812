/*
 * Click handler for one event row, which reports the click with the event title and the row's
 * current position, then opens the event's url as a web page titled with the event title.
 */
package com.cyvolio.downloadprovider.personal.usercenter.eventarea;

import android.view.View;

import com.cyvolio.downloadprovider.database.model.EventsItemVO;
import com.cyvolio.downloadprovider.personal.usercenter.UserCenterReport;
import com.cyvolio.downloadprovider.web.WebLauncher;

final class EventAreaClickListener implements View.OnClickListener {
    final EventAreaViewHolder holder;
    final EventsItemVO item;

    EventAreaClickListener(EventAreaViewHolder eventAreaViewHolder, EventsItemVO eventsItemVO) {
        this.holder = eventAreaViewHolder;
        this.item = eventsItemVO;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, not bind time, so it reflects any shift in the list
        // since binding.
        UserCenterReport.reportEventClick(this.item.title, this.holder.getLayoutPosition(), "");
        WebLauncher.getInstance();
        WebLauncher.openWebPage(this.holder.context, this.item.url, this.item.title, "");
    }
}
