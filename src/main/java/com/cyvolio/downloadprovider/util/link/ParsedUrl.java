package com.cyvolio.downloadprovider.util.link;

/** A link found in a text: the URL (null when there is none) and where it was found. */
public class ParsedUrl {
    public String url;
    public int start = -1;
    public int end = -1;

    public ParsedUrl() {
    }

    public ParsedUrl(String url, int start, int end) {
        this.url = url;
        this.start = start;
        this.end = end;
    }
}
