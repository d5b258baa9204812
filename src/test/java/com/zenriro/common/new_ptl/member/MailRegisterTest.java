package com.zenriro.common.new_ptl.member;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;
import com.zenriro.common.new_ptl.member.base.XLUserSdk;
import com.zenriro.common.new_ptl.member.task.d.UserMailRegisterTask;
import com.zenriro.common.new_ptl.member.task.d.UserMailSendVerifyCodeTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J29: mail register with a verify code, against the stand-in account server. */
@RunWith(RobolectricTestRunner.class)
public class MailRegisterTest {
    private StubServer server;
    private final AtomicReference<Object[]> result = new AtomicReference<>();
    private final XLOnUserListener listener = new XLOnUserListener() {
        @Override
        public boolean onUserMailSendVerifyCode(int errorCode, String errorDesc, String url, String token, Object data, int id) {
            result.set(new Object[]{errorCode, token});
            return true;
        }

        @Override
        public boolean onUserMailRegister(int errorCode, String errorDesc, String url, boolean noLogin, XLUserInfo user,
                                          Object data, int id) {
            result.set(new Object[]{errorCode, user});
            return true;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
        XLUserSdk.getInstance().init(RuntimeEnvironment.getApplication(), 40, "lite", "1.0");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Object[] await() throws InterruptedException {
        AppHost.waitUntil(() -> result.get() != null, 30000);
        Object[] r = result.getAndSet(null);
        assertTrue("no answer", r != null);
        return r;
    }

    private String sentCode(String mail) {
        for (Map<String, Object> m : server.table("verify_codes")) {
            if (mail.equals(m.get("mail"))) {
                return String.valueOf(m.get("code"));
            }
        }
        return null;
    }

    @Test
    public void registerWithTheMailedCodeSignsIn() throws Exception {
        UserMailSendVerifyCodeTask send = new UserMailSendVerifyCodeTask(XLUserSdk.getInstance());
        send.setMailParams("new@example.com", "m1");
        XLUserSdk.getInstance().runTask(send, listener, null);
        Object[] sent = await();
        assertEquals(0, sent[0]);
        UserMailRegisterTask register = new UserMailRegisterTask(XLUserSdk.getInstance());
        register.setRegisterParams("new@example.com", "m1", sentCode("new@example.com"), (String) sent[1]);
        register.setPasswordAndNoLogin("secret99", true);
        XLUserSdk.getInstance().runTask(register, listener, null);
        Object[] done = await();
        assertEquals(0, done[0]);
        assertEquals(100003L, ((XLUserInfo) done[1]).getLongValue(XLUserInfo.USERINFOKEY.UserID));
    }

    @Test
    public void wrongCodeIsRefusedAndNoMailGetsNoCode() throws Exception {
        UserMailSendVerifyCodeTask send = new UserMailSendVerifyCodeTask(XLUserSdk.getInstance());
        send.setMailParams("alice", "m2");
        XLUserSdk.getInstance().runTask(send, listener, null);
        assertEquals(400, await()[0]);
        send = new UserMailSendVerifyCodeTask(XLUserSdk.getInstance());
        send.setMailParams("other@example.com", "m3");
        XLUserSdk.getInstance().runTask(send, listener, null);
        String token = (String) await()[1];
        UserMailRegisterTask register = new UserMailRegisterTask(XLUserSdk.getInstance());
        register.setRegisterParams("other@example.com", "m3", "000000".equals(sentCode("other@example.com")) ? "111111" : "000000", token);
        register.setPasswordAndNoLogin("secret99", true);
        XLUserSdk.getInstance().runTask(register, listener, null);
        assertEquals(10, await()[0]);
    }
}
