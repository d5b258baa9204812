package com.cyvolio.downloadprovider.homepage.choiceness.feed;

/**
 * Where the feed continues from: the server's cursor and how many pages have been loaded since the
 * last refresh.
 */
public class CursorState {
    public String cursor = "";
    public int pageNumber;
}
