package com.cyvolio.video.common.modle;

import java.io.Serializable;

/**
 * Base of the plugin's beans: parsed from the server's JSON by the request layer and passed in
 * intents and caches, hence serializable.
 */
public class BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
