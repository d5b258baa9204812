package com.cyvolio.downloadprovider.frame.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One tab of the bottom bar (XLTabLayout). Subclasses inflate their own content in initView, which
 * each of their constructors calls, and may set unreadPointView for the red dot.
 */
public abstract class XLTabView extends FrameLayout {
    private String tabTag;
    private String title;
    protected ImageView unreadPointView;

    public XLTabView(Context context) {
        super(context);
    }

    public XLTabView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public XLTabView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    protected abstract void initView(Context context);

    public XLTabView setTabTag(String tag) {
        this.tabTag = tag;
        return this;
    }

    public String getTabTag() {
        return tabTag;
    }

    public XLTabView setTitle(String title) {
        this.title = title;
        return this;
    }

    public XLTabView setTitleColor(ColorStateList colorStateList) {
        return this;
    }

    public XLTabView setIconResource(int resId) {
        return this;
    }

    /**
     * A click on the tab (also when it is already the current one).
     */
    public void onTabClick() {
    }

    public void setSelection(boolean selected) {
        setSelected(selected);
    }

    /**
     * Shows the red dot when count is above 0.
     */
    public void setUnreadCount(int count) {
        if (unreadPointView != null) {
            unreadPointView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
