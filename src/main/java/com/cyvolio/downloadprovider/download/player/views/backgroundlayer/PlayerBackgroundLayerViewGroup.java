/*
 * Background layer of the player that holds a poster image, which can be shown or hidden. The
 * poster view is found after inflation, and the show and hide calls change only its visibility.
 */
package com.cyvolio.downloadprovider.download.player.views.backgroundlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.download.player.views.PlayerViewGroupBase;
import com.cyvolio.downloadprovider.lite.R;

public class PlayerBackgroundLayerViewGroup extends PlayerViewGroupBase {
    public ImageView posterImage;

    public PlayerBackgroundLayerViewGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PlayerBackgroundLayerViewGroup(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public final void showPoster() {
        this.posterImage.setVisibility(View.VISIBLE);
    }

    public final void hidePoster() {
        this.posterImage.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // showPoster and hidePoster use this field, so they need inflation to have finished first.
        this.posterImage = (ImageView) findViewById(R.id.player_poster_image);
    }
}
