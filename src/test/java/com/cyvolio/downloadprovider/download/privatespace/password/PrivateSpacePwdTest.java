package com.cyvolio.downloadprovider.download.privatespace.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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

/**
 * Private-space password (J22): a 4-digit password is entered twice on the number pad and stored;
 * a different second entry is refused and starts over; verifying then takes the stored password.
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
}
