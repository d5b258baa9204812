package com.cyvolio.downloadprovider.download.center.newcenter;

/**
 * Loads the fragment's pages once it runs after layout. It reaches the fragment through the
 * LayoutReadyListener that posted it, and does nothing when there is no page loader.
 */
final class PostLayoutTask implements Runnable {

    final LayoutReadyListener listener;

    PostLayoutTask(LayoutReadyListener lstr) {
        super();
        listener = lstr;
    }

    @Override
    public final void run() {
        if (listener.fragment.pageLoader != null) {
            listener.fragment.pageLoader.loadPages();
        }
    }

}
