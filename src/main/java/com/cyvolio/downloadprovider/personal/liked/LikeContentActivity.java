package com.cyvolio.downloadprovider.personal.liked;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.data.ReportHelper;

/**
 * "My likes": the liked short videos and the liked reviews, in two tabs. The loading bar and the
 * error view follow the load state of both pages (0 loading, 1 failed, 2 loaded).
 */
public class LikeContentActivity extends AppCompatActivity implements LikedActionListener {
    static final String TAG = "LikeContentActivity";
    int shortVideoLoadState = 0;
    int cinecismLoadState = 0;
    LikeShortVideoFragment shortVideoFragment;
    LikeCinecismFragment cinecismFragment;
    LikeContentTabLayout tabLayout;
    ContentLoadingProgressBar loadingView;
    View errorView;
    private ViewPager viewPager;

    public static void start(Context context) {
        Intent intent = new Intent(context, LikeContentActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_content);
        findViewById(R.id.like_back).setOnClickListener(new LikeBackClickListener(this));
        this.loadingView = (ContentLoadingProgressBar) findViewById(R.id.like_loading);
        this.errorView = findViewById(R.id.like_error);
        this.errorView.setOnClickListener(new LikeRefreshClickListener(this));
        this.tabLayout = (LikeContentTabLayout) findViewById(R.id.like_tab_layout);
        this.viewPager = (ViewPager) findViewById(R.id.like_view_pager);
        this.shortVideoFragment = new LikeShortVideoFragment();
        this.cinecismFragment = new LikeCinecismFragment();
        this.viewPager.setAdapter(new LikePagesAdapter(getSupportFragmentManager()));
        this.viewPager.addOnPageChangeListener(new LikePageChangeListener(this));
        ReportHelper.reportPageEnter();
    }

    @Override
    protected void onDestroy() {
        ReportHelper.reportPageLeave();
        super.onDestroy();
    }

    /**
     * The short-video page reports its load state here.
     */
    @Override
    public void onActionSelected(int state) {
        this.shortVideoLoadState = state;
        runOnUiThread(new LikeStateRunnable(this));
    }

    @Override
    public void onActionCancelled(int state) {
        this.cinecismLoadState = state;
        runOnUiThread(new LikeStateRunnable(this));
    }

    final class LikePagesAdapter extends FragmentPagerAdapter {
        LikePagesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? shortVideoFragment : cinecismFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
