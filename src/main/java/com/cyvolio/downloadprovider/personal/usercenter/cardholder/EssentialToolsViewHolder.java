/*
 * Shows the essential-tools card: a four-column grid holding up to the first four tools from
 * UserGridManager, plus a red dot and a learn-more text and arrow. The dot is shown only while
 * some grid has a red dot and the stored flag under redPointKey is unset. Tapping the text or
 * arrow opens the full tools screen, sets that flag so later binds keep the dot hidden, hides the
 * dot at once and reports the click.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.UserCenterFragment;
import com.cyvolio.downloadprovider.personal.usercenter.UserCenterEssentialToolsActivity;
import com.cyvolio.downloadprovider.personal.usercenter.UserCenterReport;
import com.cyvolio.downloadprovider.personal.usercenter.grid.GridItemDecoration;
import com.cyvolio.downloadprovider.personal.usercenter.grid.UserGridManager;
import com.cyvolio.downloadprovider.personal.usercenter.adapter.UserCenterAdapter;
import com.cyvolio.downloadprovider.util.prefs.InitPrefs;

import java.util.ArrayList;

public final class EssentialToolsViewHolder extends BaseCardViewHolder implements View.OnClickListener {
    private UserCenterFragment fragment;
    private FragmentActivity activity;
    /**
     * Preference key read in bind and written in onClick; once it holds true, the red dot stays
     * gone.
     */
    private final String redPointKey = "essential_tools_red_point";
    private ImageView redPointView;
    private UserCenterAdapter adapter;
    private RecyclerView gridView;
    private TextView learnMoreText;
    private ImageView learnMoreArrow;

    public EssentialToolsViewHolder(View view, FragmentActivity fragmentActivity, UserCenterFragment userCenterFragment) {
        super(view);
        this.fragment = userCenterFragment;
        this.activity = fragmentActivity;
        this.gridView = (RecyclerView) view.findViewById(R.id.user_center_grid_rey);
        this.learnMoreText = (TextView) view.findViewById(R.id.learn_more_tv);
        this.redPointView = (ImageView) view.findViewById(R.id.iv_essential_tools_red_point);
        this.learnMoreArrow = (ImageView) view.findViewById(R.id.learn_more_arrow);
        // Four columns match the four-item cap applied in bind, so the shown tools fit one row.
        this.gridView.setLayoutManager(new GridLayoutManager(this.activity, 4));
        this.gridView.addItemDecoration(new GridItemDecoration());
        this.adapter = new UserCenterAdapter(this.activity, this.fragment);
        this.gridView.setAdapter(this.adapter);
        this.learnMoreText.setOnClickListener(this);
        this.learnMoreArrow.setOnClickListener(this);
    }

    @Override
    public final void bind(Object obj) {
        UserCenterAdapter userCenterAdapter = this.adapter;
        // The list is cut to the first min(size, 4) grids: 7 grids give items 0 to 3, 2 grids give
        // both, and none gives an empty list. Copying the subList view into a new ArrayList keeps
        // the adapter's list apart from later changes to mGrids.
        UserGridManager instance = UserGridManager.getInstance();
        // Show at most the first four tools
        userCenterAdapter.setItems(new ArrayList<>(instance.mGrids.subList(0, instance.mGrids.size() <= 4 ? instance.mGrids.size() : 4)));
        if (!UserGridManager.getInstance().hasRedDotGrid() || InitPrefs.getBoolean(this.itemView.getContext(), this.redPointKey)) {
            this.redPointView.setVisibility(8);
        } else {
            this.redPointView.setVisibility(0);
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.learn_more_arrow:
            case R.id.learn_more_tv:
                UserCenterEssentialToolsActivity.start(this.activity);
                InitPrefs.setBoolean(this.itemView.getContext(), this.redPointKey, true);
                this.redPointView.setVisibility(8);
                UserCenterReport.reportToolClick("more", UserGridManager.getInstance().hasRedDotGrid(), 2, "查看更多");
                return;
            default:
                return;
        }
    }
}
