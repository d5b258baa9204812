package com.zenriro.common.new_ptl.member;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;
import com.zenriro.common.new_ptl.member.base.XLUserSdk;
import com.zenriro.common.new_ptl.member.task.e.UserLoginTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

/** Sign-in accepts the account of the data file and refuses a wrong password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private int login(String account, String password, final AtomicReference<XLUserInfo> user) throws Exception {
        final AtomicReference<Integer> code = new AtomicReference<>();
        UserLoginTask task = new UserLoginTask(XLUserSdk.getInstance());
        task.setLoginParams(account, password, 0, false);
        XLUserSdk.getInstance().runTask(task, new XLOnUserListener() {
            @Override
            public boolean onUserLogin(int errorCode, String errorDesc, String url, XLUserInfo u, Object data, int id) {
                user.set(u);
                code.set(errorCode);
                return true;
            }
        }, null);
        AppHost.waitUntil(() -> code.get() != null, 30000);
        return code.get();
    }

    @Test
    public void wrongPasswordIsRefusedRightOneSignsIn() throws Exception {
        StubServer s = StubServer.start(StubServer.seed());
        try {
            XLUserSdk.getInstance().init(RuntimeEnvironment.getApplication(), 40, "lite", "1.0");
            XLUserSdk.getInstance().setLoginState(false, 0);
            AtomicReference<XLUserInfo> user = new AtomicReference<>();
            assertEquals(3, login("alice", "wrong", user));
            assertEquals(0, login("alice", "alice-pass", user));
            assertEquals(100001L, user.get().getLongValue(XLUserInfo.USERINFOKEY.UserID));
        } finally {
            s.stop();
        }
    }
}
