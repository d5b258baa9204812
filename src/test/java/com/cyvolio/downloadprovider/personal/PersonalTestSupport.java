package com.cyvolio.downloadprovider.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.stubserver.StubServer;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

/**
 * The stand-in server of a test, waiting for the app's background work and signing in through the
 * app's own login, for the personal, publisher and member tests.
 */
public final class PersonalTestSupport {
    private PersonalTestSupport() {
    }

    /** A test's stand-in server on the seed data (a {@code @Rule}); no one is signed in before or after the test. */
    public static final class SeedServer extends ExternalResource {
        public StubServer server;

        @Override
        protected void before() throws Throwable {
            server = StubServer.start(StubServer.seed());
            signOut();
        }

        @Override
        protected void after() {
            LoginHelper.getInstance().logout(null);
            server.stop();
        }
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        AppHost.waitUntil(done, 30000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void signIn(String account, String password) throws InterruptedException {
        LoginHelper.getInstance().loginWithPassword(account, password, null);
        idleUntil(LoginHelper::isLoggedIn);
    }

    public static void signOut() throws InterruptedException {
        LoginHelper.getInstance().logout(null);
        idleUntil(() -> !LoginHelper.isLoggedIn());
    }

    /**
     * Starts the app, opens the USER tab and signs in on the login page that a tap on the card's
     * name opens; returns the main screen.
     */
    public static Activity signInFromUserTab(AppHost host, String account, String password) throws Exception {
        Activity main = host.launch(null, 8);
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(1).performClick();
        idleUntil(() -> main.findViewById(R.id.user_name) != null);
        main.findViewById(R.id.user_name).performClick();
        Activity login = host.start(next(main));
        ((EditText) login.findViewById(R.id.login_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        idleUntil(LoginHelper::isLoggedIn);
        // the login page closes and the device resumes the main screen under it
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        AppHost.idle();
        return main;
    }

    /** The activity that a tap on from started, opened as the device would. */
    public static Activity open(AppHost host, Activity from) throws Exception {
        return host.start(next(from));
    }

    private static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(AppHost.app()).getNextStartedActivity();
    }
}
