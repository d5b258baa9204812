/*
 * A small label button for a player's curve feature: a centered TextView inside a FrameLayout. Its
 * text size, background, padding, selected state and text color follow the public status field and
 * the needBg flag. Clicks go to AnchorActionClickListener, which reads gcid and status, may flip
 * status and then calls refreshStyle. Code that assigns status directly must call refreshStyle
 * itself to update the look. Listener callbacks carry whatever gcid was last passed to setGcid.
 */
package com.cyvolio.downloadprovider.download.player.anchor.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.downloadprovider.lite.R;

public class AnchorActionView extends FrameLayout {
    /**
     * Starts at -1, which matches none of 1 to 4, so a click before a status is assigned goes to
     * onOptionClick.
     */
    public int status = -1;
    public String gcid;
    AnchorActionViewListener anchorListener;
    private TextView actionTextView;
    /**
     * True by default, which gives the small-text, blue-background style.
     */
    private boolean needBg = true;

    public AnchorActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorActionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        actionTextView = new TextView(context);
        int padding = DensityUtil.dpToPx(4);
        actionTextView.setPadding(padding, padding, padding, padding);
        actionTextView.setIncludeFontPadding(false);
        actionTextView.setText("曲线图");
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(actionTextView, params);
        setOnClickListener(new AnchorActionClickListener(this));
        // Called last because refreshStyle dereferences actionTextView, which exists only after
        // the lines above.
        refreshStyle();
    }

    public final void refreshStyle() {
        int dp34 = DensityUtil.dpToPx(6);
        if (needBg) {
            actionTextView.setTextSize(8);
            actionTextView.setBackgroundResource(R.drawable.vod_play_bottom_btn_blue_bg);
            // Only status 2 marks this frame as selected.
            setSelected(status == 2);
            int dp22 = DensityUtil.dpToPx(6);
            setPadding(dp22, dp34, dp22, dp34);
        } else {
            actionTextView.setTextSize(12);
            actionTextView.setBackgroundDrawable(null);

            int dp4 = DensityUtil.dpToPx(2);
            setPadding(dp4, dp34, dp4, dp34);
        }

        // Status 2 gives common_blue, status 3 gives white60, and every other status, including
        // -1, gives white.
        actionTextView.setTextColor(getContext().getResources().getColor(
                status == 2 ? com.cyvolio.common.R.color.common_blue :
                        status == 3 ? R.color.white60 : com.cyvolio.common.R.color.white));
    }

    public void setAnchorActionViewListener(AnchorActionViewListener listener) {
        this.anchorListener = listener;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    /**
     * Restyles immediately, so the flag can be changed after the view is shown.
     */
    public void setNeedBg(boolean needBg) {
        this.needBg = needBg;
        refreshStyle();
    }

    /**
     * Status 4 leads to onTryEndClick, 3 to onTryClick, 1 or 2 to onOptionToggled, and anything
     * else to onOptionClick.
     */
    public interface AnchorActionViewListener {

        void onOptionClick(String gcid);

        void onOptionToggled(String gcid, boolean isOpen);

        void onTryClick(String gcid);

        void onTryEndClick();
    }
}
