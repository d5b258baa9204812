/*
 * Shows the full width team speed guide popup with an animated WebP icon. The constructor decodes
 * a raw WebP resource into a drawable with a loop count of two. It then wires the action button to
 * the caller's listener and the close icon to dismiss, and sizes the window. show starts the
 * animation and dismiss stops it, so the animation runs only while the dialog is up.
 */
package com.cyvolio.downloadprovider.download.speed.team.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.facebook.animated.webp.WebPImage;
import com.michael.corelib.io.IoUtils;

import java.io.IOException;
import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.common.dialog.XLBaseDialog;
import com.cyvolio.common.drawable.AnimatedWebpDrawable;
import com.cyvolio.common.drawable.WebpAnimationBackend;
import com.cyvolio.downloadprovider.ad.R;

public final class TeamSpeedGuideDialog extends XLBaseDialog {

    /**
     * Stays null when reading the WebP resource throws IOException, so show and dismiss check it
     * before use.
     */
    private AnimatedWebpDrawable drawable;

    public TeamSpeedGuideDialog(Context context, View.OnClickListener clickListener) {
        super(context, R.style.ThunderTheme_Dialog);
        View view = LayoutInflater.from(mCtx)
                .inflate(com.cyvolio.downloadprovider.lite.R.layout.team_speed_guide_dlg, null);
        ImageView iconView = (ImageView) view.findViewById(com.cyvolio.downloadprovider.lite.R.id.team_speed_dlg_iv);
        try {
            // The whole raw resource is read into bytes and decoded in one step.
            WebPImage webPImage = WebPImage.create(IoUtils.readAllBytesAndClose(getContext().getResources()
                    .openRawResource(com.cyvolio.downloadprovider.lite.R.raw.team_speed_guide)));
            drawable = new AnimatedWebpDrawable(new WebpAnimationBackend(webPImage));
            drawable.loopCount = 2;
            iconView.setImageDrawable(drawable);
        } catch (IOException e) {
            // An unreadable resource leaves the icon empty; the dialog still works.
        }

        View actionBtn = view.findViewById(com.cyvolio.downloadprovider.lite.R.id.team_speed_dlg_action_btn);
        GuideActionClickListener actionClickListener = new GuideActionClickListener(this, clickListener);
        actionBtn.setOnClickListener(actionClickListener);
        View closeBtn = view.findViewById(com.cyvolio.downloadprovider.lite.R.id.team_speed_close_iv);
        GuideCloseClickListener closeClickListener = new GuideCloseClickListener(this);
        closeBtn.setOnClickListener(closeClickListener);

        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Unlike the base dialogs, it takes the full screen width with no side margin.
        lp.width = ScreenUtil.getScreenWidth();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        setCanceledOnTouchOutside(false);
    }

    @Override
    public final void dismiss() {
        // Stops before super.dismiss so the animation does not keep running after the dialog is
        // gone.
        if (drawable != null) {
            drawable.stop();
        }
        super.dismiss();
    }

    @Override
    public final void show() {
        // Returning early keeps a second show call from restarting the animation of a dialog that
        // is already visible.
        if (isShowing()) {
            return;
        }
        if (drawable != null) {
            drawable.start();
        }
        super.show();
    }
}
