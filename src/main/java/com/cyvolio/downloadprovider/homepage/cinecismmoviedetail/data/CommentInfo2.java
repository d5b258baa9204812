package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data;

/**
 * An entry of a movie's comment lists: a short comment (CinecismCommentData) or a long review
 * (CinecismFeedItem).
 */
public abstract class CommentInfo2 {
}
