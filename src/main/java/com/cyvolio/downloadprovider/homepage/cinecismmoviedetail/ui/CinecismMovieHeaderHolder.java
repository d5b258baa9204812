/*
 * Holds the views of the movie header and keeps the recommend and not-recommend buttons in step
 * with the user's attitude. Taps on the two buttons go through RecommendClickListener and
 * NotRecommendClickListener to the RecommendChangeListener as attitude 1 or 0. setRecommendState
 * then disables the chosen button, so the same vote cannot be cast twice. Callers fill the public
 * views and videoInfo directly.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismVideoInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.util.TypefaceUtil;

public final class CinecismMovieHeaderHolder {

    public ImageView coverImageView;
    public ImageView backgroundImageView;
    public ImageView playIconImageView;
    public TextView titleTextView;
    public TextView descTextView;
    public TextView showTimeTextView;
    public TextView showRegionTextView;
    public TextView directorTextView;
    public TextView scoreTextView;
    public TextView viewCountTextView;

    private TextView recommendTextView;
    private TextView notRecommendTextView;
    private ImageView recommendImageView;
    private ImageView notRecommendImageView;

    public CinecismVideoInfo videoInfo;
    /**
     * Package-visible so the two click listeners can reach it.
     */
    RecommendChangeListener listener;
    public Context context;

    public interface RecommendChangeListener {
        void onRecommendChanged(int attitude);
    }

    /**
     * A null view leaves every view field and context null; later calls to setRecommendState would
     * then fail.
     */
    public CinecismMovieHeaderHolder(View view, RecommendChangeListener listener) {
        this.listener = listener;
        if (view!=null){
            backgroundImageView = (ImageView) view.findViewById(R.id.bg_header);
            coverImageView = (ImageView) view.findViewById(R.id.movie_cover);
            playIconImageView = (ImageView) view.findViewById(R.id.movie_play_icon);
            titleTextView = (TextView) view.findViewById(R.id.movie_title);
            descTextView = (TextView) view.findViewById(R.id.movie_desc);
            showTimeTextView = (TextView) view.findViewById(R.id.movie_show_time);
            showRegionTextView = (TextView) view.findViewById(R.id.movie_show_region);
            directorTextView = (TextView) view.findViewById(R.id.movie_director);
            scoreTextView = (TextView) view.findViewById(R.id.movie_score);
            viewCountTextView = (TextView) view.findViewById(R.id.movie_view_count);
            recommendTextView = (TextView) view.findViewById(R.id.movie_recommend);
            notRecommendTextView = (TextView) view.findViewById(R.id.movie_not_recommend);
            context = view.getContext();
        }
        if (view!=null){
            recommendTextView.setOnClickListener(new RecommendClickListener(this));
            notRecommendTextView.setOnClickListener(new NotRecommendClickListener(this));
            recommendImageView = (ImageView) view.findViewById(R.id.movie_recommend_iv);
            notRecommendImageView = (ImageView) view.findViewById(R.id.movie_not_recommend_iv);
            // The score is drawn in the typeface returned by TypefaceUtil.
            Typeface typeface = TypefaceUtil.getTypeface(context);
            scoreTextView.setTypeface(typeface);
        }
    }

    /**
     * Same separator rule as the cast list: "Drama,War" becomes "Drama / War"; null is returned
     * unchanged.
     */
    public static String formatGenres(String genres) {
        String formatGenres = genres;
        if (genres != null) {
            formatGenres = genres.replace(",", " / ");
        }
        return formatGenres;
    }

    /**
     * 1 disables the recommend pair, 0 disables the not-recommend pair, and -1 enables both; any
     * other value leaves the buttons as they were.
     */
    public final void setRecommendState(int attitude) {
        if (attitude == 1) {
            recommendTextView.setEnabled(false);
            recommendImageView.setEnabled(false);
            notRecommendTextView.setEnabled(true);
            notRecommendImageView.setEnabled(true);
        } else if (attitude == 0) {
            recommendTextView.setEnabled(true);
            recommendImageView.setEnabled(true);
            notRecommendTextView.setEnabled(false);
            notRecommendImageView.setEnabled(false);
        } else if (attitude == -1) {
            recommendTextView.setEnabled(true);
            recommendImageView.setEnabled(true);
            notRecommendTextView.setEnabled(true);
            notRecommendImageView.setEnabled(true);
        }
    }
}
