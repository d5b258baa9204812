package com.cyvolio.downloadprovider.download.engine.task.info;

/** The key a task is looked up by. */
public enum FindTaskKeyType {
    BY_URL, BY_NAME, BY_HASH, BY_PATH
}
