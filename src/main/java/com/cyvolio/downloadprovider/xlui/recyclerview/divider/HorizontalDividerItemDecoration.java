package com.cyvolio.downloadprovider.xlui.recyclerview.divider;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Horizontal dividers between rows, set up through its Builder. */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {
    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder.drawable, builder.visibilityProvider, builder.showLastDivider);
    }

    public static class Builder {
        final Context context;
        Drawable drawable;
        public VisibilityProvider visibilityProvider;
        public boolean showLastDivider;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder drawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
