package com.cyvolio.downloadprovider.download.center.base;

/** What a download-center page still has to load; a tag is removed when its part is done. */
public enum LOAD_TAG {
    LOAD_LIST_AD
}
