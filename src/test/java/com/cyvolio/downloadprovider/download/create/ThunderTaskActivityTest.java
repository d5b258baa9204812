package com.cyvolio.downloadprovider.download.create;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.cyvolio.common.util.UrlEncoder;
import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

/** J13: a link handed to the app becomes a download task labelled with where it came from. */
@RunWith(RobolectricTestRunner.class)
public class ThunderTaskActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
        server = StubServer.start(StubServer.seed());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    public static long waitForTask(String url) throws InterruptedException {
        DownloadTaskManager manager = DownloadTaskManager.getInstance();
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            manager.taskScheduler.getTaskManager().refreshTasks();
            long id = manager.findTaskIdByUrl(url);
            if (id != -1) {
                return id;
            }
            Thread.sleep(50);
        }
        return -1;
    }

    /** Hands the link to the app as another app would (an incoming link to ThunderTaskActivity); returns its task's id. */
    public static long giveLink(String url) throws Exception {
        Robolectric.buildActivity(ThunderTaskActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .setClass(AppHost.app(), ThunderTaskActivity.class)).setup();
        return waitForTask(UrlEncoder.convert(url));
    }

    /** Waits until the task reaches the status; returns the task. */
    public static TaskInfo waitForStatus(long id, int status) throws Exception {
        DownloadTaskManager manager = DownloadTaskManager.getInstance();
        for (long end = System.currentTimeMillis() + 30000; manager.getTaskInfo(id).getTaskStatus() != status && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            manager.taskScheduler.getTaskManager().refreshTasks();
            AppHost.idle();
        }
        assertEquals(status, manager.getTaskInfo(id).getTaskStatus());
        return manager.getTaskInfo(id);
    }

    @Test
    public void fileServedOnThisMachineDownloadsFromItsLink() throws Exception {
        byte[] bytes = "loopback-file-".repeat(3000).getBytes("UTF-8");
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/files/report.bin", exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        files.start();
        try {
            new AppHost(null).launch(null, 8);
            TaskInfo info = waitForStatus(giveLink("http://127.0.0.1:" + files.getAddress().getPort() + "/files/report.bin"), 8);
            assertArrayEquals(bytes, Files.readAllBytes(new File(info.mLocalFileName).toPath()));
        } finally {
            files.stop(0);
        }
    }

    @Test
    public void magnetEd2kAndThunderLinksMakeTasksOfTheirType() throws Exception {
        new AppHost(null).launch(null, 8);
        TaskInfo magnet = waitForStatus(giveLink("magnet:?xt=urn:btih:0123456789ABCDEF0123456789ABCDEF01234567"), 1);
        TaskInfo ed2k = waitForStatus(giveLink("ed2k://|file|film.mkv|1048576|0123456789ABCDEF0123456789ABCDEF|/"), 1);
        String thunder = "thunder://" + Base64.encodeToString("AAhttps://dl.example/tool.apkZZ".getBytes("UTF-8"), Base64.NO_WRAP);
        TaskInfo http = DownloadTaskManager.getInstance().getTaskInfo(giveLink(thunder));
        assertEquals(DownloadManager.TaskType.MAGNET, magnet.mTaskType);
        assertEquals(DownloadManager.TaskType.ED2K, ed2k.mTaskType);
        assertEquals("https://dl.example/tool.apk", http.mUrl);
        assertEquals(DownloadManager.TaskType.HTTP, http.mTaskType);
    }

    @Test
    public void magnetAndEd2kTasksCarryTheNamesTheirLinksGive() throws Exception {
        new AppHost(null).launch(null, 8);
        TaskInfo magnet = waitForStatus(giveLink("magnet:?xt=urn:btih:0123456789ABCDEF0123456789ABCDEF01234567&dn=Big+Film.mkv"), 1);
        TaskInfo ed2k = waitForStatus(giveLink("ed2k://|file|film%20two.mkv|1048576|0123456789ABCDEF0123456789ABCDEF|/"), 1);
        assertEquals("Big Film.mkv", magnet.mTitle);
        assertEquals("film two.mkv", ed2k.mTitle);
    }

    @Test
    public void twoLinksOfOneFileNameDownloadTwoFiles() throws Exception {
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().repeat(2000).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        files.start();
        try {
            new AppHost(null).launch(null, 8);
            String base = "http://127.0.0.1:" + files.getAddress().getPort();
            TaskInfo first = waitForStatus(giveLink(base + "/a/readme-notes.txt"), 8);
            TaskInfo second = waitForStatus(giveLink("thunder://" + Base64.encodeToString(("AA" + base + "/b/readme-notes.txt" + "ZZ").getBytes("UTF-8"), Base64.NO_WRAP)), 8);
            assertEquals("readme-notes(1).txt", second.mTitle);
            assertEquals("/a/readme-notes.txt".repeat(2000), Files.readString(new File(first.mLocalFileName).toPath()));
            assertEquals("/b/readme-notes.txt".repeat(2000), Files.readString(new File(second.mLocalFileName).toPath()));
        } finally {
            files.stop(0);
        }
    }

    /** One FTP session on a loopback port: every command is accepted, EPSV names the data port, RETR sends the bytes there (no bytes: no such file, 550). */
    private static ServerSocket ftpServer(byte[] bytes) throws Exception {
        ServerSocket control = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        ServerSocket data = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            try (Socket s = control.accept(); ServerSocket ignored = data) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
                OutputStream out = s.getOutputStream();
                out.write("220 ready\r\n".getBytes("UTF-8"));
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.startsWith("RETR") && bytes != null) {
                        out.write("150 sending\r\n".getBytes("UTF-8"));
                        try (Socket d = data.accept()) {
                            d.getOutputStream().write(bytes);
                        }
                    }
                    boolean missing = bytes == null && (line.startsWith("RETR") || line.startsWith("CWD"));
                    out.write((line.equals("EPSV") ? "229 passive (|||" + data.getLocalPort() + "|)\r\n" : missing ? "550 no such file\r\n" : "200 ok\r\n").getBytes("UTF-8"));
                }
            } catch (Exception ignored) {
            }
        }).start();
        return control;
    }

    @Test
    public void ftpLinkDownloadsItsFile() throws Exception {
        byte[] bytes = "ftp-file-".repeat(3000).getBytes("UTF-8");
        try (ServerSocket control = ftpServer(bytes)) {
            new AppHost(null).launch(null, 8);
            TaskInfo info = waitForStatus(giveLink("ftp://127.0.0.1:" + control.getLocalPort() + "/report.bin"), 8);
            assertEquals(DownloadManager.TaskType.FTP, info.mTaskType);
            assertArrayEquals(bytes, Files.readAllBytes(new File(info.mLocalFileName).toPath()));
        }
    }

    @Test
    public void ftpLinkToAMissingFileFails() throws Exception {
        try (ServerSocket control = ftpServer(null)) {
            new AppHost(null).launch(null, 8);
            waitForStatus(giveLink("ftp://127.0.0.1:" + control.getLocalPort() + "/missing.bin"), DownloadManager.STATUS_FAILED);
        }
    }

    @Test
    public void linkFromAPageCreatesATask() throws Exception {
        String url = "https://dl.example/tool.apk?from=thunder_page";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .putExtra(ThunderTaskActivity.EXTRA_REF_URL, "https://page.example/list.html")
                .setClass(RuntimeEnvironment.getApplication(), ThunderTaskActivity.class);
        ThunderTaskActivity activity = Robolectric.buildActivity(ThunderTaskActivity.class, intent).setup().get();
        long taskId = waitForTask(url);
        assertNotEquals(-1, taskId);
        TaskInfo info = DownloadTaskManager.getInstance().getTaskInfo(taskId);
        assertEquals("BHO/web", info.mCreateOrigin);
        assertEquals("https://page.example/list.html", activity.originPageUrl);
    }

    @Test
    public void noLinkClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThunderTaskActivity.class);
        ThunderTaskActivity activity = Robolectric.buildActivity(ThunderTaskActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
