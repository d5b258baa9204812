/*
 * Tab strip for the share dialog that labels its two tabs as download sharing and URL sharing.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyvolio.downloadprovider.publiser.campaign.CommonTabLayout;

public class MessageTabLayout extends CommonTabLayout {
    public MessageTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void bindTabView(int position, TextView tabView) {
        switch (position) {
            case 0:
                tabView.setText("下载分享");
                break;
            case 1:
                tabView.setText("网址分享");
                break;
        }
    }
}
