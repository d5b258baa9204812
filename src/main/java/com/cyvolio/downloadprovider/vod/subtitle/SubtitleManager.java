package com.cyvolio.downloadprovider.vod.subtitle;

/**
 * Subtitle loading and selection for the player; callers hear the results through its listeners.
 */
public class SubtitleManager {
    /** A subtitle was selected (or selection failed). */
    public interface SubtitleSelectListener {
    }

    /** A subtitle list was loaded for the video. */
    public interface SubtitleLoadListener {
    }
}
