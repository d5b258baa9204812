package com.cyvolio.downloadprovider.frame;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTask;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens the start reaches (download tab with a paused and a finished task, user tab, and
 * what a tap on a user grid or action opens) show no view name and no English words as text.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenTextTest {

    @Test
    public void reachedScreensShowNoViewNamesOrEnglish() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            AppHost host = new AppHost(null);
            Activity main = host.launch(null, 8);
            List<String> bad = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            check(host.getActivities().get(0), bad, seen);
            DownloadTask paused = new DownloadTask("https://dl.example/sample.mp4");
            paused.startPaused = true;
            DownloadTaskManager manager = DownloadTaskManager.getInstance();
            manager.taskScheduler.commitTask(paused);
            String url = "https://dl.example/tool.apk";
            DownloadTaskManager.createTask(url, "tool.apk", new TaskStatInfo("manual/test", url, ""), null);
            for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
                manager.taskScheduler.getTaskManager().refreshTasks();
                long id = manager.getTaskIdByUrl(url);
                if (id != -1 && manager.getTaskInfo(id) != null && manager.getTaskInfo(id).getTaskStatus() == 8) {
                    break;
                }
                Thread.sleep(50);
                AppHost.idle();
            }
            ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_tab_layout);
            tabs.getChildAt(1).performClick();
            AppHost.advance(1100);
            check(main, bad, seen);
            List<View> taps = new ArrayList<>();
            RecyclerView grids = (RecyclerView) main.findViewById(R.id.rv_list);
            for (int i = 0; i < grids.getChildCount(); i++) {
                taps.add(grids.getChildAt(i));
            }
            for (int id : new int[]{R.id.user_card_settings, R.id.action_first, R.id.action_fourth}) {
                taps.add(main.findViewById(id));
            }
            for (View tap : taps) {
                tap.performClick();
                AppHost.idle();
                Intent next = shadowOf(main).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    Activity opened = host.start(next);
                    AppHost.advance(1100);
                    check(opened, bad, seen);
                }
            }
            tabs.getChildAt(0).performClick();
            AppHost.advance(1100);
            check(main, bad, seen);
            assertTrue(seen.contains("tool.apk"));
            assertEquals("[]", bad.toString());
        } finally {
            server.stop();
        }
    }

    private static void check(Activity activity, List<String> bad, List<String> seen) {
        View decor = activity.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            AppHost.idle();
        }
        collect(activity.getClass().getSimpleName(), decor, bad, seen);
    }

    private static void collect(String screen, View view, List<String> bad, List<String> seen) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            for (CharSequence shown : new CharSequence[]{textView.getText(), textView.getHint()}) {
                String text = shown == null ? "" : shown.toString().trim();
                seen.add(text);
                String name = text.toLowerCase().replace(' ', '_');
                boolean viewName = !text.isEmpty() && (view.getResources().getIdentifier(text, "id", AppHost.PACKAGE) != 0
                        || view.getResources().getIdentifier(name, "id", AppHost.PACKAGE) != 0);
                if (viewName || text.matches("[A-Za-z][a-z]+( [A-Za-z][a-z]*)*[.!?…]?")) {
                    bad.add(screen + ": " + text);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(screen, ((ViewGroup) view).getChildAt(i), bad, seen);
            }
        }
    }
}
