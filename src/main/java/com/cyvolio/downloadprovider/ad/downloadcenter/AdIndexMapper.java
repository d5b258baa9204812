package com.cyvolio.downloadprovider.ad.downloadcenter;

/**
 * Maps a download-center page to its ad index: page 0 (unfinished) to 0, page 1 (finished) to 1,
 * any other page (all tasks) to -1.
 */
public final class AdIndexMapper {

    private AdIndexMapper() {
    }

    public static int getIndex(int pageIndex) {
        if (pageIndex == 0 || pageIndex == 1) {
            return pageIndex;
        }
        return -1;
    }

    /** The ad index of a tab; the same mapping as getIndex. */
    public static int toAdIndex(int tabType) {
        return getIndex(tabType);
    }
}
