/*
 * Supplies a fixed row height in dp that FeedbackAdapter sums to size the panel.
 */
package com.cyvolio.video.ad2.feedback.view;

public interface ItemHeightProvider {

    int getHeight();

}
