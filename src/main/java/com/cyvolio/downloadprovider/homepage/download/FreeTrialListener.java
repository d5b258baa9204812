/*
 * Forwards every TrialManager trial event (started, prepared, ended) to
 * HomeDownloadFragment.refreshStatusBarBg and ignores both arguments, so the status bar is
 * repainted whenever trial state changes; the fragment registers it in onCreate and removes it in
 * onDestroy.
 */
package com.cyvolio.downloadprovider.homepage.download;

import com.cyvolio.downloadprovider.download.freetrial.TrialManager;

final class FreeTrialListener extends TrialManager.TrialListener {
    final HomeDownloadFragment homeFragment;

    FreeTrialListener(HomeDownloadFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onTrialStarted(long j, boolean z) {
        this.homeFragment.refreshStatusBarBg();
    }

    @Override
    public final void onTrialPrepared(long j, boolean z) {
        this.homeFragment.refreshStatusBarBg();
    }

    @Override
    public final void onTrialEnded(long j, boolean z) {
        this.homeFragment.refreshStatusBarBg();
    }
}
