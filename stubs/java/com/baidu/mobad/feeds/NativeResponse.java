// Stand-in for the Baidu mobile ads SDK (com.baidu.mobad.feeds): one native ad as the SDK hands it
// over, with the callbacks the app makes while showing it.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.view.View;

public interface NativeResponse {
    enum MaterialType {
        NORMAL,
        HTML,
        VIDEO
    }

    String getTitle();

    String getDesc();

    String getImageUrl();

    String getIconUrl();

    String getVideoUrl();

    String getAppPackage();

    MaterialType getMaterialType();

    void handleClick(View view);

    void recordImpression(View view);

    void onStart(Context context);

    void onFullScreen(Context context, int position);

    void onComplete(Context context);
}
