/*
 * Tab strip for the topic screen; it sets the two tab titles by position.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;

public class MoreTopicTabLayout extends CommonTabLayout {
    public MoreTopicTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreTopicTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Position 0 gets the chosen_topic string and 1 gets my_topic, matching the two pager pages.
     * Any other position keeps the layout's default text.
     */
    @Override
    public final void bindTabView(int position, TextView titleTextView) {
        switch (position) {
            case 0:
                titleTextView.setText(R.string.chosen_topic);
                break;
            case 1:
                titleTextView.setText(R.string.my_topic);
                break;
        }
    }
}
