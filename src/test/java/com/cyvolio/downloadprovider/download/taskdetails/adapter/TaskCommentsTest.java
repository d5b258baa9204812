package com.cyvolio.downloadprovider.download.taskdetails.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolio.downloadprovider.dialog.XLAlarmDialogActivity;
import com.cyvolio.downloadprovider.download.create.CreateTaskTest;
import com.cyvolio.downloadprovider.download.create.CreateUrlTaskActivity;
import com.cyvolio.downloadprovider.download.create.ThunderTaskActivityTest;
import com.cyvolio.downloadprovider.download.taskdetails.newui.DownloadDetailsActivity;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.shortvideo.videodetail.CommentDialog;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J17: the details page of a downloaded file looks up the file's gcid on the resource-info server
 * and lists the comments of that gcid: none at first, then the one the user writes and a reply,
 * under the user's name.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCommentsTest {

    /** The row of the list showing a text that holds the given one, or null. */
    static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return view instanceof RecyclerView ? ((ViewGroup) view).getChildAt(i) : found;
            }
        }
        return null;
    }

    /** Lays the list out tall enough for every row until a row shows the text. */
    static View waitForRow(RecyclerView list, String text) throws InterruptedException {
        AppHost.waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            return findText(list, text) != null;
        }, 30000);
        return findText(list, text);
    }

    /** Writes the text into the comment dialog and sends it. */
    static void send(String text) {
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        dialog.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void finishedFileShowsNoCommentThenTheUsersCommentAndReply() throws Exception {
        StubServer s = StubServer.start(StubServer.seed());
        try {
            Activity main = CreateTaskTest.tapPlusEntry(R.id.link_download_btn);
            Intent create = shadowOf(main).getNextStartedActivity();
            LoginHelper.getInstance().loginWithPassword("alice", "alice-pass", null);
            String url = "https://dl.example/tool.apk";
            ThunderTaskActivityTest.waitForStatus(ThunderTaskActivityTest.giveLink(url), 8);
            // the same link again: "任务已存在", whose button opens the task's details
            CreateUrlTaskActivity page = Robolectric.buildActivity(CreateUrlTaskActivity.class, create).setup().get();
            ((EditText) page.findViewById(R.id.create_url_input)).setText(url);
            page.findViewById(R.id.create_url_confirm).performClick();
            AppHost.idle();
            Activity existed = Robolectric.buildActivity(XLAlarmDialogActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
            existed.findViewById(com.cyvolio.common.R.id.dlg_right_btn).performClick();
            Intent started = shadowOf(existed).getNextStartedActivity();
            assertEquals(DownloadDetailsActivity.class.getName(), started.getComponent().getClassName());
            DownloadDetailsActivity details = Robolectric.buildActivity(DownloadDetailsActivity.class, started).setup().get();
            RecyclerView list = details.findViewById(R.id.download_details_list);
            assertTrue(waitForRow(list, "暂无评论") != null);

            details.findViewById(R.id.download_details_comment_input).performClick();
            send("资源很好用");
            View comment = waitForRow(list, "资源很好用");
            assertTrue(comment != null);
            assertTrue(findText(list, "暂无评论") == null);
            comment.findViewById(R.id.comment_reply).performClick();
            send("同意");
            assertTrue(waitForRow(list, "同意") != null);
            // opened again, the page lists both from the server under their count
            RecyclerView again = Robolectric.buildActivity(DownloadDetailsActivity.class, started).setup().get().findViewById(R.id.download_details_list);
            assertTrue(waitForRow(again, "评论(2)") != null);
            assertTrue(findText(again, "同意") != null);
            // under the author's name
            assertTrue(findText(findText(again, "资源很好用"), "Alice") != null);
            assertTrue(findText(again, "暂无评论") == null);
            assertTrue(s.log.toString().contains("queryresinfo"));
            long first = -1;
            long target = -2;
            for (java.util.Map<String, Object> c : s.table("home_comments")) {
                if ("资源很好用".equals(c.get("content"))) {
                    first = ((Number) c.get("id")).longValue();
                } else if ("同意".equals(c.get("content"))) {
                    target = ((Number) c.get("target_comment_id")).longValue();
                }
            }
            assertEquals(first, target);
        } finally {
            s.stop();
        }
    }
}
