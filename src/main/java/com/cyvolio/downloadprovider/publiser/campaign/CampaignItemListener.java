/*
 * Declares the two callbacks for receiving an updated feed page and a change in follow state.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import com.cyvolio.downloadprovider.publiser.campaign.topic.FeedPage;

public interface CampaignItemListener {
    public void onItemUpdated(FeedPage page);
    public void onFollowChanged(boolean isFollow);
}
