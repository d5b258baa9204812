/*
 * Forwards line view gestures to the controller. A tap on a selected point goes to
 * pointSelectListener. A long press on a selected point removes that saved point for the current
 * videoId.
 */
package com.cyvolio.downloadprovider.download.player.anchor;

import com.cyvolio.downloadprovider.download.player.anchor.widget.AnchorLineView;

final class LineViewListener implements AnchorLineView.AnchorLineViewListener {
    final AnchorController controller;

    LineViewListener(AnchorController anchorController) {
        this.controller = anchorController;
    }

    @Override
    public final void onPointTapped(int position, boolean selected) {
        if (selected && this.controller.pointSelectListener != null) {
            this.controller.pointSelectListener.onPointSelected(position);
        }
        // Every tap, selected or not, delays the hiding of the player controls.
        this.controller.playerView.delayHideControls();
    }

    @Override
    public final void onPointLongPressed(int position, boolean selected) {
        if (!selected) {
            return;
        } else {
            this.controller.removeAnchorPoint(this.controller.videoId, position);
            return;
        }
    }
}
