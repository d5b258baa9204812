package com.cyvolio.downloadprovider.download.center.newcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.create.ThunderTaskActivityTest;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceActivity;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceTaskHelper;
import com.cyvolio.downloadprovider.download.privatespace.password.PrivateSpacePwdManager;
import com.cyvolio.downloadprovider.download.privatespace.password.PrivateSpacePwdMgrActivity;
import com.cyvolio.downloadprovider.download.privatespace.password.PrivateSpacePwdTest;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovidershare.dialog.ShareDialog;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * The "more" menu of a finished task's card, from the app's start: moving the task to private
 * space opens the private space, which lists it and sets its password; sharing opens the share
 * dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskMoreMenuJobsTest {

    public static FragmentActivity main;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the app, downloads the link's file and opens the "more" menu of its card. */
    public static PopupWindow openMenu(String url) throws Exception {
        main = (FragmentActivity) new AppHost(null).launch(null, 8);
        ThunderTaskActivityTest.waitForStatus(ThunderTaskActivityTest.giveLink(url), 8);
        AppHost.advance(500);
        DLCenterActivityFragment center = BatchDeleteTest.findCenter(main.getSupportFragmentManager());
        center.onRefresh();
        AppHost.idle();
        RecyclerView list = (RecyclerView) center.pagerAdapter.finishedPage.getView().findViewById(R.id.dl_center_page_list);
        BatchDeleteTest.layout(list);
        DownloadTaskCardHolder card = (DownloadTaskCardHolder) list.findViewHolderForAdapterPosition(0);
        card.itemView.findViewById(R.id.more_operate_btn).performClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu;
    }

    public static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void moveToPrivateSpaceOpensPrivateSpaceThatListsItAndTakesAPassword() throws Exception {
        String url = "https://dl.example/notes.txt";
        PopupWindow menu = openMenu(url);
        LoginHelper.getInstance().loginWithPassword("alice", "alice-pass", null);
        AppHost.waitUntil(LoginHelper::isLoggedIn, 30000);
        menu.getContentView().findViewById(R.id.put_private_btn).performClick();
        AppHost.idle();
        long id = DownloadTaskManager.getInstance().getTaskIdByUrl(url);
        assertTrue(PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance().taskSet.containsTask(id));
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PrivateSpaceActivity.class.getName(), started.getComponent().getClassName());
        PrivateSpaceActivity space = Robolectric.buildActivity(PrivateSpaceActivity.class, started).setup().get();
        RecyclerView list = space.findViewById(R.id.private_space_item_rv);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() > 0, 30000);
        BatchDeleteTest.layout(space.getWindow().getDecorView());
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(findText(list, "notes.txt") != null);

        space.findViewById(R.id.private_space_normal_title_right_view).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设置密码").performClick();
        started = Shadows.shadowOf(space).getNextStartedActivity();
        assertEquals(PrivateSpacePwdMgrActivity.class.getName(), started.getComponent().getClassName());
        PrivateSpacePwdMgrActivity pwd = Robolectric.buildActivity(PrivateSpacePwdMgrActivity.class, started).setup().get();
        PrivateSpacePwdTest.type(pwd, "2580");
        PrivateSpacePwdTest.type(pwd, "2580");
        assertTrue(PrivateSpacePwdManager.getInstance().hasPassword());
    }

    @Test
    public void shareOpensShareDialog() throws Exception {
        PopupWindow menu = openMenu("https://dl.example/sample.mp4");
        menu.getContentView().findViewById(R.id.share_btn).performClick();
        AppHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        assertTrue(dialog.isShowing());
    }
}
