package com.cyvolio.downloadprovider.frame.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.cyvolio.downloadprovider.lite.R;

/**
 * Download tab that hands selection and click to the inner view. Title, colour and icon setters do
 * nothing, since the inner layout draws its own content.
 */
public class XLDownloadTabView extends XLTabView {
    private XLDownloadTabInnerView innerView = null;

    public XLDownloadTabView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public XLDownloadTabView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context);
    }

    @Override
    public final XLTabView setTitleColor(ColorStateList colorStateList) {
        return this;
    }

    @Override
    public final XLTabView setIconResource(int i) {
        return this;
    }

    @Override
    protected final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.home_download_tab_layout, this);
        this.innerView = (XLDownloadTabInnerView) findViewById(R.id.inner_view);
    }

    @Override
    public final XLTabView setTitle(String str) {
        return this;
    }

    @Override
    public final void onTabClick() {
        super.onTabClick();
        XLDownloadTabInnerView xLDownloadTabInnerView = this.innerView;
        // A click restarts the arrow animations only while idle; during downloading or finished,
        // the click does not change the inner view.
        if (xLDownloadTabInnerView.status == 1) {
            xLDownloadTabInnerView.startAnimations(true);
        }
    }

    @Override
    public void setSelection(boolean z) {
        this.innerView.setSelection(z);
    }
}
