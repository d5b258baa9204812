package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.HomeTestSupport;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.videodetail.ShortMovieDetailActivity;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 16: a hot movie opens the movie detail page, which loads its header from the server. */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailTest {

    @Test
    public void movieHeaderLoadsFromTheServer() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            AppHost host = new AppHost(null);
            Activity main = host.launch(null, 8);
            CinecismMovieDetailActivityNew.start(main, "hot_movie", "501");
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(CinecismMovieDetailActivityNew.class.getName(), started.getComponent().getClassName());

            Activity detail = host.start(started);
            TextView title = (TextView) detail.findViewById(R.id.movie_title);
            HomeTestSupport.idleUntil(() -> "远航".contentEquals(title.getText()));
            assertEquals("远航", title.getText().toString());
            assertTrue(server.log.contains("GET /api.example/cinecismfusion.api/v3/movie/501"));
        } finally {
            server.stop();
        }
    }

    /** A film the server no longer has says so, and its loading stops. */
    @Test
    public void removedFilmSaysSo() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            AppHost host = new AppHost(null);
            Activity main = host.launch(null, 8);
            CinecismMovieDetailActivityNew.start(main, "hot_movie", "599");
            CinecismMovieDetailActivityNew film = (CinecismMovieDetailActivityNew) host.start(shadowOf(main).getNextStartedActivity());
            assertTrue(AppHost.waitUntil(() -> film.errorView.getVisibility() == View.VISIBLE, 60000));
            assertNotEquals(View.VISIBLE, film.loadingView.getVisibility());
            assertTrue(server.log.contains("GET /api.example/cinecismfusion.api/v3/movie/599"));
        } finally {
            server.stop();
        }
    }

    /** From the start, a shared short video's film card opens its film, laid out at a phone's size once all its parts are in. */
    private static CinecismMovieDetailActivityNew openFilmFromLink(AppHost host) throws Exception {
        Activity video = host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("xunleiapp://cyvolio.com/resourceDetail?id=sv-601")), 8);
        HomeTestSupport.idleUntil(() -> {
            HomeTestSupport.layout(video);
            View card = video.findViewById(R.id.layout_media_info);
            return card != null && card.getVisibility() == View.VISIBLE;
        });
        video.findViewById(R.id.layout_media_info).performClick();
        CinecismMovieDetailActivityNew film = (CinecismMovieDetailActivityNew) host.start(shadowOf(video).getNextStartedActivity());
        HomeTestSupport.idleUntil(() -> film.errorView.getVisibility() == View.VISIBLE || film.loadState == 2);
        HomeTestSupport.layout(film);
        return film;
    }

    /** The list's row of this item type, scrolled into view, or null. */
    private static View row(CinecismMovieDetailActivityNew film, int type) {
        RecyclerView list = (RecyclerView) film.findViewById(R.id.recycleview);
        for (int i = 0; i < film.adapter.getItemCount(); i++) {
            if (film.adapter.getItem(i).type == type) {
                list.scrollToPosition(i);
                HomeTestSupport.layout(film);
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    /** The item at this position of a row's sideways list, scrolled into view. */
    private static View item(CinecismMovieDetailActivityNew film, View row, int listId, int position) {
        RecyclerView list = (RecyclerView) row.findViewById(listId);
        list.scrollToPosition(position);
        HomeTestSupport.layout(film);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void filmCardOpensTheFilmWithItsCommentsReviewsShortVideosAndRecommendedFilms() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            CinecismMovieDetailActivityNew film = openFilmFromLink(new AppHost(null));
            assertEquals("501", film.movieId);
            assertNotEquals(View.VISIBLE, film.errorView.getVisibility());
            assertEquals("远航", ((TextView) film.findViewById(R.id.movie_title)).getText().toString());
            assertNotNull(HomeTestSupport.withText(row(film, 1), "海上的镜头太美了，值得二刷。"));
            assertNotNull(HomeTestSupport.withText(row(film, 2), "《远航》：一次关于孤独的航行"));

            // the short video opens its detail page
            View video = item(film, row(film, 3), R.id.cinecism_parts_recycleview, 0);
            assertNotNull(HomeTestSupport.withText(video, "远航幕后花絮"));
            video.performClick();
            Intent clip = shadowOf(film).getNextStartedActivity();
            assertEquals(ShortMovieDetailActivity.class.getName(), clip.getComponent().getClassName());
            ShortMovieDetailActivity.ShortMovieParams params = (ShortMovieDetailActivity.ShortMovieParams) clip.getSerializableExtra("short_movie_params");
            assertEquals("sv-601", params.videoId);
            assertEquals("GCID601", params.gcid);
            assertEquals(ShortMovieDetailActivity.From.CINECISM_DETAIL_PARTS_VIDEO, params.from);

            // a recommended film opens its own film page
            View films = row(film, 4);
            assertNotNull(HomeTestSupport.withText(item(film, films, R.id.cinecism_hot_recycleview, 1), "山海之间"));
            View first = item(film, films, R.id.cinecism_hot_recycleview, 0);
            assertNotNull(HomeTestSupport.withText(first, "夜行列车"));
            first.performClick();
            Intent other = shadowOf(film).getNextStartedActivity();
            assertEquals(CinecismMovieDetailActivityNew.class.getName(), other.getComponent().getClassName());
            assertEquals("502", other.getStringExtra("movie_id"));
            assertEquals("夜行列车", other.getStringExtra("name"));
            assertEquals("film_detailpage_recommend_film", other.getStringExtra("from"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void filmWithNoReviewsShortVideosOrRelatedFilmsShowsItsInfo() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            AppHost host = new AppHost(null);
            CinecismMovieDetailActivityNew first = openFilmFromLink(host);
            item(first, row(first, 4), R.id.cinecism_hot_recycleview, 1).performClick();
            CinecismMovieDetailActivityNew film = (CinecismMovieDetailActivityNew) host.start(shadowOf(first).getNextStartedActivity());
            HomeTestSupport.idleUntil(() -> film.errorView.getVisibility() == View.VISIBLE || film.loadState == 2);
            HomeTestSupport.layout(film);
            assertEquals("503", film.movieId);
            assertNotEquals(View.VISIBLE, film.errorView.getVisibility());
            assertNotEquals(View.VISIBLE, film.loadingView.getVisibility());
            assertEquals("山海之间", ((TextView) film.findViewById(R.id.movie_title)).getText().toString());
            assertNull(row(film, 3));
            assertNull(row(film, 4));
        } finally {
            server.stop();
        }
    }

    /** On a film with no short comments, a tap on the like of the empty comment row sends nothing. */
    @Test
    public void likeOnTheEmptyCommentRowSendsNothing() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            AppHost host = new AppHost(null);
            CinecismMovieDetailActivityNew first = openFilmFromLink(host);
            item(first, row(first, 4), R.id.cinecism_hot_recycleview, 1).performClick();
            CinecismMovieDetailActivityNew film = (CinecismMovieDetailActivityNew) host.start(shadowOf(first).getNextStartedActivity());
            assertTrue(AppHost.waitUntil(() -> film.errorView.getVisibility() == View.VISIBLE || film.loadState == 2, 60000));
            HomeTestSupport.layout(film);
            assertEquals("503", film.movieId);
            View empty = row(film, 1);
            assertNotNull(empty);
            int likes = server.table("home_likes").size();

            empty.findViewById(R.id.comment_nice_count_view).performClick();
            AppHost.advance(1000);
            assertEquals(likes, server.table("home_likes").size());
            assertFalse(film.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void shortVideoRowShowsOnceAfterTheShortCommentTabReloadsAndEveryTabIsPicked() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            CinecismMovieDetailActivityNew film = openFilmFromLink(new AppHost(null));
            Object videos = film.viewModel.shortVideos.getValue();
            film.shortCommentTab.performClick();
            // the tab's reload posts the short videos again
            HomeTestSupport.idleUntil(() -> film.viewModel.shortVideos.getValue() != videos);
            // every tab picked in turn (each scrolls the list to its part), 短评 again last
            film.longCommentTab.performClick();
            film.introTab.performClick();
            film.shortCommentTab.performClick();
            HomeTestSupport.layout(film);
            StringBuilder types = new StringBuilder();
            for (int i = 0; i < film.adapter.getItemCount(); i++) {
                types.append(film.adapter.getItem(i).type);
            }
            // header, short-video row, comment, review, recommended films: each once
            assertEquals("03124", types.toString());
        } finally {
            server.stop();
        }
    }
}
