/*
 * Entry point for app deep links. dispatch first checks the intent's URI scheme, then the shared
 * isXunleiAppUri test, and then offers the intent to a fixed, ordered list of DispatchAction
 * objects. The first action whose own dispatch returns true ends the search, and that result is
 * returned to the caller. The list is built once, on the first intent that passes both checks, and
 * is kept in the handlers field for later calls.
 */
package com.cyvolio.downloadprovider.launch.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyvolio.downloadprovider.launch.uri.LaunchUriUtils;

import java.util.ArrayList;
import java.util.List;

public final class LaunchDispatcher extends DispatchHandler {
    /**
     * Stays null until dispatch first gets past its checks. Its order is the priority order.
     */
    private List<DispatchAction> handlers;

    @Override
    protected final void execute(Context context) {
    }

    @Override
    public final boolean dispatch(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        if (!matches(intent)) {
            return false;
        }
        // matches only tests the scheme, so this second test applies the same URI check the
        // individual actions rely on.
        if (!LaunchUriUtils.isXunleiAppUri(intent.getData())) {
            return false;
        }
        if (handlers == null) {
            // The 5 is only an initial capacity. Twelve actions are added and the list grows as
            // needed.
            handlers = new ArrayList(5);
            handlers.add(new PrimaryDispatch());
            handlers.add(new AlbumDetailDispatchAction());
            handlers.add(new ShortVideoDispatch());
            handlers.add(new PublisherDispatch());
            handlers.add(new WebsiteDispatch());
            handlers.add(new BrowserDispatch());
            handlers.add(new WebViewDispatch());
            handlers.add(new WelfareDispatch());
            handlers.add(new SearchDispatch());
            handlers.add(new QrCodeScanDispatch());
            handlers.add(new RevokeProtocolDispatch());
            // ThunderTabDispatch matches any path on its host, so it stays last and each
            // path-specific action gets the intent first.
            handlers.add(new ThunderTabDispatch());
        }
        // The first action that handles the intent ends the dispatch
        boolean doDispatch = false;
        for (DispatchAction dispatchAction : handlers) {
            boolean z = dispatchAction.dispatch(context, intent);
            new StringBuilder("mDispatch : ").append(dispatchAction.getClass().getSimpleName()).append(" result:").append(z);
            if (z) {
                doDispatch = true;
                break;
            }
        }
        return doDispatch;
    }

    @Override
    protected final boolean matches(Intent intent) {
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null && "xunleiapp".equals(uri.getScheme())) {
                return true;
            }
        }
        return false;
    }
}
