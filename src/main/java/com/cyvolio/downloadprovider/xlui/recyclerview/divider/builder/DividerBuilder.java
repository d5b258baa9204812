package com.cyvolio.downloadprovider.xlui.recyclerview.divider.builder;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.cyvolio.downloadprovider.xlui.recyclerview.divider.FlexibleDividerDecoration;
import com.cyvolio.downloadprovider.xlui.recyclerview.divider.HorizontalDividerItemDecoration;

/** Builds horizontal row dividers; the visibility provider is used only when visibilityEnabled. */
public class DividerBuilder {
    private final Context context;
    private Drawable divider;
    public boolean visibilityEnabled;
    public FlexibleDividerDecoration.VisibilityProvider visibilityProvider;
    public boolean showLastDivider;

    public DividerBuilder(Context context) {
        this.context = context;
    }

    public DividerBuilder setDivider(Drawable divider) {
        this.divider = divider;
        return this;
    }

    public HorizontalDividerItemDecoration build() {
        HorizontalDividerItemDecoration.Builder b = new HorizontalDividerItemDecoration.Builder(context);
        b.drawable(divider);
        b.showLastDivider = showLastDivider;
        b.visibilityProvider = visibilityEnabled ? visibilityProvider : null;
        return b.build();
    }
}
