package com.cyvolio.downloadprovider.launch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.create.ThunderTaskActivityTest;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Links into the app (xunleiapp://cyvolio.com/PATH) started from outside, after the consent.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    /** Opens a /welfare link, checks the newcomer red packet, signs in from it and returns the claim's toast. */
    private static String claimWelfare(StubServer server, String account, String password) throws Exception {
        AppHost host = new AppHost(null);
        LoginHelper.getInstance().appContext = AppHost.app(); // the sign-in singleton outlives the test before
        Activity main = host.launch(link("xunleiapp://cyvolio.com/welfare?welfareId=w1&title=Gift&description=Seven%20days%20free"
                + "&confirmText=Take&successToast=Taken"), 8);
        assertEquals("com.cyvolio.downloadprovider.frame.MainTabActivity", main.getClass().getName());
        assertFalse("a link skips the guide", host.guideShown);
        // The download tab shows its own loading dialog meanwhile: the offer is the newcomer red packet.
        Dialog offer = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            offer = d.isShowing() && d.findViewById(R.id.welfare_title) != null ? d : offer;
        }
        assertNotNull(offer);
        assertEquals("Gift", ((TextView) offer.findViewById(R.id.welfare_title)).getText().toString());
        assertEquals("Seven days free", ((TextView) offer.findViewById(R.id.welfare_description)).getText().toString());
        // a user who is not signed in signs in first (the login page), then the gift is claimed
        offer.findViewById(R.id.welfare_confirm).performClick();
        Activity login = host.start(shadowOf(AppHost.app()).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.login_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        for (long end = System.currentTimeMillis() + 30000; (offer.isShowing() || ShadowToast.getLatestToast() == null) && System.currentTimeMillis() < end; ) {
            AppHost.idle();
            Thread.sleep(10);
        }
        assertFalse(offer.isShowing());
        LoginHelper.getInstance().logout(null);
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.xl_toast_txt)).getText().toString();
    }

    @Test
    public void welfareLinkOffersNewcomerGiftClaimedAfterLogin() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            assertEquals("Taken", claimWelfare(server, "alice", "alice-pass"));
            assertEquals(1, server.table("home_newcomer_gifts").size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void welfareGiftIsRefusedToAnOldUser() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            assertEquals(AppHost.app().getString(R.string.welfare_dialog_not_new_user), claimWelfare(server, "bob", "bob-pass"));
            assertEquals(0, server.table("home_newcomer_gifts").size());
        } finally {
            server.stop();
        }
    }

    private static final String MAGNET = "magnet:?xt=urn:btih:c9e15763f722f23e98a29decdfae341b98d53056&dn=Sea.Shanties.2020.flac";

    @Test
    public void multiUrlLinkListsCopiedLinks() throws Exception {
        ((android.content.ClipboardManager) AppHost.app().getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(android.content.ClipData.newPlainText("", "http://a.example/1.zip ftp://127.0.0.1:1/2.zip " + MAGNET));
        Activity last = new AppHost(null).launch(link("xunleiapp://cyvolio.com?multiurl=1"), 8);
        assertEquals("com.cyvolio.downloadprovider.download.assistant.clipboardmonitor.ClipboardMultiUrlActivity",
                last.getClass().getName());
        android.widget.ListView links = (android.widget.ListView) last.findViewById(R.id.multi_url_list);
        assertEquals(3, links.getCount());
        assertEquals(MAGNET, links.getItemAtPosition(2));
        // the checked links, the ftp one too, become tasks; the magnet's task is titled by its dn
        last.findViewById(R.id.btn_multi_url_download).performClick();
        assertTrue(ThunderTaskActivityTest.waitForTask("ftp://127.0.0.1:1/2.zip") != -1);
        assertEquals("Sea.Shanties.2020.flac", DownloadTaskManager.getInstance().getTaskInfo(ThunderTaskActivityTest.waitForTask(MAGNET)).mTitle);
    }

    @Test
    public void revokeLinkWithdrawsConsent() throws Exception {
        AppHost host = new AppHost(null);
        host.launch(link("xunleiapp://cyvolio.com/revoke_protocol?from=settings"), 8);
        Activity launcher = host.getActivities().get(0);
        assertEquals("com.cyvolio.downloadprovider.launch.LaunchActivity", launcher.getClass().getName());
        assertTrue(launcher.isFinishing());
        for (Activity activity : host.getActivities()) {
            assertFalse("the revoke opens no screen", activity.getClass().getName().endsWith("MainTabActivity"));
        }
        assertFalse(AppHost.app().getSharedPreferences("launch", 0).getBoolean("agree_privacy", true));
    }

    @Test
    public void publisherLinkWithoutANumericUserIdEndsTheStartQuietly() throws Exception {
        AppHost host = new AppHost(null);
        host.launch(link("xunleiapp://cyvolio.com/publisher?userId=undefined&username=Bob"), 8);
        Activity launcher = host.getActivities().get(0);
        assertEquals("com.cyvolio.downloadprovider.launch.LaunchActivity", launcher.getClass().getName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void pushClickWithoutTargetOpensMainTab() throws Exception {
        Intent push = new Intent();
        push.putExtra("dispatch_from_key", 1122);
        push.putExtra("from", "push");
        AppHost host = new AppHost(null);
        Activity last = host.launch(push, 8);
        // An album push without an album id has nothing to open: the main tab shows instead.
        assertEquals("com.cyvolio.downloadprovider.frame.MainTabActivity", last.getClass().getName());
    }
}
