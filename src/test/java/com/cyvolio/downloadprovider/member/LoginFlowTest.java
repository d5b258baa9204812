package com.cyvolio.downloadprovider.member;

import static com.cyvolio.downloadprovider.personal.PersonalTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginActivity;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.zenriro.common.new_ptl.member.XLErrorCode;
import com.zenriro.common.new_ptl.member.act.GoogleLoginActivity;
import com.zenriro.common.new_ptl.member.base.XLUserSdk;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    @Rule
    public final PersonalTestSupport.SeedServer stub = new PersonalTestSupport.SeedServer();

    private LoginActivity submit(String account, String password) throws InterruptedException {
        AppHost.newProcess();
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
        // signed in by the account SDK, then the user info of its session
        assertTrue(stub.server.log.contains("POST /xluser-ssl.example/xluser.core.login/v3/login"));
        assertTrue(stub.server.log.contains("POST /account.example/xluser/userinfo"));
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

    /** The login page as a user opens it: from the app's start, the user tab's account entry. */
    private static LoginActivity openLoginPage() throws Exception {
        AppHost host = new AppHost(null);
        // the sign-in singletons outlive the test before: bind them to this test's app
        LoginHelper.getInstance().appContext = AppHost.app();
        XLUserSdk.getInstance().init(AppHost.app(), 40, "lite", "1.0");
        MainTabActivity main = (MainTabActivity) host.launch(null, 8);
        main.switchTab("user", null);
        AppHost.idle();
        main.findViewById(R.id.user_center_account_entry).performClick();
        return (LoginActivity) host.start(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void mailRegisterFromTheLoginPageSignsTheNewAccountIn() throws Exception {
        LoginActivity page = openLoginPage();
        page.findViewById(R.id.login_register).performClick();
        ((EditText) page.findViewById(R.id.login_account)).setText("carol@example.com");
        page.findViewById(R.id.login_send_code).performClick();
        idleUntil(() -> !stub.server.table("verify_codes").isEmpty());
        // the page has the answer's token (it holds it for the register)
        java.lang.reflect.Field token = LoginActivity.class.getDeclaredField("codeToken");
        token.setAccessible(true);
        idleUntil(() -> {
            try {
                return token.get(page) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        String code = String.valueOf(stub.server.table("verify_codes").get(0).get("code"));
        ((EditText) page.findViewById(R.id.login_code)).setText(code);
        ((EditText) page.findViewById(R.id.login_password)).setText("carol-pass");
        page.findViewById(R.id.login_button).performClick();
        idleUntil(page::isFinishing);
        assertTrue(LoginHelper.isLoggedIn());
        assertEquals(100003L, LoginHelper.getUserId());
        assertEquals("carol", LoginHelper.getInstance().getNickName());
        assertTrue(stub.server.log.contains("POST /xluser-ssl.example/xluser.core.login/v3/mailregister"));
    }

    /** The Google step of the login page as the user takes it: Google's sign-in screen answers (data) or is left (null). */
    private static void googleSignIn(LoginActivity page, int resultCode, boolean answer) throws Exception {
        page.findViewById(R.id.login_google).performClick();
        Intent step = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(GoogleLoginActivity.class.getName(), step.getComponent().getClassName());
        Activity google = Robolectric.buildActivity(GoogleLoginActivity.class, step).setup().get();
        Intent screen = shadowOf(google).getNextStartedActivityForResult().intent;
        shadowOf(google).receiveResult(screen, resultCode, answer ? screen : null);
        idleUntil(() -> page.isFinishing() || ((TextView) page.findViewById(R.id.login_error)).length() > 0);
    }

    @Test
    public void googleAccountSignsInThroughTheAccountSdk() throws Exception {
        LoginActivity page = openLoginPage();
        googleSignIn(page, Activity.RESULT_OK, true);
        assertTrue(page.isFinishing());
        assertTrue(LoginHelper.isLoggedIn());
        // the account service made one account for this Google id and signed it in
        assertTrue(stub.server.log.contains("POST /xluser-ssl.example/xluser.core.login/v3/thirdlogin"));
        Map<String, Object> account = stub.server.table("accounts").get(stub.server.table("accounts").size() - 1);
        assertEquals("104857600000000000001", account.get("google_id"));
        assertEquals(((Number) account.get("userid")).longValue(), LoginHelper.getUserId());
    }

    @Test
    public void leftGoogleSignInShowsItsOwnMessage() throws Exception {
        LoginActivity page = openLoginPage();
        googleSignIn(page, Activity.RESULT_CANCELED, false);
        assertFalse(LoginHelper.isLoggedIn());
        // Google's status of a sign-in left (12501), not the password refusal
        assertEquals(XLErrorCode.getErrorDesc(12501), ((TextView) page.findViewById(R.id.login_error)).getText().toString());
    }
}
