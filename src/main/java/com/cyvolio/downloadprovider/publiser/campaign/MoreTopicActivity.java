/*
 * Screen with two swipeable topic pages under a two-tab strip. onCreate sets up the header and
 * hides the edit menu. It attaches a fixed two-page fragment adapter to the pager, links the tab
 * strip to the pager, and then lets the tab strip decorate its tabs and select the first. Page
 * changes go to a TopicPageChangeListener built with this activity.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.androidutil.XLIntent;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.lite.R;

public class MoreTopicActivity extends BaseActivity {
    MoreTopicTabLayout tabLayout;
    private TextView editMenuText;
    private ImageView backButton;
    private TextView titleText;
    private ViewPager viewPager;
    private TopicPagerAdapter pagerAdapter;
    private final String tag = "MoreTopicActivity";

    /**
     * Always two pages. getItem builds a new TopicsFragment with type 0 or 1 and -1 as its second
     * argument, and returns null for any other position; getCount keeps the pager from asking for
     * those.
     */
    final class TopicPagerAdapter extends FragmentPagerAdapter {
        public TopicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return 2;
        }

        @Override
        public final Fragment getItem(int position) {
            Fragment fragment = null;

            switch (position) {
                case 0:
                    fragment = TopicsFragment.newInstance(0, -1L);
                    break;
                case 1:
                    fragment = TopicsFragment.newInstance(1, -1L);
                    break;
            }

            return fragment;
        }

    }

    /**
     * A null context is ignored and nothing is started.
     */
    public static void start(Context context) {
        if (context != null) {
            context.startActivity(new XLIntent(context, MoreTopicActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_more_topic);
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleText = (TextView) findViewById(com.cyvolio.downloadprovider.ad.R.id.tv_title);
        viewPager = (ViewPager) findViewById(R.id.vp_fragment);
        editMenuText = (TextView) findViewById(R.id.tv_menu_edit);
        // The shared header's edit menu has no role on this screen and is hidden.
        editMenuText.setVisibility(View.GONE);
        backButton.setOnClickListener(new CloseClickListener(this));
        titleText.setText(R.string.topic);

        tabLayout = (MoreTopicTabLayout) findViewById(R.id.tabLayout);

        pagerAdapter = new TopicPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        // The adapter is set before the tab strip is linked, and initTabs runs afterwards, because
        // initTabs decorates only the tabs that getTabCount reports at the moment it is called.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout = (MoreTopicTabLayout)findViewById(R.id.tabLayout);
        if (tabLayout != null) {
            tabLayout.initTabs();
        }
        viewPager.addOnPageChangeListener(new TopicPageChangeListener(this));
    }

    /**
     * These lifecycle overrides only delegate to BaseActivity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
