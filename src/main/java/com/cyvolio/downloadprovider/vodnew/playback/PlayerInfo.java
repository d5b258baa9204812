/*
 * Mutable holder for one playback request's settings and its last error; OpenCompleteListener
 * reads errorReason from it.
 */
package com.cyvolio.downloadprovider.vodnew.playback;

import java.util.Map;

public final class PlayerInfo {
    public float playbackRate;
    public int startPosition;
    public String title;
    public String url;
    public int errorCode;
    public String errorReason;
    public boolean autoPlay;
    public String cover;
    public Map<String, String> headers = null;
    public String source;
}
