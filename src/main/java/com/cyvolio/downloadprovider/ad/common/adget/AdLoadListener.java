package com.cyvolio.downloadprovider.ad.common.adget;

import com.cyvolio.downloadprovider.ad.common.AdLoadEvents;

/**
 * Listener of one ad request of this package: AdLoadEvents.AdLoadListener.
 */
public interface AdLoadListener extends AdLoadEvents.AdLoadListener {
}
