package com.cyvolio.downloadprovider.web.website.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.lite.R;

/**
 * Shown on an empty favourites page to a signed-out user: signing in brings the cloud favourites.
 */
public class CollectionUserSyncTipView extends FrameLayout {
    private final View syncButton;

    public CollectionUserSyncTipView(Context context) {
        this(context, null);
    }

    public CollectionUserSyncTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_collection_sync_tip, this, true);
        syncButton = findViewById(R.id.btn_collection_sync_login);
    }

    public void setSyncClickListener(OnClickListener listener) {
        syncButton.setOnClickListener(listener);
    }
}
