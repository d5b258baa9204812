/*
 * Abstract base for download-center fragments. It reads an optional "where" string from the
 * fragment arguments in onCreate and holds a DownloadControl plus a Handler for delayed tasks.
 * Subclasses supply the refresh, load, show and edit-mode behaviour, and report back through the
 * ResultListener and CompleteListener fields.
 */
package com.cyvolio.downloadprovider.download.center.base;

import android.os.Bundle;
import android.os.Handler;

import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.frame.BaseCacheViewFragment;

public abstract class BaseDLCenterActivityFragment extends BaseCacheViewFragment {
    public CompleteListener completeListener;
    public final DownloadControl controller = new DownloadControl();
    /**
     * new Handler() binds to the looper of the thread that constructs the fragment, so
     * postDelayedTask runs its runnables on that thread.
     */
    public Handler handler = new Handler();
    protected ResultListener listener;
    protected String where;

    public interface ResultListener {
        void onResult(CheckedState checkedState);
    }

    public static final class CheckedState {
        public boolean checked;

        public CheckedState(boolean checked) {
            this.checked = checked;
        }
    }

    public interface CompleteListener {
        void onComplete();
    }

    public abstract boolean canRefresh();

    public abstract boolean isEditMode();

    public abstract boolean onLoadData();

    public abstract void onRefresh();

    public abstract void onShow();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // where stays null when there are no arguments or the key is absent.
            this.where = arguments.getString("where");
        }
    }

    public String getTabId() {
        // Empty id by default; subclasses may override it.
        return "";
    }

    public final void setListener(ResultListener resultListener) {
        this.listener = resultListener;
    }

    public final void postDelayedTask(Runnable runnable, long delayMillis) {
        this.handler.postDelayed(runnable, delayMillis);
    }
}
