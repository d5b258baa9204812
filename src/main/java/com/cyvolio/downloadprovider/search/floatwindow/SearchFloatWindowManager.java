/*
 * Manages one shared search float window that moves into the decor view of each activity it is
 * attached to, plus a one-time guide around it. onActivityAttached computes the window position
 * once, moves the window, and, depending on hadShownGuide and guideShown, hides it and posts 1007
 * (full guide) or 1008 (Lottie entry) to the handler. FloatWindowHandlerCallback, dialog
 * dismissals and this package's listener classes call back in, sharing package-private fields such
 * as guideTipView, lottieGuideView and isAnimating. Tapping the window or the overlay opens
 * search, or the browser when bundle is set.
 */
package com.cyvolio.downloadprovider.search.floatwindow;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.common.androidutil.HandlerHelper;
import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.common.businessutil.BusinessConfig;
import com.cyvolio.downloadprovider.contentpublish.website.WebsiteDetailActivity;
import com.cyvolio.downloadprovider.dialog.DialogDisplayManager;
import com.cyvolio.downloadprovider.download.center.DownloadCenterActivity;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.taskdetails.newui.DownloadDetailsActivity;
import com.cyvolio.downloadprovider.dynamic.DynamicFragment;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.homepage.HomeFragment;
import com.cyvolio.downloadprovider.homepage.cinecism.CinecismDetailActivity;
import com.cyvolio.downloadprovider.homepage.download.HomeDownloadFragment;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.UserCenterFragment;
import com.cyvolio.downloadprovider.personal.liked.LikeContentActivity;
import com.cyvolio.downloadprovider.personal.lixianspace.ui.LixianSpaceH5Activity;
import com.cyvolio.downloadprovider.personal.playrecord.PlayRecordActivity;
import com.cyvolio.downloadprovider.publiser.campaign.MoreTopicActivity;
import com.cyvolio.downloadprovider.publiser.campaign.TopicDetailActivity;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;
import com.cyvolio.downloadprovider.search.util.SearchNavigator;
import com.cyvolio.downloadprovider.search.ui.search.SearchOperateActivity;
import com.cyvolio.downloadprovider.shortvideo.videodetail.ShortMovieDetailActivity;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.WebLauncher;
import com.cyvolio.downloadprovider.web.browser.BrowserActivity;
import com.cyvolio.downloadprovider.web.website.activity.DownloadTabWebsiteActivity;

import java.lang.ref.WeakReference;

public class SearchFloatWindowManager extends FloatWindowController implements DialogDisplayManager.DismissListener {
    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the published
     * reference visible to every thread.
     */
    private static volatile SearchFloatWindowManager instance;
    /**
     * Set while hideGuide's animation runs so repeated taps do not start a second one.
     */
    boolean isAnimating = false;
    /**
     * When non-null, a tap opens the browser instead of search, and updateLinkState gets true as
     * its second argument.
     */
    public Bundle bundle;
    View guideBgView;
    public View guideTipView;

    /**
     * Makes only the first attach with a bundle pass true as updateLinkState's third argument.
     */
    private volatile boolean hasShownOnce = false;
    /**
     * Set by showGuide; once true, an attach no longer hides the window and posts 1008, and
     * onDismissed does nothing.
     */
    private boolean guideShown;
    private HandlerHelper.HandlerCallback callback = new FloatWindowHandlerCallback(this);
    /**
     * Field order matters: callback must already be assigned when this handler is constructed.
     */
    HandlerHelper.HandlerSafeHandler handler = new HandlerHelper.HandlerSafeHandler(this.callback);
    /**
     * Starts true, so guide views are built only if this is set false; ShowGuideAnimatorListener
     * sets it true after the guide plays.
     */
    boolean hadShownGuide = true;
    /**
     * Lottie overlay added by addGuideView and removed, then nulled, by GuideLottieEndListener.
     */
    FrameLayout lottieGuideView;
    public String searchFrom;
    public String searchKeyword;
    public volatile String searchTag = "";
    private int tipHeight;
    /**
     * Tip size and base offset are set in onActivityAttached and read by the show and hide
     * animations.
     */
    int tipWidth;
    float tipTranslationX;
    private final int msgShowWindow = 1007;
    private final int msgShowWindowRetry = 1008;
    private final int animDuration = 300;

    private SearchFloatWindowManager() {
    }

