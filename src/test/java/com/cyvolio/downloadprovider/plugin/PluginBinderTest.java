package com.cyvolio.downloadprovider.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.TextView;

import com.cyvolio.downloadprovider.database.manager.DatabaseManager;
import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.ipc.download.IPCTaskInfo;
import com.cyvolio.downloadprovider.ipc.download.ITaskIpc;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.qrcode.LoginConfirmActivity;
import com.cyvolio.host.aidl.IThunderCooperation;
import com.cyvolio.host.bridge.IThunderCollection;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26: a plugin reaches a host service through the binder the plugin manager hands out after the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PluginBinderTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
        new AppHost(null).launch(null, 8);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        AppHost.waitUntil(done, 30000);
    }

    @Test
    public void collectionBinderOpensLoginConfirm() throws Exception {
        IBinder binder = PluginManager.getHostBinder(PluginManager.BINDER_COLLECTION);
        IThunderCollection.Stub.asInterface(binder).openLoginConfirm("https://login.qrcode.example/confirm?code=qr-login-1");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginConfirmActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void collectionBinderImportsSharedFolder() throws Exception {
        IThunderCollection.Stub.asInterface(PluginManager.getHostBinder(PluginManager.BINDER_COLLECTION))
                .loadCollectionFolder("https://sharing.web.example/collection_folder?collection_id=cf0000000000000000000000a1");
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("添加成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.xl_toast_txt)).getText().toString());
        assertNotNull(DatabaseManager.getInstance().getDaoSession().getCollectionFolderInfoDao().load("cf0000000000000000000000a1"));
    }

    @Test
    public void taskBinderAnswersAboutATask() throws Exception {
        String url = "https://dl.example/tool.apk";
        assertTrue(DownloadTaskManager.createTask(url, "tool.apk", new TaskStatInfo("manual/test", url, ""), null));
        long id = -1;
        AppHost.waitUntil(() -> DownloadTaskManager.getInstance().findTaskIdByUrl(url) != -1, 30000);
        id = DownloadTaskManager.getInstance().findTaskIdByUrl(url);
        ITaskIpc tasks = ITaskIpc.TaskIpcStubBase.asInterface(PluginManager.getHostBinder(PluginManager.BINDER_TASK));
        IPCTaskInfo info = tasks.getTaskInfo(id);
        assertEquals(url, info.url);
        assertEquals(1, info.taskType);
    }

    @Test
    public void cooperationBinderAnswersTheConfiguredPartner() throws Exception {
        IThunderCooperation cooperation = IThunderCooperation.Stub.asInterface(PluginManager.getHostBinder(PluginManager.BINDER_COOPERATION));
        List<Bundle>[] items = new List[1];
        idleUntil(() -> {
            try {
                return (items[0] = cooperation.getCooperationItems(1005)) != null;
            } catch (android.os.RemoteException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("com.example.partner.cleaner", items[0].get(0).getString("package_name"));
        assertEquals(2, cooperation.getCooperationStatus(1005));
        assertEquals("空间不足，下载失败", cooperation.getCooperationScene(1005).getString("description"));
    }
}
