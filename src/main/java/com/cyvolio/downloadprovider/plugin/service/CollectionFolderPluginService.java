/*
 * Binder that plugins use to add a shared collection folder to the app and to open the login
 * confirmation screen for a URL. get() runs the install-readiness check before handing this stub
 * to the plugin framework. A load ends asynchronously in a CollectionFolderCallback, which carries
 * the share URL on to the UI-thread result handling.
 */
package com.cyvolio.downloadprovider.plugin.service;

import android.os.IBinder;
import android.os.RemoteException;

import com.cyvolio.common.androidutil.AppInstallChecker;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.qrcode.LoginConfirmActivity;
import com.cyvolio.host.bridge.IThunderCollection;

public class CollectionFolderPluginService extends IThunderCollection.Stub implements com.qihoo360.replugin.IBinderGetter {
    private static final String TAG;

    static {
        TAG = "e";
    }

    @Override
    public final IBinder get() {
        // The readiness check runs every time the framework asks for the binder, before the binder
        // is returned.
        AppInstallChecker.ensureReady();
        return this;
    }

    @Override
    public final void loadCollectionFolder(String shareUrl) throws RemoteException {
        // The result arrives asynchronously through the callback, which keeps the share URL for
        // reporting; the folder is fetched by the id the share URL carries.
        com.cyvolio.downloadprovider.download.collectionfolder.CollectionFolderHelper.loadAndInsertCollectionFolder(
                com.cyvolio.downloadprovider.download.collectionfolder.CollectionFolderHelper.parseCollectionFolderId(shareUrl),
                new CollectionFolderCallback(this, shareUrl));
    }

    @Override
    public final void openLoginConfirm(String url) throws RemoteException {
        // The screen is started from the application instance, not from a foreground activity.
        LoginConfirmActivity.start(BrothersApplication.getInstance(), url);
    }
}
