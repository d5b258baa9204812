/*
 * Deferred task that attaches the download-center child fragment to a HomeDownloadFragment once
 * the host is added; while the host is not yet added it calls postLoadFragment again, so it
 * retries every 50 ms. The child is created at most once, and any queued pendingArguments are
 * merged into its arguments before the replace.
 */
package com.cyvolio.downloadprovider.homepage.download;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.cyvolio.downloadprovider.download.center.newcenter.DLCenterActivityFragment;
import com.cyvolio.downloadprovider.lite.R;

final class FragmentLoader implements Runnable {
    final HomeDownloadFragment homeFragment;

    FragmentLoader(HomeDownloadFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void run() {
        if (this.homeFragment.isAdded()) {
            FragmentTransaction beginTransaction = this.homeFragment.getChildFragmentManager().beginTransaction();
            // A second run after the child exists does nothing, so repeated posts cannot stack
            // duplicate children.
            if (this.homeFragment.centerFragment == null) {
                this.homeFragment.centerFragment =  new DLCenterActivityFragment();
                this.homeFragment.centerFragment.completeListener = this.homeFragment;
                this.homeFragment.centerFragment.setListener(this.homeFragment);
                Bundle bundle = new Bundle();
                if (this.homeFragment.pendingArguments != null) {
                    bundle.putAll(this.homeFragment.pendingArguments);
                    // Cleared after copying so the queued flags reach only this one child.
                    this.homeFragment.pendingArguments = null;
                }
                bundle.putString("where", "where_home");
                this.homeFragment.centerFragment.setArguments(bundle);
                beginTransaction.replace(R.id.download_fragment_container, this.homeFragment.centerFragment);
                // Commits even if the host's state was already saved, instead of throwing
                // IllegalStateException.
                beginTransaction.commitAllowingStateLoss();
                return;
            }
            return;
        }
        this.homeFragment.postLoadFragment();
    }
}
