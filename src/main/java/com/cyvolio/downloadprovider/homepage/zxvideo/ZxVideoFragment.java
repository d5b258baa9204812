/*
 * Embeds a fragment class from a RePlugin plugin as one page of a view pager. createView inflates
 * the layout and finds the error view, and onActivityCreated wires that view's retry button.
 * markPrepared then starts the reflective load, and repeats it on each call until a load succeeds.
 * Once loaded, the child gets its user-visible hint from updateVisibility. Its refreshData method
 * is invoked by reflection when the page turns user-invisible, or when the parent hides after
 * visibility was dispatched.
 */
package com.cyvolio.downloadprovider.homepage.zxvideo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qihoo360.replugin.RePlugin;
import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.downloadprovider.frame.BasePageFragment;
import com.cyvolio.downloadprovider.frame.BaseViewPagerFragment;
import com.cyvolio.downloadprovider.frame.TabSwitchListener;
import com.cyvolio.downloadprovider.lite.R;

/**
 * Hosts a fragment from the "com.cyvolio.video" plugin inside a view-pager tab and loads it once,
 * the first time the page is marked prepared.
 */
public class ZxVideoFragment extends BasePageFragment implements TabSwitchListener {
    private Fragment childFragment;
    private ErrorBlankView errorView;
    private final String fragmentClassName = "com.cyvolio.video.home.fragment.HomeFragment";
    /**
     * Set only after the child transaction is committed, whether by markPrepared or by the retry
     * button.
     */
    private boolean fragmentLoaded = false;

    /**
     * Any exception from the uninstall is swallowed, so callers get no failure signal.
     */
    public void uninstallZxVideoPlugin() {
        try {
            RePlugin.uninstall("com.cyvolio.video");
        } catch (Exception unused) {
        }
    }

    // Instantiates the plugin's home fragment by reflection; shows the error view if that fails.
    final void loadFragment() {
        try {
            // 8 is View.GONE, so each attempt hides a previous error. If createView has not run,
            // errorView is null, the exception lands in the catch, and the null check there skips
            // showing it.
            this.errorView.setVisibility(8);
            this.childFragment = (Fragment) Class.forName(this.fragmentClassName).asSubclass(Fragment.class).newInstance();
            Bundle bundle = new Bundle();
            // The parent must be a BaseViewPagerFragment, or the cast throws and the error view is
            // shown; the child receives the pager's current position under the key "position".
            bundle.putInt("position", ((BaseViewPagerFragment) getParentFragment()).getCurrentPosition());
            this.childFragment.setArguments(bundle);
            FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.fl_xzvideo_container, this.childFragment);
            beginTransaction.commit();
            this.fragmentLoaded = true;
        } catch (Exception e) {
            new StringBuilder("load fragment fail:").append(e.toString());
            if (this.errorView != null) {
                // 0 is View.VISIBLE, which exposes the retry button wired in onActivityCreated.
                this.errorView.setVisibility(0);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // Relies on createView having already assigned errorView.
        this.errorView.setActionButtonListener(new RetryClickListener(this));
    }

    // The plugin fragment is only known at runtime, so refreshData is called by reflection.
    private void refreshChildFragment() {
        if (this.childFragment != null) {
            try {
                // A missing refreshData method or any exception it throws is ignored.
                this.childFragment.getClass().getMethod("refreshData").invoke(this.childFragment);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated with no parent, so the container's layout params are not applied to the root
        // view.
        View view = View.inflate(getContext(), R.layout.fragment_zxvideo, null);
        this.errorView = (ErrorBlankView) view.findViewById(R.id.ev_xzvideo);
        return view;
    }

    @Override
    public final void onParentVisible(boolean z) {
        super.onParentVisible(z);
        // Refreshes only when the parent becomes hidden after this page had dispatched its
        // visibility (visibleDispatched comes from the base class).
        if (!z && this.visibleDispatched) {
            refreshChildFragment();
        }
    }

    @Override
    public final void updateVisibility(boolean z, boolean z2) {
        super.updateVisibility(z, z2);
        if (this.childFragment != null) {
            // Only the first flag reaches the child, and nothing is forwarded before the child
            // exists.
            this.childFragment.setUserVisibleHint(z);
        }
    }

    @Override
    public final void dispatchUserInvisible() {
        // Super is not called, so the only work done here is the child refresh.
        refreshChildFragment();
    }

    @Override
    public final void markPrepared() {
        // The base class runs first; after a failed load each later call retries, and after a
        // success later calls do nothing.
        super.markPrepared();
        if (!this.fragmentLoaded) {
            loadFragment();
        }
    }
}
