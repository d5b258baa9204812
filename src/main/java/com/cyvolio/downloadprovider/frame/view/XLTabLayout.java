package com.cyvolio.downloadprovider.frame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom tab bar: a row of XLTabView, one selected at a time. Clicking another tab tells the
 * OnTabChangeListener (or selects it when there is none); clicking the selected tab again only
 * tells the tab.
 */
public class XLTabLayout extends LinearLayout {
    private final List<XLTabView> tabs = new ArrayList<XLTabView>();
    private XLTabView currentTab;
    private OnTabChangeListener onTabChangeListener;

    public interface OnTabChangeListener {
        void onTabChanged(XLTabView xlTabView);
    }

    public XLTabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public XLTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.onTabChangeListener = listener;
    }

    public void addTab(final XLTabView tabView) {
        tabs.add(tabView);
        addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tabView.onTabClick();
                if (tabView == currentTab) {
                    return;
                }
                // The listener switches the page and selects the tab itself (setCurrentTag), so
                // it still sees the old tab as current.
                if (onTabChangeListener != null) {
                    onTabChangeListener.onTabChanged(tabView);
                } else {
                    select(tabView);
                }
            }
        });
    }

    /**
     * The tab's own selection (animation, title) plus the selected state of its views, so that
     * selector drawables follow.
     */
    private void select(XLTabView tabView) {
        if (currentTab != null) {
            currentTab.setSelection(false);
            currentTab.setSelected(false);
        }
        currentTab = tabView;
        tabView.setSelection(true);
        tabView.setSelected(true);
    }

    /**
     * Selects the tab of this tag without telling the listener. Returns false for an unknown tag.
     */
    public boolean setCurrentTag(String tag) {
        XLTabView tabView = getTab(tag);
        if (tabView == null) {
            return false;
        }
        if (tabView != currentTab) {
            select(tabView);
        }
        return true;
    }

    public String getCurrentTag() {
        return currentTab == null ? null : currentTab.getTabTag();
    }

    public XLTabView getTab(String tag) {
        for (XLTabView tabView : tabs) {
            if (tag != null && tag.equals(tabView.getTabTag())) {
                return tabView;
            }
        }
        return null;
    }
}
