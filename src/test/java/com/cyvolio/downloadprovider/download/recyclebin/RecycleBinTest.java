package com.cyvolio.downloadprovider.download.recyclebin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cyvolio.downloadprovider.database.entity.RecycledTaskInfo;
import com.cyvolio.downloadprovider.database.manager.DatabaseManager;
import com.cyvolio.downloadprovider.lite.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J20: the recycle bin lists deleted tasks, newest first, and deletes them for good. */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinTest {

    private static RecycledTaskInfo row(String url, long deleteTime) {
        RecycledTaskInfo info = new RecycledTaskInfo();
        info.downloadUrl = url;
        info.title = url.substring(url.lastIndexOf('/') + 1);
        info.fileSize = 2048;
        info.deleteTime = deleteTime;
        return info;
    }

    private static void waitFor(RecycleTasksActivity activity, int count) throws InterruptedException {
        AppHost.waitUntil(() -> activity.tasks.size() == count, 30000);
    }

    @Test
    public void listsDeletedTasksAndClearsThem() throws Exception {
        DatabaseManager.getInstance().getDaoSession().getRecycledTaskInfoDao().insertOrReplace(row("https://dl.example/a.mp4", 1000L));
        DatabaseManager.getInstance().getDaoSession().getRecycledTaskInfoDao().insertOrReplace(row("https://dl.example/b.apk", 2000L));
        RecycleTasksActivity activity = Robolectric.buildActivity(RecycleTasksActivity.class).setup().get();
        waitFor(activity, 2);
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("https://dl.example/b.apk", activity.tasks.get(0).downloadUrl);

        activity.clearButton.performClick();
        TextView confirm = (TextView) activity.confirmDialog.findViewById(com.cyvolio.common.R.id.dlg_confirm_btn);
        confirm.performClick();
        assertEquals(0, activity.adapter.getItemCount());
        AppHost.waitUntil(() -> DatabaseManager.getInstance().getDaoSession().getRecycledTaskInfoDao().count() == 0, 30000);
        assertEquals(0, DatabaseManager.getInstance().getDaoSession().getRecycledTaskInfoDao().count());
        assertTrue(!activity.confirmDialog.isShowing());
    }
}
