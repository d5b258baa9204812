package com.cyvolio.downloadprovider.dialog;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.create.CreateUrlTaskActivity;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.taskdetails.newui.DownloadDetailsActivity;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25: a link already in the list brings the "task exists" dialog, which opens that task's details. */
@RunWith(RobolectricTestRunner.class)
public class TaskExistedDialogTest {

    static CreateUrlTaskActivity submit(String url) {
        CreateUrlTaskActivity page = Robolectric.buildActivity(CreateUrlTaskActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.create_url_input)).setText(url);
        page.findViewById(R.id.create_url_confirm).performClick();
        AppHost.idle();
        return page;
    }

    @Test
    public void existingLinkOpensTheTaskDetails() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            new AppHost(null).launch(null, 8);
            String url = "https://dl.example/tool.apk?from=existed_dialog";
            submit(url);
            long id = DownloadTaskManager.getInstance().findTaskIdByUrl(url);
            CreateUrlTaskActivity again = submit(url);
            Intent dialogIntent = shadowOf(again).getNextStartedActivity();
            assertEquals(XLAlarmDialogActivity.class.getName(), dialogIntent.getComponent().getClassName());
            assertEquals(id, dialogIntent.getLongExtra("taskId", -1));
            XLAlarmDialogActivity dialog = Robolectric.buildActivity(XLAlarmDialogActivity.class, dialogIntent).setup().get();
            TextView open = dialog.findViewById(com.cyvolio.common.R.id.dlg_right_btn);
            assertEquals("打开任务", open.getText().toString());
            open.performClick();
            assertTrue(dialog.isFinishing());
            Intent details = shadowOf(dialog).getNextStartedActivity();
            assertEquals(DownloadDetailsActivity.class.getName(), details.getComponent().getClassName());
            assertEquals(id, details.getLongExtra(DownloadDetailsActivity.EXTRA_TASK_ID, -1));
        } finally {
            server.stop();
        }
    }

    @Test
    public void noSdCardDialogOnlyCloses() {
        Intent intent = new Intent(AppHost.app(), XLAlarmDialogActivity.class).putExtra("type", XLAlarmDialogActivity.DIALOG_TYPE_NO_SDCARD);
        XLAlarmDialogActivity dialog = Robolectric.buildActivity(XLAlarmDialogActivity.class, intent).setup().get();
        assertEquals(8, dialog.findViewById(com.cyvolio.common.R.id.dlg_2btn_layout).getVisibility());
        dialog.findViewById(com.cyvolio.common.R.id.dlg_bottom_btn).performClick();
        assertTrue(dialog.isFinishing());
    }
}
