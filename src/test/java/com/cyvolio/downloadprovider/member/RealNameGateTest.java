package com.cyvolio.downloadprovider.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.realname.LoginChecker;
import com.cyvolio.downloadprovider.member.login.ui.LoginActivity;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RealNameGateTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
        LoginHelper.getInstance().logout(null);
        idleUntil(() -> !LoginHelper.isLoggedIn());
    }

    @After
    public void tearDown() {
        LoginHelper.getInstance().logout(null);
        server.stop();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void login(String account, String password) throws InterruptedException {
        LoginHelper.getInstance().loginWithPassword(account, password, null);
        idleUntil(LoginHelper::isLoggedIn);
        assertTrue(LoginHelper.isLoggedIn());
    }

    @Test
    public void realNameGateSendsASignedOutUserToLogin() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(LoginChecker.getInstance().needLogin(host, LoginFrom.DL_USER_DISCUSS_DEFAULT, null));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Bob has no bound phone: "publish" on the user tab leads to certification, which tells him why it failed. */
    @Test
    public void publishLeadsAnUncertifiedUserToCertification() throws Exception {
        AppHost host = new AppHost(null);
        Activity main = host.launch(null, 8);
        login("bob", "bob-pass");
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(1).performClick();
        AppHost.idle();
        main.findViewById(R.id.action_third).performClick();
        idleUntil(() -> server.log.contains("POST /account.example/xluser/certify"));
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertNotNull("no message", ShadowToast.getLatestToast());
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.xl_toast_txt);
        assertEquals(LoginChecker.getCertifyErrorMessage(20003), toast.getText().toString());
    }
}
