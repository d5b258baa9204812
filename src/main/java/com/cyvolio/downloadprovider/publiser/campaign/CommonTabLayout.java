/*
 * Base tab strip that gives each tab an inflated title view and colours the titles by selection.
 * initTabs sets the indicator and tab width, inflates the title layout into every tab that has no
 * custom view yet, and passes each title view to the subclass's bindTabView for its text. It then
 * marks tab 0 as selected. selectTab recolours only tabs that carry a custom view, so titles
 * change colour only after initTabs has installed them.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.common.commonview.tablayout.TabLayout;
import com.cyvolio.downloadprovider.lite.R;

public abstract class CommonTabLayout extends TabLayout {
    /**
     * Called from initTabs for each newly decorated tab, with that tab's index; subclasses set the
     * title text here.
     */
    public abstract void bindTabView(int position, TextView titleTextView);

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void initTabs() {
        setIndicatorDrawable(getResources().getDrawable(R.drawable.common_600_round_btn_blue_20_normal));
        // Tab width is half the dimension resource, so a 240px dimension gives 120px tabs.
        setTabWidth(((int) getResources().getDimension(R.dimen.common_tab_layout_width)) / 2);
        int tabCount = getTabCount();
        for (int position = 0; position < tabCount; position++) {
            TabLayout.Tab tab = getTabAt(position);
            // Tabs that already carry a custom view are skipped, so a second call does not inflate
            // or bind them again. selectTab(0) still runs.
            if (tab != null && tab.getCustomView() == null) {
                View customView = LayoutInflater.from(getContext()).inflate(R.layout.common_tab_layout_custom_view, null);
                // -1 is MATCH_PARENT for both width and height, so the title view fills the whole
                // tab.
                customView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                tab.setCustomView(customView);
                bindTabView(position, (TextView) customView.findViewById(R.id.tab_title));
            }
        }
        selectTab(0);
    }

    public final void selectTab(int position) {
        int tabCount = getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = getTabAt(i);
            if (!(tab == null || tab.getCustomView() == null)) {
                TextView customView = (TextView) tab.getCustomView().findViewById(R.id.tab_title);
                // Only the tab at position gets the first colour and every other decorated tab
                // gets the second. An out-of-range position leaves all titles in the second
                // colour.
                if (position == i) {
                    customView.setTextColor(getResources().getColor(R.color.more_topic_tab_layout_title));
                } else {
                    customView.setTextColor(getResources().getColor(R.color.common_tab_checked_color));
                }
            }
        }
    }
}
