package com.cyvolio.downloadprovider.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginActivity;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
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

    private LoginActivity submit(String account, String password) throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_account)).setText(account);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
        idleUntil(() -> activity.isFinishing() || ((TextView) activity.findViewById(R.id.login_error)).length() > 0);
        return activity;
    }

    @Test
    public void accountOfTheDataFileSignsIn() throws Exception {
        boolean[] told = new boolean[1];
        LoginHelper.getInstance().addLoginListener((com.cyvolio.downloadprovider.member.login.account.BoolIntListener)
                (success, code) -> told[0] = success);
        LoginActivity activity = submit("alice", "alice-pass");
        assertTrue(activity.isFinishing());
        assertTrue(LoginHelper.isLoggedIn());
        assertEquals(100001L, LoginHelper.getUserId());
        assertEquals("Alice", LoginHelper.getInstance().getNickName());
        assertTrue(told[0]);
        // the server gives no VIP: billing never marked this account paid
        assertFalse(PaymentChecker.isVip());
        assertTrue(server.log.contains("POST /account.example/xluser/login"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginActivity activity = submit("alice", "not-her-password");
        assertFalse(activity.isFinishing());
        assertFalse(LoginHelper.isLoggedIn());
        assertEquals(activity.getString(R.string.member_login_refused),
                ((TextView) activity.findViewById(R.id.login_error)).getText().toString());
    }

    @Test
    public void expiredMembershipIsNoVip() throws Exception {
        submit("bob", "bob-pass");
        assertTrue(LoginHelper.isLoggedIn());
        assertTrue(PaymentChecker.isVipExpired());
        assertFalse(PaymentChecker.isVip());
        LoginHelper.getInstance().logout(null);
        idleUntil(() -> LoginHelper.getUserId() == 0L);
        assertEquals(0L, LoginHelper.getUserId());
    }
}
