package com.cyvolio.downloadprovider.download.errorcode;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The texts shown for the engine's download error codes, as the server's "download_error"
 * configuration gives them (code -> text).
 */
public final class ErrorCodeManager {
    public static final Companion Companion = new Companion();
    private static final ErrorCodeManager INSTANCE = new ErrorCodeManager();

    private final Map<Integer, String> messages = new ConcurrentHashMap<>();

    public static final class Companion {
        private Companion() {
        }

        public ErrorCodeManager getInstance() {
            return INSTANCE;
        }
    }

    /** Takes the codes of a configuration document; keys that are no number are skipped. */
    public void update(JSONObject config) {
        if (config == null) {
            return;
        }
        for (Iterator<String> it = config.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                messages.put(Integer.parseInt(key.trim()), config.optString(key));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    /** The text for the code, or null when the configuration has none. */
    public String getMessage(int code) {
        return messages.get(code);
    }
}
