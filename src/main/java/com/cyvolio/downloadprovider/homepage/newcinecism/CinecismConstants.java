/*
 * Holds the entry points that open the film-review page, each with the text tag it reports, plus
 * base URLs and a retry limit. The URLs are static finals read from AppConfig when this class is
 * first initialized, so that config must be ready before any access here.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.cyvolio.downloadprovider.config.AppConfig;

public final class CinecismConstants {

    public enum From {
        FILMLIB_DETAIL_SHORT_VIDEO("filmlib_detail_short_video"),
        HOMEPAGE_FILMCARD("homepage_filmcard"),
        HOMEPAGE_FIIMTAB("homepage_filmtab"),
        FILM_DETAILPAGE("film_detailpage"),;

        private final String mText;

        From(String text) {
            this.mText = text;
        }

        public final String getText() {
            return mText;
        }
    }

    public static final String cinecismBaseUrl = AppConfig.getInstance().config.getCinecismBaseUrl();
    public static final String movieBaseUrl = AppConfig.getInstance().config.getMovieBaseUrl();

    public static final String defaultBaseUrl = AppConfig.getInstance().config.getDefaultBaseUrl();

    public static int maxRetryCount = 3;
}
