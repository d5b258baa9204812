package com.cyvolio.downloadprovider.download.center.newcenter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.stubserver.StubServer;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the speed-up and list tests share: the stand-in server, the app started to the download
 * tab, a slow file of the link host, a signed-in user, a task made from a link and its card.
 */
final class SpeedUpSupport {
    final StubServer server;
    AppHost host;
    FragmentActivity main;
    DLCenterActivityFragment center;

    SpeedUpSupport() throws Exception {
        server = StubServer.start(StubServer.seed());
    }

    /** The device on Wi-Fi, and every media file 15 minutes long to the player. */
    static void onWifiWithMedia() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(900000, 0));
        ConnectivityManager cm = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A file of the link host that comes at rate bytes a second; its link. */
    String slowFile(String name, long size, long rate) {
        server.table("download_files").add(StubServer.map("name", name, "size", size, "text", "slow " + name + " ", "rate", rate));
        return "https://dl.example/" + name;
    }

    /** The gcid the resource hub gives the link. */
    String hubGcid(String url) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "/api.resinfo.example/xlppc.resinfo.api/v1/queryresinfo?type=url&res="
                + URLEncoder.encode(url, "UTF-8")).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), "UTF-8")).getString("gcid");
        }
    }

    void launch() throws Exception {
        host = new AppHost(null);
        main = (FragmentActivity) host.launch(null, 8);
        AppHost.advance(500);
        center = BatchDeleteTest.findCenter(main.getSupportFragmentManager());
    }

    void login(String account, String password) throws Exception {
        LoginHelper.getInstance().loginWithPassword(account, password, null);
        until(LoginHelper::isLoggedIn);
    }

    /** Makes a task from the link and waits until it is in the given state; its id. */
    long download(String url, int status) throws Exception {
        DownloadTaskManager manager = DownloadTaskManager.getInstance();
        DownloadTaskManager.createTask(url, url.substring(url.lastIndexOf('/') + 1), new TaskStatInfo("manual/test", url, ""), null);
        until(() -> manager.getTaskIdByUrl(url) != -1 && manager.getTaskInfo(manager.getTaskIdByUrl(url)).getTaskStatus() == status);
        return manager.getTaskIdByUrl(url);
    }

    TaskInfo task(long id) {
        return DownloadTaskManager.getInstance().getTaskInfo(id);
    }

    /** The task's card on the page of the given tab, laid out at a phone's size. */
    DownloadTaskCardHolder card(int tab, long id) {
        center.onRefresh();
        AppHost.idle();
        DLCenterTaskPageFragment page = tab == 0 ? center.pagerAdapter.downloadingPage : center.pagerAdapter.finishedPage;
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.dl_center_page_list);
        BatchDeleteTest.layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof DownloadTaskCardHolder && ((DownloadTaskCardHolder) holder).taskInfo.getTaskId() == id) {
                return (DownloadTaskCardHolder) holder;
            }
        }
        return null;
    }

    /** Lets the engine and the app run until done holds (at most 60 s of 50 ms rounds and a refresh). */
    static void until(BooleanSupplier done) throws Exception {
        for (long end = System.currentTimeMillis() + 60000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            DownloadTaskManager.getInstance().taskScheduler.getTaskManager().refreshTasks();
            AppHost.idle();
        }
    }

    boolean asked(String path) {
        synchronized (server) {
            return server.log.stream().anyMatch(line -> line.startsWith("POST /" + path) || line.startsWith("GET /" + path));
        }
    }
}
