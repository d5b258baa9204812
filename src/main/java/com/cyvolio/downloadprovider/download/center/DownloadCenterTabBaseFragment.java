package com.cyvolio.downloadprovider.download.center;

import android.support.v4.app.Fragment;

/**
 * Base for a page shown as a tab of the download center; the host hears through DataLoadListener
 * when the page's data has arrived.
 */
public abstract class DownloadCenterTabBaseFragment extends Fragment {

    public interface DataLoadListener {
        void onDataLoaded();
    }
}
