/*
 * Moves the video player view into a container that covers the activity window when playback
 * shows, and calls the fragment's onShow when the player exits. onPlayerShow reparents the player
 * view into that container. It then picks the orientation and status-bar handling by comparing the
 * video's height with its width.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvolio.common.androidutil.ViewUtil;
import com.cyvolio.downloadprovider.download.center.DownloadCenterActivity;
import com.cyvolio.downloadprovider.download.player.controls.PlaybackInfo;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.homepage.download.HomeDownloadFragment;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.util.StatusBarUtil;

final class PlayerViewListener
  implements PlaybackInfo.PlayerViewCallback
{
  final DLCenterActivityFragment fragment;

  PlayerViewListener(DLCenterActivityFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onPlayerExit()
  {
    String tag = DLCenterActivityFragment.TAG;
    fragment.onShow();
  }
  
  @Override
  public final void onPlayerShow(PlaybackInfo playbackInfo)
  {
    String tag = DLCenterActivityFragment.TAG;
    // The container is looked up once and cached in the fragment, so the click listener is
    // attached only on the first show.
    if (fragment.playerContainer == null)
    {
      DLCenterActivityFragment currentFragment = fragment;
      currentFragment.playerContainer = (FrameLayout) currentFragment.getActivity().getWindow().getDecorView().findViewById(R.id.activity_player_container);
      fragment.playerContainer.setOnClickListener(new PlayerContainerClickListener(this));
    }
    fragment.playerContainer.setVisibility(0);
    View playerView = playbackInfo.getPlayerView();
    // The player view's current parent is stored before the view is detached, because detaching
    // clears it.
    fragment.playerParentView = (FrameLayout) playerView.getParent();
    ViewUtil.removeFromParent(playerView);
    // A size of -1 by -1 is MATCH_PARENT, so the player fills the container.
    fragment.playerContainer.addView(playerView, new FrameLayout.LayoutParams(-1, -1));
    int videoWidth = fragment.playerManager.playerInfo.getVideoWidth();
    // Only strictly taller videos take the portrait branch. A video 1080 wide and 1920 high does;
    // a square video takes the other path, which resets the padding to zero.
    if (fragment.playerManager.playerInfo.getVideoHeight() > videoWidth)
    {
      Fragment parentFragment = fragment.getParentFragment();
      if (parentFragment instanceof HomeDownloadFragment)
      {
        ((HomeDownloadFragment) parentFragment).statusBarBg.setBackgroundColor(-16777216);
      }
      else
      {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof DownloadCenterActivity) {
          ((DownloadCenterActivity) activity).statusBarBg.setBackgroundColor(-16777216);
        }
      }
      // The top padding equal to the status bar height is added only inside MainTabActivity. Other
      // hosts keep whatever padding the container already had.
      if (fragment.getActivity() instanceof MainTabActivity) {
        fragment.playerContainer.setPadding(0, StatusBarUtil.getStatusBarHeight(fragment.getContext()), 0, 0);
      }
      fragment.playerManager.setOrientation(fragment.getActivity(), 2);
      return;
    }
    fragment.playerManager.setOrientation(fragment.getActivity(), 1);
    fragment.playerContainer.setPadding(0, 0, 0, 0);
  }
}
