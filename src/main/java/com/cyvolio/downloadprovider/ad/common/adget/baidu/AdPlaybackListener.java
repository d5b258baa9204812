/*
 * Callbacks a native ad receives as its video starts, switches to full screen and completes.
 */
package com.cyvolio.downloadprovider.ad.common.adget.baidu;

import android.content.Context;

public interface AdPlaybackListener {
    void onStart(Context context);

    void onFullScreen(Context context, int position);

    void onComplete(Context context);
}
