/*
 * Implements the Bugly beta UI lifecycle callbacks. Each callback only reads ExceptionReporter.TAG
 * into a local variable and does not use the context, view or extra object.
 */
package com.cyvolio.downloadprovider.app.monitor;

import android.content.Context;
import android.view.View;

import com.cyvolio.downloadprovider.app.b.ExceptionReporter;

import com.tencent.bugly.beta.ui.UILifecycleListener;

final class BetaUILifecycleListener implements UILifecycleListener {

    /**
     * All six callbacks have the same body, so none of them depends on the order in which the UI
     * calls them.
     */
    @Override
	public final void onCreate(Context context, View view, Object obj) {
        String str = ExceptionReporter.TAG;
	}

    @Override
	public final void onDestroy(Context context, View view, Object obj) {
        String str = ExceptionReporter.TAG;
	}

    @Override
	public final void onPause(Context context, View view, Object obj) {
        String str = ExceptionReporter.TAG;
	}

    @Override
	public final void onResume(Context context, View view, Object obj) {
        String str = ExceptionReporter.TAG;
	}

    @Override
	public final void onStart(Context context, View view, Object obj) {
        String str = ExceptionReporter.TAG;
	}

    @Override
	public final void onStop(Context context, View view, Object obj) {
        String str = ExceptionReporter.TAG;
	}
}
