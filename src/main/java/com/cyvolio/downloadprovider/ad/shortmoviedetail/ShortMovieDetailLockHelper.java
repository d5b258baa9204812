/*
 * Empty class; the ad helper keeps one instance but calls nothing on it.
 */
package com.cyvolio.downloadprovider.ad.shortmoviedetail;

public final class ShortMovieDetailLockHelper {
}
