/*
 * Click listener set on the banner body whose onClick does nothing, so taps on the body start no
 * action.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.lowspeedexplain;

import android.view.View;

final class NoopClickListener
    implements android.view.View.OnClickListener
{
    final LowSpeedExplainBannerView owner;

    NoopClickListener(LowSpeedExplainBannerView lowspeedexplainbannerview)
    {
        owner = lowspeedexplainbannerview;
    }

    public final void onClick(View view)
    {
    }
}
