package com.cyvolio.downloadprovider.ad.common.loader;

/**
 * One step of an ad load: load() does this step's work; a step may hand on to the next one set.
 */
public abstract class AdLoaderBase {
    /** The next step, null at the end. */
    protected AdLoaderBase loader;

    public abstract void load();
}
