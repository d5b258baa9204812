package com.cyvolio.downloadprovider.member;

import static com.cyvolio.downloadprovider.personal.PersonalTestSupport.idleUntil;
import static com.cyvolio.downloadprovider.personal.PersonalTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;

import com.cyvolio.downloadprovider.member.login.realname.LoginChecker;
import com.cyvolio.downloadprovider.member.login.ui.LoginActivity;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.zenriro.common.new_ptl.member.base.XLUserSdk;
import com.zenriro.common.new_ptl.member.task.certification.ui.XLRealNameCertificateActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class RealNameGateTest {
    @Rule
    public final PersonalTestSupport.SeedServer stub = new PersonalTestSupport.SeedServer();

    @Test
    public void realNameGateSendsASignedOutUserToLogin() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(LoginChecker.getInstance().needLogin(host, LoginFrom.DL_USER_DISCUSS_DEFAULT, null));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Bob has no bound phone: "publish" on the user tab opens the account SDK's certification page; leaving it ends the certification. */
    @Test
    public void publishLeadsAnUncertifiedUserToCertification() throws Exception {
        AppHost host = new AppHost(null);
        Activity main = host.launch(null, 8);
        signIn("bob", "bob-pass");
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(1).performClick();
        AppHost.idle();
        main.findViewById(R.id.action_third).performClick();
        idleUntil(() -> shadowOf(AppHost.app()).peekNextStartedActivity() != null);
        Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(XLRealNameCertificateActivity.class.getName(), started.getComponent().getClassName());
        Activity page = host.start(started);
        // the page's web content comes from the account service
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/verified_m/index.html"));
        assertTrue(LoginChecker.isCertifying);
        page.onBackPressed();
        AppHost.idle();
        // the page's result reached the gate's certification handler
        assertFalse(LoginChecker.isCertifying);
    }

    /** The certification page answers success through its JS bridge: the publish that waited goes on (its chooser shows). */
    @Test
    public void passedCertificationLetsThePublishGoOn() throws Exception {
        AppHost host = new AppHost(null);
        // the account SDK outlives the test before: bind it to this test's app
        XLUserSdk.getInstance().init(AppHost.app(), 40, "lite", "1.0");
        Activity main = host.launch(null, 8);
        signIn("bob", "bob-pass");
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(1).performClick();
        AppHost.idle();
        main.findViewById(R.id.action_third).performClick();
        idleUntil(() -> shadowOf(AppHost.app()).peekNextStartedActivity() != null);
        Activity page = host.start(shadowOf(AppHost.app()).getNextStartedActivity());
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        Object bridge = shadowOf(web).getJavascriptInterface("XLJSWebViewBridge");
        Method result = bridge.getClass().getMethod("nativeRecvOperationResult", String.class);
        result.setAccessible(true);
        result.invoke(bridge, "{\"roErrorCode\":0}");
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        assertEquals(main.getString(R.string.media_pick_image_title_text), chooser.getListView().getAdapter().getItem(0));
    }
}
