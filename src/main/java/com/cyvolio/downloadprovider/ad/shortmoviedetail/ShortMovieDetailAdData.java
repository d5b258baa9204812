/*
 * Plain holder that pairs a detail-page ad item with its error report info.
 */
package com.cyvolio.downloadprovider.ad.shortmoviedetail;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;

public final class ShortMovieDetailAdData {
    public AdItem2 ad;
    public AdErrorInfo reportInfo;
}
