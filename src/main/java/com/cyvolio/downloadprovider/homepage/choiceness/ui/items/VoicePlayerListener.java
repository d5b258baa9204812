/*
 * Player listener that bindPlayer attaches to each player it binds. It mutes the stream once it is
 * prepared, hides the item's cover when rendering starts, and shows the cover again on an error or
 * when playback completes.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.items;

import com.cyvolio.downloadprovider.player.xmp.PlayerListenerAdapter;
import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayer;

final class VoicePlayerListener extends PlayerListenerAdapter {
    final ChoicenessVoiceItemView itemView;
    final ThunderXmpPlayer player;

    VoicePlayerListener(ChoicenessVoiceItemView choicenessVoiceItemView, ThunderXmpPlayer thunderXmpPlayer) {
        this.itemView = choicenessVoiceItemView;
        this.player = thunderXmpPlayer;
    }

    @Override
    public final void onPrepared() {
        super.onPrepared();
        // Muting here, after prepare rather than at play time, means every stream this item plays
        // is silent whether it was started or resumed.
        this.player.setMuted(true);
    }

    @Override
    public final void onError(String errorInfo, String errorCode) {
        super.onError(errorInfo, errorCode);
        itemView.setImageVisible(true);
    }

    @Override
    public final void onRenderStart() {
        super.onRenderStart();
        itemView.setImageVisible(false);
    }

    @Override
    public final void onCompletion() {
        super.onCompletion();
        itemView.setImageVisible(true);
    }
}
