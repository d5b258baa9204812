/*
 * Called back when the item's GIF finishes loading. It reveals the GIF view, and if the item view
 * is activated it starts the animation and hides the cover.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.items;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;

final class GifLoadCallback implements ChoicenessImageLoader.LoadCallback {
    final ChoicenessVoiceItemView itemView;

    GifLoadCallback(ChoicenessVoiceItemView choicenessVoiceItemView) {
        this.itemView = choicenessVoiceItemView;
    }

    @Override
    public final void onLoaded(int width, int height) {
        // Reads the holder stored on the item view when the callback runs, not at the time the
        // load began.
        itemView.holder.gifImage.setVisibility(View.VISIBLE);
        final Drawable drawable = itemView.holder.gifImage.getDrawable();
        // When the view is not activated, the GIF stays paused and the cover stays visible until
        // startPlay starts it.
        if (drawable instanceof GifDrawable && itemView.isActivated()) {
            ((GifDrawable) drawable).start();
            itemView.setImageVisible(false);
        }
    }
}
