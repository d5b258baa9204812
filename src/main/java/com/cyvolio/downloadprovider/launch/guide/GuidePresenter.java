package com.cyvolio.downloadprovider.launch.guide;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.cyvolio.downloadprovider.launch.guide.view.ExperienceView;
import com.cyvolio.downloadprovider.launch.guide.view.GuideItemView;
import com.cyvolio.downloadprovider.launch.guide.view.LastItemView;
import com.cyvolio.downloadprovider.launch.guide.view.LoginView;
import com.cyvolio.downloadprovider.launch.guide.view.NormalItemView;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;

/**
 * The first-run guide: poster pages and a last page in a pager, with the login buttons and the
 * "experience now" button below. Any way out of the guide (experience, skip, finish, close, a
 * login) calls the listener once.
 */
public final class GuidePresenter implements GuideContract.GuideAdapter {
    private static final int[] POSTERS = {R.drawable.guide_poster_1, R.drawable.guide_poster_2};

    public interface GuideFinishListener {
        void onGuideFinished();
    }

    private final Activity activity;
    private final GuideFinishListener finishListener;
    private ViewPager pager;
    private boolean finished = false;

    public GuidePresenter(Activity activity, GuideFinishListener finishListener) {
        this.activity = activity;
        this.finishListener = finishListener;
    }

    /**
     * Shows the guide in the activity's guide_layout: the pager and the two bottom views.
     */
    public final void show() {
        View root = activity.findViewById(R.id.guide_layout);
        root.setVisibility(View.VISIBLE);
        pager = (ViewPager) activity.findViewById(R.id.guide_pager);
        pager.setAdapter(new GuidePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                GuidePresenter.this.onPageSelected(position);
            }
        });
        new LoginView(activity, (ViewStub) activity.findViewById(R.id.guide_login_stub), this);
        new ExperienceView(activity, (ViewStub) activity.findViewById(R.id.guide_experience_stub), this);
        onStart();
    }

    public final int getPageCount() {
        return POSTERS.length + 1;
    }

    @Override
    public final int getPosterResId(int index) {
        return index >= 0 && index < POSTERS.length ? POSTERS[index] : -1;
    }

    @Override
    public final void onItemChanged(int position, int total) {
        onPageSelected(position);
    }

    @Override
    public final void onPageSelected(int position) {
        activity.findViewById(R.id.guide_skip).setVisibility(position == getPageCount() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onStart() {
        activity.findViewById(R.id.guide_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkip();
            }
        });
        onPageSelected(0);
    }

    @Override
    public final void onSkip() {
        onFinish();
    }

    @Override
    public final void onNext() {
        int next = pager.getCurrentItem() + 1;
        if (next >= getPageCount()) {
            onFinish();
        } else {
            pager.setCurrentItem(next);
        }
    }

    private void login() {
        onFinish();
        LoginHelper.getInstance().startLogin(activity, null, LoginFrom.MAIN_TAB_LOGIN_GUIDE, null);
    }

    @Override
    public final void onAccountLogin() {
        login();
    }

    @Override
    public final void onQqLogin() {
        login();
    }

    @Override
    public final void onWechatLogin() {
        login();
    }

    @Override
    public final void onExperience() {
        onFinish();
    }

    @Override
    public final void onBack() {
        if (pager != null && pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        } else {
            onFinish();
        }
    }

    @Override
    public final void onFinish() {
        if (finished) {
            return;
        }
        finished = true;
        activity.findViewById(R.id.guide_layout).setVisibility(View.GONE);
        finishListener.onGuideFinished();
    }

    @Override
    public final void onClose() {
        onFinish();
    }

    @Override
    public final void onRetry() {
        if (pager != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    private final class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GuideItemView item = position < POSTERS.length
                    ? new NormalItemView(activity, GuidePresenter.this)
                    : new LastItemView(activity, GuidePresenter.this);
            item.setItemTag(position);
            item.bindItem(position);
            container.addView(item.getView());
            return item.getView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
