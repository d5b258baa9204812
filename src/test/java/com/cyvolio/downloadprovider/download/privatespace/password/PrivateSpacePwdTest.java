package com.cyvolio.downloadprovider.download.privatespace.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.center.newcenter.TaskMoreMenuJobsTest;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceActivity;
import com.cyvolio.downloadprovider.download.privatespace.password.PrivateSpacePwdMgrPresenter.PrivateSpacePwdState;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Private-space password (J22): a 4-digit password is entered twice on the number pad and stored;
 * a different second entry is refused and starts over; verifying then takes the stored password.
 * From the app's start, 设置密码 in the private space asks an account without a phone to bind
 * one, and an account with a phone resets a forgotten password with the code sent to it.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateSpacePwdTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
        AppHost.newProcess();
        LoginHelper.getInstance().loginWithPassword("alice", "alice-pass", null);
        AppHost.waitUntil(LoginHelper::isLoggedIn, 30000);
        assertTrue(LoginHelper.isLoggedIn());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static PrivateSpacePwdMgrActivity open(PrivateSpacePwdState state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateSpacePwdMgrActivity.class);
        intent.putExtra(PrivateSpacePwdMgrActivity.EXTRA_STATE, state.getValue());
        return Robolectric.buildActivity(PrivateSpacePwdMgrActivity.class, intent).setup().get();
    }

    /** Presses the pad keys for the digits, as a user would. */
    public static void type(PrivateSpacePwdMgrActivity activity, String digits) {
        RecyclerView pad = activity.findViewById(R.id.ps_pwd_keyboard);
        pad.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        pad.layout(0, 0, 480, pad.getMeasuredHeight());
        for (char c : digits.toCharArray()) {
            int d = c - '0';
            pad.getChildAt(d == 0 ? 10 : d - 1).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passwordEnteredTwiceIsStoredAndThenVerifies() {
        PrivateSpacePwdMgrActivity set = open(PrivateSpacePwdState.PS_PWD_FIRST_ENTER);
        type(set, "2580");
        assertEquals("请再次输入密码", ((TextView) set.findViewById(R.id.ps_pwd_title)).getText().toString());
        type(set, "2580");
        assertTrue(set.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertTrue(PrivateSpacePwdManager.getInstance().hasPassword());

        PrivateSpacePwdManager.getInstance().verified = false;
        PrivateSpacePwdMgrActivity verify = open(PrivateSpacePwdState.PS_PWD_VERIFY);
        type(verify, "1111");
        assertFalse(verify.isFinishing());
        assertEquals(verify.getString(R.string.private_space_pwd_error),
                ((TextView) verify.findViewById(R.id.ps_pwd_state_tip)).getText().toString());
        type(verify, "2580");
        assertTrue(PrivateSpacePwdManager.getInstance().verified);
        assertTrue(verify.isFinishing());
    }

    @Test
    public void differentConfirmationIsRefusedAndStartsOver() {
        PrivateSpacePwdMgrActivity set = open(PrivateSpacePwdState.PS_PWD_FIRST_ENTER);
        type(set, "1234");
        type(set, "4321");
        assertFalse(set.isFinishing());
        assertEquals(PrivateSpacePwdState.PS_PWD_FIRST_ENTER, set.presenter.state);
        assertEquals(set.getString(R.string.private_space_pwd_inmatch),
                ((TextView) set.findViewById(R.id.ps_pwd_state_tip)).getText().toString());
    }

    /** From the app's start: the account signs in, moves a finished task in and taps 设置密码. */
    private static PrivateSpaceActivity setPassword(String account, String password) throws Exception {
        PopupWindow menu = TaskMoreMenuJobsTest.openMenu("https://dl.example/notes.txt");
        boolean[] signedIn = {false};
        LoginHelper.getInstance().loginWithPassword(account, password, (ok, code) -> signedIn[0] = ok);
        assertTrue(AppHost.waitUntil(() -> signedIn[0], 30000));
        menu.getContentView().findViewById(R.id.put_private_btn).performClick();
        AppHost.idle();
        PrivateSpaceActivity space = Robolectric.buildActivity(PrivateSpaceActivity.class,
                shadowOf(TaskMoreMenuJobsTest.main).getNextStartedActivity()).setup().get();
        space.findViewById(R.id.private_space_normal_title_right_view).performClick();
        TaskMoreMenuJobsTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设置密码").performClick();
        return space;
    }

    private static PrivateSpacePwdMgrActivity next(Activity from) {
        return Robolectric.buildActivity(PrivateSpacePwdMgrActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static String toast() {
        AppHost.idle();
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.xl_toast_txt)).getText().toString();
    }

    @Test
    public void accountWithoutPhoneIsAskedToBindOne() throws Exception {
        setPassword("bob", "bob-pass");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BindMobileDialog && dialog.isShowing());
        View send = dialog.findViewById(R.id.mobile_verify_code_send_sv);
        send.performClick();
        assertEquals("请输入手机号", toast());
        EditText mobile = dialog.findViewById(R.id.mobile_number_et);
        mobile.setText("12345");
        assertFalse(send.isEnabled());
        mobile.setText("13900000002");
        send.performClick();
        AppHost.waitUntil(() -> "未绑定手机".equals(toast()), 30000);
        assertEquals("未绑定手机", toast());
        dialog.findViewById(R.id.private_space_bind_mobile_dlg_close_iv).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeSentToTheAccountsPhone() throws Exception {
        PrivateSpaceActivity space = setPassword("alice", "alice-pass");
        PrivateSpacePwdMgrActivity set = next(space);
        type(set, "2580");
        type(set, "2580");
        space.findViewById(R.id.private_space_normal_title_right_view).performClick();
        PrivateSpacePwdMgrActivity pwd = next(space);
        TextView tip = pwd.findViewById(R.id.ps_pwd_state_tip);
        type(pwd, "1111");
        assertTrue(tip.isShown());
        assertEquals("密码错误", tip.getText().toString());
        pwd.findViewById(R.id.ps_pwd_forgot).performClick();
        assertEquals("", tip.getText().toString());
        ((EditText) pwd.findViewById(R.id.ps_pwd_mobile_et)).setText("13800000001");
        pwd.sendCodeView.performClick();
        // the app has the send's answer (its token) once it says the code was sent
        assertTrue(AppHost.waitUntil(() -> pwd.getString(R.string.private_space_bind_mobile_send_succeed).equals(toast()), 30000));
        Map<String, Object> sent = server.table("sms_codes").get(0);
        assertEquals("13800000001", sent.get("mobile"));
        pwd.codeEt.setText(String.valueOf(sent.get("code")));
        pwd.confirmBtn.performClick();
        assertTrue(AppHost.waitUntil(() -> pwd.presenter.state == PrivateSpacePwdState.PS_PWD_FIRST_ENTER, 30000));
        assertEquals("", tip.getText().toString());
        type(pwd, "1357");
        type(pwd, "1357");
        assertTrue(pwd.isFinishing());
        // the new password is the one the private space now takes
        space.findViewById(R.id.private_space_normal_title_right_view).performClick();
        PrivateSpacePwdMgrActivity cancel = next(space);
        type(cancel, "2580");
        assertFalse(cancel.isFinishing());
        type(cancel, "1357");
        assertTrue(cancel.isFinishing());
    }

    private static void signIn(String account, String password) throws Exception {
        boolean[] signedIn = {false};
        LoginHelper.getInstance().loginWithPassword(account, password, (ok, code) -> signedIn[0] = ok);
        assertTrue(AppHost.waitUntil(() -> signedIn[0], 30000));
    }

    private static void signOut() throws Exception {
        LoginHelper.getInstance().logout(null);
        assertTrue(AppHost.waitUntil(() -> !LoginHelper.isLoggedIn(), 30000));
    }

    @Test
    public void passwordVerifiedByAnotherAccountDoesNotOpenThisAccountsPrivateSpace() throws Exception {
        PopupWindow menu = TaskMoreMenuJobsTest.openMenu("https://dl.example/notes.txt");
        signIn("alice", "alice-pass");
        PrivateSpacePwdMgrActivity set = open(PrivateSpacePwdState.PS_PWD_FIRST_ENTER);
        type(set, "2580");
        type(set, "2580");
        assertTrue(set.isFinishing());
        signOut();
        // bob, on the same phone, sets and verifies his own password
        signIn("bob", "bob-pass");
        set = open(PrivateSpacePwdState.PS_PWD_FIRST_ENTER);
        type(set, "1357");
        type(set, "1357");
        PrivateSpacePwdMgrActivity verify = open(PrivateSpacePwdState.PS_PWD_VERIFY);
        type(verify, "1357");
        assertTrue(verify.isFinishing());
        signOut();
        // alice's private space asks for alice's password
        signIn("alice", "alice-pass");
        menu.getContentView().findViewById(R.id.put_private_btn).performClick();
        AppHost.idle();
        Intent started = shadowOf(TaskMoreMenuJobsTest.main).getNextStartedActivity();
        assertEquals(PrivateSpacePwdMgrActivity.class.getName(), started.getComponent().getClassName());
        PrivateSpacePwdMgrActivity pwd = Robolectric.buildActivity(PrivateSpacePwdMgrActivity.class, started).setup().get();
        type(pwd, "1357");
        assertFalse(pwd.isFinishing());
        type(pwd, "2580");
        assertTrue(pwd.isFinishing());
    }
}
