package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data;

/**
 * A row of the movie-detail and comment lists: its view type (0 movie description, 1 short
 * comment, 2 long review, 3 recommended films, 4 other films, ...), its data, and how it is drawn:
 * a title line above the first of its section, a "see all" line with the total (extra holds the
 * total, or for the description whether it is expanded).
 */
public class CinecismListItem {
    public final int type;
    public Object data;
    public Object extra;
    public boolean showTopLine;
    public boolean showMore;

    public CinecismListItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
