/*
 * Builds a value from one config entry; T is inferred at each call site and the result is cast
 * unchecked.
 */
package com.cyvolio.video.home.config;

import org.json.JSONObject;

public interface ConfigFiller {
    <T> T fillByJsonObject(JSONObject jsonObject);
}
