/*
 * Per-category score counts parsed from the score response; every field stays 0 when the response
 * is not ok.
 */
package com.cyvolio.downloadprovider.personal.usercenter.score;

public final class ScoreInfo {
    public int comment;
    public int follow;
    public int praise;
    public int video;
}
