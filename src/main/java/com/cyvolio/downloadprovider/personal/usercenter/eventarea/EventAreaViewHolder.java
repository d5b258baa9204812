/*
 * Holds the views of one event row. bind fills them from an EventsItemVO, loads its icon, reports
 * that the event was shown and attaches a click listener tied to that item.
 */
package com.cyvolio.downloadprovider.personal.usercenter.eventarea;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.database.model.EventsItemVO;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.usercenter.UserCenterReport;
import com.cyvolio.downloadprovider.personal.usercenter.util.IconLoader;
import com.cyvolio.downloadprovider.search.ui.adapter.RecyclerBaseViewHolder;

public final class EventAreaViewHolder extends RecyclerBaseViewHolder {
    /**
     * Field initializers run after the super constructor, so itemView is already set when the
     * context is read here.
     */
    Context context = this.itemView.getContext();
    private RelativeLayout rl_event_area;
    private TextView tv_user_center_feed_back;
    private TextView user_center_attach_title;
    private ImageView user_center_event_area_icon;

    EventAreaViewHolder(View view) {
        super(view);
        this.rl_event_area = (RelativeLayout) view.findViewById(R.id.rl_event_area);
        this.user_center_event_area_icon = (ImageView) view.findViewById(R.id.event_area_icon);
        this.tv_user_center_feed_back = (TextView) view.findViewById(R.id.user_center_feed_back_tv);
        this.user_center_attach_title = (TextView) view.findViewById(R.id.attach_title);
    }

    @Override
    public final void bind(Object obj) {
        // A null or non-EventsItemVO argument changes nothing, so a recycled row keeps whatever it
        // last showed.
        if (obj != null && (obj instanceof EventsItemVO)) {
            EventsItemVO eventsItemVO = (EventsItemVO) obj;
            this.tv_user_center_feed_back.setText(eventsItemVO.title);
            IconLoader.loadIcon(eventsItemVO.iconUrl, this.user_center_event_area_icon, eventsItemVO.defaultIcon);
            TextView textView = this.user_center_attach_title;
            // A null attachTitle is shown as empty text so a recycled row does not keep the
            // previous item's subtitle.
            textView.setText(eventsItemVO.attachTitle == null ? "" : eventsItemVO.attachTitle);
            // The show event is reported on every bind, so a row scrolled back into view and
            // rebound is reported again.
            UserCenterReport.reportEventShow(eventsItemVO.title, getLayoutPosition(), "");
            // A new listener replaces the previous one each bind, so clicks always act on the item
            // bound last.
            this.rl_event_area.setOnClickListener(new EventAreaClickListener(this, eventsItemVO));
        }
    }
}
