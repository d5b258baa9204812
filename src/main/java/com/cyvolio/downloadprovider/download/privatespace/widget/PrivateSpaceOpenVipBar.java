/*
 * Banner that prompts the user to open VIP. It wires its action and close controls to the two
 * listener classes in this package, and it exposes the tip text view for callers to fill in.
 */
package com.cyvolio.downloadprovider.download.privatespace.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;

public class PrivateSpaceOpenVipBar extends RelativeLayout {
    public static int sInstanceCount;
    /**
     * Assigned in onFinishInflate, so it is null until the layout has been inflated.
     */
    public TextView tipView;

    public PrivateSpaceOpenVipBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PrivateSpaceOpenVipBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.tipView = (TextView) findViewById(R.id.private_space_open_vip_tip_tv);
        findViewById(R.id.private_space_open_vip_action_tv).setOnClickListener(new OpenVipActionListener(this));
        findViewById(R.id.private_space_open_vip_close_tv).setOnClickListener(new CloseVipListener(this));
        // The banner starts out hidden (GONE) and must be shown explicitly by whoever uses it.
        setVisibility(8);
    }
}
