/*
 * Tab strip for the liked-content screen. It labels tab 0 as videos and tab 1 as film reviews.
 */
package com.cyvolio.downloadprovider.personal.liked;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyvolio.downloadprovider.publiser.campaign.CommonTabLayout;

/**
 * 类的描述: 用户个人中心我的赞顶部tab
 */

public class LikeContentTabLayout extends CommonTabLayout {

    public LikeContentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LikeContentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void bindTabView(int position, TextView tabView) {
        // Only positions 0 and 1 get text. A tab at any other position keeps whatever text its
        // view already had.
        if (position == 0) {
            tabView.setText("视频");
        } else if (position == 1) {
            tabView.setText("影评");
        }
    }

}
