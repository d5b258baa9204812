/*
 * Builds the shared team speed popup. The constructor inflates one layout, finds its icon, titles,
 * info container, action button and check text, wires the close icon to dismiss, and sets the
 * content view. Subclasses fill these parts before calling show. Each setter hides its view when
 * given null or empty text.
 */
package com.cyvolio.downloadprovider.download.speed.team.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.dialog.XLBaseDialog;
import com.cyvolio.downloadprovider.ad.R;

public class TeamSpeedBaseDialog extends XLBaseDialog {

    private final TextView mainTitleView;
    /**
     * Left package visible so subclasses can restyle it, as the cut line dialog swaps its
     * background.
     */
    final Button actionButton;
    private final ImageView iconView;
    private final TextView subTitleView;
    final FrameLayout infoContainer;
    /**
     * Public because CheckClickListener reads and flips its selected state as a check mark.
     */
    public final TextView checkView;

    public TeamSpeedBaseDialog(Context context) {
        super(context, R.style.ThunderTheme_Dialog);
        // mCtx comes from the parent dialog, so super must run first; the layout comes from the
        // lite package's resources while the theme comes from the ad package's.
        View view = LayoutInflater.from(mCtx)
                .inflate(com.cyvolio.downloadprovider.lite.R.layout.team_speed_base_dlg, null);
        iconView = (ImageView) view.findViewById(com.cyvolio.downloadprovider.lite.R.id.team_speed_dlg_iv);
        mainTitleView = (TextView) view.findViewById(com.cyvolio.downloadprovider.lite.R.id.team_speed_dlg_main_title);
        subTitleView = (TextView) view.findViewById(com.cyvolio.downloadprovider.lite.R.id.team_speed_dlg_sub_title);
        infoContainer = (FrameLayout) view.findViewById(com.cyvolio.downloadprovider.lite.R.id.team_speed_dlg_info_container);
        actionButton = (Button) view.findViewById(com.cyvolio.downloadprovider.lite.R.id.team_speed_dlg_action_btn);
        checkView = (TextView) view.findViewById(com.cyvolio.downloadprovider.lite.R.id.team_speed_dlg_check_tv);
        View closeIv = view.findViewById(com.cyvolio.downloadprovider.lite.R.id.team_speed_dlg_cancel_iv);
        DismissClickListener dismissClickListener = new DismissClickListener(this);
        closeIv.setOnClickListener(dismissClickListener);
        setContentView(view);
    }

    public final void setMainTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            mainTitleView.setVisibility(View.GONE);
        } else {
            mainTitleView.setVisibility(View.VISIBLE);
            mainTitleView.setText(title);
        }
    }

    public final void setSubTitle(String tip) {
        if (TextUtils.isEmpty(tip)) {
            subTitleView.setVisibility(View.GONE);
        } else {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(tip);
        }
    }

    public final void setActionButton(String action, View.OnClickListener clickListener) {
        if (TextUtils.isEmpty(action)) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(action);
        }
        // The listener is set even when the button is hidden, so a later call replaces any earlier
        // listener and passing null clears it.
        actionButton.setOnClickListener(clickListener);
    }
}
