/*
 * Shows the popup for a user who has used up their team speed jumps. On each show it reads the
 * team config from the shared manager and puts the full team size in the title. It picks the
 * subtitle and action label by VIP level, and fills the base dialog's info container with a grid
 * of daily jump counts per user type. The action button leads users below super VIP to payment,
 * then closes the dialog.
 */
package com.cyvolio.downloadprovider.download.speed.team.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedManager;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.ui.recycler.BaseViewHolder;
import com.cyvolio.downloadprovider.member.payment.ui.recycler.HeaderFooterAdapter;
import com.cyvolio.downloadprovider.xlui.recyclerview.divider.GridDividerDecoration;
import com.cyvolio.vip.speed.team.CopywritingConfig;

import java.util.ArrayList;
import java.util.List;

public final class TeamSpeedCutLineDialog extends TeamSpeedBaseDialog {

    public TeamSpeedCutLineDialog(Context context) {
        super(context);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Width is the screen width minus 20 dp on each side; for example a 1080 px screen at
        // density 3 gives 1080 - 60 * 2 = 960 px.
        lp.width = ScreenUtil.getScreenWidth() - DensityUtil.dip2px(20.0F) * 2;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // Touches outside the window do not close it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public final void show() {
        // A null config skips both the title and the grid, but the subtitle and action button are
        // still set.
        CopywritingConfig copy = TeamSpeedManager.InstanceHolder.getInstance().getTeamConfig();
        if (copy != null) {
            setMainTitle(mCtx.getString(R.string.team_speed_max_count, copy.fullTeam));
        }
        // Super VIP is tested before VIP, so a super VIP user gets the third message even if isVip
        // also returns true.
        String tip = PaymentChecker.isSuperVip() ? mCtx.getString(R.string.team_speed_jump_times_out_3) :
                PaymentChecker.isVip() ? mCtx.getString(R.string.team_speed_jump_times_out_2) :
                        mCtx.getString(R.string.team_speed_jump_times_out_1);
        setSubTitle(tip);
        String action = PaymentChecker.isSuperVip() ? mCtx.getString(R.string.team_speed_i_know) :
                PaymentChecker.isVip() ? mCtx.getString(R.string.team_speed_upgrade_svip) :
                        mCtx.getString(R.string.team_speed_open_vip);
        setActionButton(action, new OpenVipClickListener(this));
        RecyclerView recyclerView = null;
        if (copy != null) {
            // The eight cells fill the four column grid row by row: a header and the super VIP,
            // VIP and normal user labels, then a header and the daily counts in the same order.
            List<String> times = null;
            if (copy != null) {
                times = new ArrayList<>();
                times.add(mCtx.getString(R.string.team_speed_user_tip));
                times.add(mCtx.getString(R.string.team_speed_super_vip_user));
                times.add(mCtx.getString(R.string.team_speed_vip_user));
                times.add(mCtx.getString(R.string.team_speed_normal_user));
                times.add(mCtx.getString(R.string.team_speed_cut_line_day_times_tip));
                times.add(mCtx.getString(R.string.team_speed_cut_line_day_times, copy.chaojiTimes));
                times.add(mCtx.getString(R.string.team_speed_cut_line_day_times, copy.baijinTimes));
                times.add(mCtx.getString(R.string.team_speed_cut_line_day_times, copy.putongTimes));
            }
            if (times != null && !times.isEmpty()) {
                recyclerView = new RecyclerView(mCtx);
                recyclerView.setBackground(mCtx.getResources().getDrawable(R.drawable.team_speed_cut_line_times_bg));
                recyclerView.setLayoutManager(new GridLayoutManager(mCtx, 4));
                recyclerView.addItemDecoration(new GridDividerDecoration(mCtx));
                CutLineAdapter adapter = new CutLineAdapter(mCtx);
                adapter.addData(times);
                recyclerView.setAdapter(adapter);

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = lp.rightMargin = DensityUtil.dip2px(19.0F);

                // Clearing first keeps repeated show calls from stacking a new grid on top of the
                // old one.
                infoContainer.removeAllViews();
                infoContainer.addView(recyclerView, lp);
                infoContainer.setVisibility(View.VISIBLE);
            }
        }
        // Below super VIP the button gets the yellow background to go with its payment label;
        // super VIP keeps the layout's default.
        if (!PaymentChecker.isSuperVip()) {
            actionButton.setBackgroundResource(R.drawable.team_speed_dlg_action_yellow_bg);
        }
        // super.show runs last so the window appears with every view already filled.
        super.show();
    }

    /**
     * Adapter for the grid: every item uses one view type and one cell layout, and each String
     * passed to addData fills one cell.
     */
    static final class CutLineAdapter extends HeaderFooterAdapter {

        public CutLineAdapter(Context context) {
            super(context);
        }

        @Override
        public final int getDataItemViewType(int position) {
            return 0;
        }

        @Override
        public final BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return new TeamSpeedCutLineDialog.CutLineViewHolder(LayoutInflater.from(context).inflate(R.layout.team_speed_cut_line_times_item, null));
        }

        @Override
        public final void bindDataViewHolder(BaseViewHolder viewHolder, Object data, int position) {
            // Assumes the holder came from createDataViewHolder and the data is a String, as show
            // supplies; any other type throws ClassCastException.
            TeamSpeedCutLineDialog.CutLineViewHolder holder = (TeamSpeedCutLineDialog.CutLineViewHolder) viewHolder;
            String item = (String) data;
            holder.titleView.setText(item);
            // Positions 0 and 4 are the header cells of the two grid rows
            if (position == 0 || position == 4) {
                holder.titleView.setTextColor(Color.parseColor("#949BA5"));
            } else {
                holder.titleView.setTextColor(Color.parseColor("#50555E"));
            }
        }
    }

    /**
     * Holds a grid cell's text view, looked up once when the holder is created.
     */
    protected static final class CutLineViewHolder extends BaseViewHolder {

        private TextView titleView;

        public CutLineViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.team_speed_cut_line_times_tv);
        }
    }
}
