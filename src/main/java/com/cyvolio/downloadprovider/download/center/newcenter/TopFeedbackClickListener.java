/*
 * Opens the help and feedback page from the top menu. It reports whether the feedback view was
 * visible and closes the menu afterwards.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.personal.user.HelpFeedBackActivity;

final class TopFeedbackClickListener
  implements View.OnClickListener
{
  final DLCenterActivityFragment fragment;

  TopFeedbackClickListener(DLCenterActivityFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    boolean bool;
    // A visibility of 0 is View.VISIBLE, so the report flag is true only when the feedback view is
    // showing.
    if (fragment.topBar.feedbackView.getVisibility() == 0) {
      bool = true;
    } else {
      bool = false;
    }
    DownloadReporter.reportTopAction("top_help_feedback", bool);
    // The page opens only while the fragment is attached to an activity, but the menu closes
    // either way.
    if (fragment.getActivity() != null) {
      HelpFeedBackActivity.start(fragment.getActivity(), "download_top", "https://help.example/h5/feedback/index68.html");
    }
    DLCenterActivityFragment.closeMenu(fragment);
  }
}
