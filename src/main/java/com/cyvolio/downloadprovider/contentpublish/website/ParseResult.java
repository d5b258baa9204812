package com.cyvolio.downloadprovider.contentpublish.website;

/**
 * What was read from a web page for a link card: its address, title, picture and description.
 */
public class ParseResult {
    public String url;
    public String title;
    public String pic;
    public String desc;

    public ParseResult(String url, String title, String pic, String desc) {
        this.url = url;
        this.title = title;
        this.pic = pic;
        this.desc = desc;
    }
}
