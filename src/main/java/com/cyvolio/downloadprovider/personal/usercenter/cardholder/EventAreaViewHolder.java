/*
 * Shows the event-area card: a titled vertical list of events plus a learn-more text and arrow. On
 * every call, bind builds a fresh LinearLayoutManager and EventAreaAdapter and hands them the
 * bound list. A tap on either learn-more view opens a fixed activity-list web page titled with the
 * event_area string, then reports the click with this card's layout position.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.usercenter.UserCenterReport;
import com.cyvolio.downloadprovider.personal.usercenter.eventarea.EventAreaAdapter;
import com.cyvolio.downloadprovider.web.WebLauncher;

import java.util.ArrayList;

public final class EventAreaViewHolder extends BaseCardViewHolder implements View.OnClickListener {
    private EventAreaAdapter adapter;
    /**
     * Taken from the item view at construction and reused by onClick both to launch the page and
     * to read its title.
     */
    private Context context;
    private LinearLayoutManager layoutManager;
    private TextView learnMoreText;
    private ImageView learnMoreArrow;
    private RecyclerView gridView;
    private TextView titleText;

    public EventAreaViewHolder(View view) {
        super(view);
        this.context = view.getContext();
        this.titleText = (TextView) view.findViewById(R.id.title_tv);
        this.titleText.setText(R.string.event_area);
        this.learnMoreText = (TextView) view.findViewById(R.id.learn_more_tv);
        this.learnMoreArrow = (ImageView) view.findViewById(R.id.learn_more_arrow);
        this.gridView = (RecyclerView) view.findViewById(R.id.user_center_grid_rey);
        this.learnMoreText.setOnClickListener(this);
        this.learnMoreArrow.setOnClickListener(this);
    }

    @Override
    public final void bind(Object obj) {
        // Anything that is not an ArrayList, including null, becomes null before it reaches
        // setItems.
        ArrayList arrayList = (obj == null || !(obj instanceof ArrayList)) ? null : (ArrayList) obj;
        // Both objects are replaced on each bind, so a rebind starts with a new adapter and a
        // fresh scroll state.
        this.layoutManager = new LinearLayoutManager(this.itemView.getContext());
        this.adapter = new EventAreaAdapter(this.itemView.getContext());
        this.gridView.setAdapter(this.adapter);
        this.gridView.setLayoutManager(this.layoutManager);
        this.adapter.setItems(arrayList);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.learn_more_arrow:
            case R.id.learn_more_tv:
                WebLauncher.getInstance().openWebPage(this.context, "http://m.app.example/v2/page/activity_list_v2/index.html?isOpenPromotionList=1", this.context.getString(R.string.event_area), "");
                UserCenterReport.reportEventAreaClick("more", getLayoutPosition(), "查看更多");
                return;
            default:
                return;
        }
    }
}
