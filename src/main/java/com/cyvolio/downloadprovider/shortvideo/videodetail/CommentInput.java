package com.cyvolio.downloadprovider.shortvideo.videodetail;

import java.io.Serializable;

/**
 * A ready-made ("quick") comment offered in the comment box: the text sent and the source it is
 * reported under.
 */
public class CommentInput implements Serializable {
    public final String text;
    public final String source;

    public CommentInput(String text, String source) {
        this.text = text;
        this.source = source;
    }

    @Override
    public String toString() {
        return text;
    }
}
