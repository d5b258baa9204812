package com.cyvolio.downloadprovider.download.taskdetails.adapter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.taskdetails.newui.DownloadDetailsActivity;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * J17: the details page of a downloaded file looks up the file's gcid on the resource-info server
 * and lists the comments stored for that gcid.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCommentsTest {

    static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void commentsOfTheFilesGcidAreListed() throws Exception {
        StubServer s = StubServer.start(StubServer.seed());
        try {
            Activity main = new AppHost(null).launch(null, 8);
            String url = "https://dl.example/tool.apk";
            DownloadTaskManager manager = DownloadTaskManager.getInstance();
            assertTrue(DownloadTaskManager.createTask(url, "tool.apk", new TaskStatInfo("manual/test", url, ""), null));
            TaskInfo info = null;
            for (int i = 0; i < 200 && (info == null || info.getTaskStatus() != 8); i++) {
                Thread.sleep(50);
                manager.taskScheduler.getTaskManager().refreshTasks();
                long id = manager.getTaskIdByUrl(url);
                info = id == -1 ? null : manager.getTaskInfo(id);
            }
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            try (InputStream in = new FileInputStream(info.mLocalFileName)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    sha1.update(buf, 0, n);
                }
            }
            StringBuilder gcid = new StringBuilder();
            for (byte b : sha1.digest()) {
                gcid.append(String.format("%02X", b));
            }
            s.table("home_comments").add(StubServer.map("id", 5001, "type", TaskDetailCommentManager.COMMENT_TYPE_TASK, "gcid", gcid.toString(),
                    "source_id", gcid.toString(), "content", "资源很好用", "user_id", 100002,
                    "target_comment_id", -1, "time", System.currentTimeMillis()));

            DownloadDetailsActivity.start(main, info.getTaskId(), "download_list");
            Intent started = shadowOf(main).getNextStartedActivity();
            DownloadDetailsActivity page = Robolectric.buildActivity(DownloadDetailsActivity.class, started).setup().get();
            View list = page.findViewById(R.id.download_details_list);
            boolean shown = false;
            for (int i = 0; i < 200 && !shown; i++) {
                Thread.sleep(30);
                AppHost.idle();
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 20000);
                shown = showsText(list, "资源很好用");
            }
            assertTrue(shown);
            assertTrue(s.log.toString().contains("queryresinfo"));
        } finally {
            s.stop();
        }
    }
}
