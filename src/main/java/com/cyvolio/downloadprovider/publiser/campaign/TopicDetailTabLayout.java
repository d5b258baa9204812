/*
 * Labels the tabs of a tab strip by position: the first two tabs get fixed text, and any other tab
 * keeps whatever text the base layout gave it.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TopicDetailTabLayout extends CommonTabLayout {

    public TopicDetailTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicDetailTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void bindTabView(int position, TextView tab) {
        // Positions are zero-based, so only the first and second tabs are labelled here.
        switch (position) {
            case 0:
                tab.setText("广场");
                break;
            case 1:
                tab.setText("精选");
                break;
            default:
                break;
        }
    }
}
