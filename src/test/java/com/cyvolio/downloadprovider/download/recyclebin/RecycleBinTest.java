package com.cyvolio.downloadprovider.download.recyclebin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.database.entity.RecycledTaskInfo;
import com.cyvolio.downloadprovider.database.manager.DatabaseManager;
import com.cyvolio.downloadprovider.download.center.newcenter.BatchDeleteTest;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;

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

    @Test
    public void deletingOneOfTwoKeepsTheOtherListedAndTheLastLeavesTheEmptyPage() throws Exception {
        DatabaseManager.getInstance().getDaoSession().getRecycledTaskInfoDao().insertOrReplace(row("https://dl.example/a.mp4", 1000L));
        DatabaseManager.getInstance().getDaoSession().getRecycledTaskInfoDao().insertOrReplace(row("https://dl.example/b.apk", 2000L));
        RecycleTasksActivity activity = Robolectric.buildActivity(RecycleTasksActivity.class).setup().get();
        waitFor(activity, 2);
        assertEquals(2, activity.tasks.size());
        assertEquals(View.GONE, activity.errorView.getVisibility());
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        BatchDeleteTest.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycle_task_delete).performClick();
        activity.confirmDialog.findViewById(com.cyvolio.common.R.id.dlg_confirm_btn).performClick();
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("https://dl.example/a.mp4", activity.tasks.get(0).downloadUrl);
        assertEquals(View.GONE, activity.errorView.getVisibility());
        assertEquals(View.VISIBLE, activity.clearButton.getVisibility());

        BatchDeleteTest.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycle_task_delete).performClick();
        activity.confirmDialog.findViewById(com.cyvolio.common.R.id.dlg_confirm_btn).performClick();
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.errorView.getVisibility());
        assertEquals(View.GONE, activity.clearButton.getVisibility());
    }
}