    /**
     * True only for the thirteen activity types listed; a null activity gives false, because
     * instanceof is false for null.
     */
    public static boolean findActivityKey(Activity activity) {
        return activity instanceof MainTabActivity ? true : activity instanceof ShortMovieDetailActivity ? true : activity instanceof LixianSpaceH5Activity ? true : activity instanceof PlayRecordActivity ? true : activity instanceof LikeContentActivity ? true : activity instanceof DownloadCenterActivity ? true : activity instanceof DownloadDetailsActivity ? true : activity instanceof PublisherActivity ? true : activity instanceof WebsiteDetailActivity ? true : activity instanceof TopicDetailActivity ? true : activity instanceof MoreTopicActivity ? true : activity instanceof DownloadTabWebsiteActivity ? true : activity instanceof CinecismDetailActivity;
    }

    public static SearchFloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (SearchFloatWindowManager.class) {
                if (instance == null) {
                    instance = new SearchFloatWindowManager();
                }
            }
        }
        return instance;
    }

    /**
     * Maps the activity, and for MainTabActivity its current fragment, to the page name sent with
     * reports; a MainTabActivity showing any other fragment falls through and gets other.
     */
    public static String getReportPage(Activity activity) {
        if (activity instanceof MainTabActivity) {
            MainTabActivity mainTabActivity = (MainTabActivity) activity;
            if (mainTabActivity.currentFragment instanceof DynamicFragment) {
                return "dynamic";
            }
            if (mainTabActivity.currentFragment instanceof UserCenterFragment) {
                return "personal";
            }
            if (mainTabActivity.currentFragment instanceof HomeFragment) {
                return "home_recommend";
            }
            if (mainTabActivity.currentFragment instanceof HomeDownloadFragment) {
                return "dlcenter";
            }
        }
        return activity instanceof ShortMovieDetailActivity ? "videodetail" : "other";
    }

    public static boolean isLoggedIn() {
        return BusinessConfig.getInstance().isLoggedIn();
    }

    /**
     * Once guideShown is true, onDismissed has nothing left to do, so the listener is removed
     * here.
     */
    final void showGuide() {
        this.guideShown = true;
        DialogDisplayManager.getInstance().removeDismissListener(this);
    }

    /**
     * Clearing searchFrom and searchKeyword makes a later jumpToSearch fall back to
     * new_suspension_ball rather than reuse an old keyword.
     */
    final void openSearchFromWindow(Activity activity) {
        clearSearchParams();
        DownloadReporter.reportFloatWindowClick(getReportPage(activity));
        // With a bundle the browser opens with an empty URL and NEW_SUSPENSION_BALL as source.
        if (this.bundle == null) {
            SearchNavigator.startSearchWithAnimation(activity, "new_suspension_ball");
        } else {
            WebLauncher.getInstance().openBrowser(activity, 0, "", BrowserFrom.NEW_SUSPENSION_BALL);
        }
    }

    /**
     * Defers to the dialog's dismissal when one is showing; otherwise it plays only the Lottie
     * entry, which needs a current window and activity.
     */
    final void showGuideIfNeeded() {
        if (DialogDisplayManager.getInstance().isShowing()) {
            DialogDisplayManager.getInstance().addDismissListener(this);
        } else if (this.currentWindow != null && this.activityRef != null) {
            showGuide();
            addGuideView();
        }
    }

    /**
     * Inflates the Lottie overlay into the decor view at savedX/savedY so it covers the hidden
     * window; tapping it opens search, and GuideLottieEndListener shows the window and removes the
     * overlay when it finishes.
     */
    final void addGuideView() {
        Activity activity = getActivity();
        if (activity != null) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) decorView;
                this.lottieGuideView = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.float_guide_lottie, viewGroup, false);
                this.lottieGuideView.setOnClickListener(new GuideTipClickListener(this, activity));
                viewGroup.addView(this.lottieGuideView);
                this.lottieGuideView.setTranslationX(this.savedX);
                this.lottieGuideView.setTranslationY(this.savedY);
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.lottieGuideView.findViewById(R.id.float_window_enter_anim_view);
                lottieAnimationView.setImageAssetsFolder("lottie/searchfloatwindow/images");
                lottieAnimationView.setAnimation("lottie/searchfloatwindow/data.json");
                lottieAnimationView.playAnimation();
                lottieAnimationView.addAnimatorListener(new GuideLottieEndListener(this, viewGroup));
            }
        }
    }

    private void clearSearchParams() {
        this.searchFrom = "";
        this.searchKeyword = "";
    }

    /**
     * Runs when a dialog closes: unless guideShown, it unregisters, then either plays the entry
     * now (guide already seen) or retries the full guide through 1007 after 500 ms.
     */
    @Override
    public final void onDismissed() {
        if (!this.guideShown) {
            DialogDisplayManager.getInstance().removeDismissListener(this);
            if (this.hadShownGuide) {
                showGuideIfNeeded();
            } else {
                this.handler.sendEmptyMessageDelayed(1007, 500);
            }
        }
    }

    /**
     * Drops a pending 1007 so the guide is not shown in a leaving activity; a pending 1008 stays
     * queued.
     */
    @Override
    public final void onActivityDetached(Activity activity) {
        super.onActivityDetached(activity);
        this.handler.removeMessages(1007);
    }

    public final void jumpToSearch(BrowserActivity browserActivity) {
        String str = this.searchKeyword;
        // Only the empty string is replaced; a null keyword is passed on unchanged.
        if ("".equals(str)) {
            str = "new_suspension_ball";
        }
        SearchOperateActivity.startSearch(browserActivity, str, this.searchFrom);
    }

    /**
     * Moves the single window into the newly shown activity unless the controller is hidden.
     */
    @Override
    public final void onActivityAttached(@NonNull Activity activity) {
        if (!this.hidden) {
            this.activityRef = new WeakReference<>(activity);
            // screenWidth 0 means the position has not been computed yet; it is computed once and
            // reused for every later activity.
            if (this.screenWidth == 0) {
                Resources resources = activity.getResources();
                this.resources = resources;
                this.screenWidth = ScreenUtil.getScreenWidth();
                this.windowWidth = (int) resources.getDimension(R.dimen.search_float_window_total_side);
                this.windowHeight = (int) resources.getDimension(R.dimen.search_float_window_total_side);
                int marginLeft = (int) resources.getDimension(R.dimen.float_window_margin_left);
                // Bottom-right anchor: screenWidth 1080, window 150 and margin 30 give savedX 900;
                // savedY likewise subtracts window height, status bar and bottom margin.
                this.savedX = this.screenWidth - this.windowWidth - marginLeft;
                this.savedY = ScreenUtil.getScreenHeight() - this.windowHeight - ScreenUtil.getStatusBarHeight(activity) - resources.getDimension(R.dimen.float_window_margin_bottom);
            }
            DownloadReporter.reportFloatWindowShow(getReportPage(activity));
            SearchFloatWindow searchFloatWindow = (SearchFloatWindow) getOrCreateWindow(activity);
            View decorView = activity.getWindow().getDecorView();
            if (decorView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) decorView;
                // A view can have only one parent, so the window is detached from the previous
                // activity before addView.
                ViewGroup viewGroup2 = (ViewGroup) searchFloatWindow.getParent();
                if (viewGroup2 != null) {
                    viewGroup2.removeView(searchFloatWindow);
                }
                ViewGroup.LayoutParams layoutParams = searchFloatWindow.getLayoutParams();
                // Guide views are added before the window, so the window draws above the dimmed
                // background.
                if (!this.hadShownGuide) {
                    LayoutInflater from = LayoutInflater.from(activity);
                    this.guideBgView = from.inflate(R.layout.layout_float_guide_bg, null);
                    this.guideBgView.setOnClickListener(new GuideBgClickListener(this));
                    // -1 is MATCH_PARENT: the background is full height at screen width.
                    viewGroup.addView(this.guideBgView, new ViewGroup.LayoutParams(this.screenWidth, -1));
                    this.guideTipView = from.inflate(R.layout.layout_float_guide_tip, null);
                    ((TextView) this.guideTipView.findViewById(R.id.float_tip_txt)).setText(R.string.search_float_window_tip);
                    this.tipWidth = (int) this.resources.getDimension(R.dimen.search_float_guide_tip_width);
                    this.tipHeight = (int) this.resources.getDimension(R.dimen.float_guide_tip_height);
                    viewGroup.addView(this.guideTipView, new ViewGroup.LayoutParams(this.tipWidth, this.tipHeight));
                    // Right-aligned with a margin: screenWidth 1080, tipWidth 600 and margin 40
                    // give 440.
                    this.tipTranslationX = ((float) (this.screenWidth - this.tipWidth)) - this.resources.getDimension(R.dimen.float_guide_right_margin);
                    this.guideTipView.setTranslationX(this.tipTranslationX);
                    // Places the tip above the window: savedY minus tip height and top margin.
                    this.guideTipView.setTranslationY((this.savedY - ((float) this.tipHeight)) - this.resources.getDimension(R.dimen.float_guide_top_margin));
                }
                // A freshly inflated window has no layout params, so the window size is supplied;
                // a reused one keeps its own.
                if (layoutParams == null) {
                    viewGroup.addView(searchFloatWindow, new ViewGroup.LayoutParams(this.windowWidth, this.windowHeight));
                } else {
                    viewGroup.addView(searchFloatWindow);
                }
            }
            this.currentWindow = searchFloatWindow;
            // With a bundle the first attach passes true, true and later attaches pass true,
            // false; without one, false, false.
            if (this.bundle != null) {
                if (this.hasShownOnce) {
                    searchFloatWindow.updateLinkState(activity, true, false);
                } else {
                    searchFloatWindow.updateLinkState(activity, true, true);
                    this.hasShownOnce = true;
                }
            } else {
                searchFloatWindow.updateLinkState(activity, false, false);
            }
            searchFloatWindow.setVisibility(0);
            // Guide already seen: until guideShown, the window is hidden and 1008 plays the entry
            // after 1 s.
            if (this.hadShownGuide) {
                if (!this.guideShown) {
                    searchFloatWindow.setVisibility(4);
                    this.handler.sendEmptyMessageDelayed(1008, 1000);
                    return;
                }
                return;
            }
            // Guide not seen yet: the window is hidden and the guide views are GONE (8) until 1007
            // reveals them after 1.5 s.
            searchFloatWindow.setVisibility(4);
            this.guideBgView.setVisibility(8);
            this.guideTipView.setVisibility(8);
            this.handler.sendEmptyMessageDelayed(1007, 1500);
        }
    }

    /**
     * Caches the new window per activity under a weak key and makes this manager its click
     * handler.
     */
    @Override
    public final BaseFloatWindow createWindow(@NonNull Activity activity) {
        SearchFloatWindow inflateSearchFloatWindow = SearchFloatWindow.inflateSearchFloatWindow(activity);
        this.windowCache.put(new WeakReference<>(activity), inflateSearchFloatWindow);
        inflateSearchFloatWindow.setOnClickListener(this);
        return inflateSearchFloatWindow;
    }

    /**
     * Hides the window only if it is VISIBLE (0).
     */
    public final void hideWindow2(Activity activity) {
        BaseFloatWindow baseFloatWindow = (SearchFloatWindow) getOrCreateWindow(activity);
        if (baseFloatWindow != null && baseFloatWindow.getVisibility() == 0) {
            baseFloatWindow.setVisibility(4);
        }
    }

    /**
     * Fades the background and tip while GuideWidthUpdateListener shrinks the tip to width 0 over
     * 300 ms; HideGuideAnimatorListener then removes both views. Does nothing if the tip is absent
     * or not visible, or if a hide is already running.
     */
    public final void hideGuide() {
        if (this.guideTipView != null && this.guideTipView.getVisibility() == 0) {
            if (!this.isAnimating) {
                this.isAnimating = true;
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.guideBgView, "alpha", new float[]{0.5f, 0.0f});
                ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this.guideTipView, "alpha", new float[]{1.0f, 0.0f});
                this.guideTipView.setPivotX((float) this.tipWidth);
                this.guideTipView.setPivotY(0.0f);
                ValueAnimator ofInt = ValueAnimator.ofInt(new int[]{this.tipWidth, 0});
                ofInt.addUpdateListener(new GuideWidthUpdateListener(this));
                animatorSet.play(ofFloat).with(ofInt).with(ofFloat2);
                animatorSet.addListener(new HideGuideAnimatorListener(this));
                animatorSet.setDuration(300).start();
            }
        }
    }

    /**
     * Reveals the window only when it is INVISIBLE (4) and the user is logged in; a GONE window
     * stays hidden.
     */
    public final void showWindow2(Activity activity) {
        SearchFloatWindow searchFloatWindow = (SearchFloatWindow) getOrCreateWindow(activity);
        if (searchFloatWindow != null && searchFloatWindow.getVisibility() == 4 && isLoggedIn()) {
            searchFloatWindow.setVisibility(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps whose view context is not an Activity do nothing.
        if (v.getContext() instanceof Activity) {
            openSearchFromWindow((Activity) v.getContext());
        }
    }
}
