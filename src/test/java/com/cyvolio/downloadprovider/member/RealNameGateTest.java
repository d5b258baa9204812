package com.cyvolio.downloadprovider.member;

import static com.cyvolio.downloadprovider.personal.PersonalTestSupport.idleUntil;
import static com.cyvolio.downloadprovider.personal.PersonalTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;

import com.cyvolio.downloadprovider.member.login.realname.LoginChecker;
import com.cyvolio.downloadprovider.member.login.ui.LoginActivity;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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

    /** Bob has no bound phone: "publish" on the user tab leads to certification, which tells him why it failed. */
    @Test
    public void publishLeadsAnUncertifiedUserToCertification() throws Exception {
        AppHost host = new AppHost(null);
        Activity main = host.launch(null, 8);
        signIn("bob", "bob-pass");
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(1).performClick();
        AppHost.idle();
        main.findViewById(R.id.action_third).performClick();
        idleUntil(() -> stub.server.log.contains("POST /account.example/xluser/certify"));
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertNotNull("no message", ShadowToast.getLatestToast());
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.xl_toast_txt);
        assertEquals(LoginChecker.getCertifyErrorMessage(20003), toast.getText().toString());
    }
}
