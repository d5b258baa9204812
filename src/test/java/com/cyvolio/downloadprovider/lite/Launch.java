package com.cyvolio.downloadprovider.lite;

import android.app.Activity;

import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app under Robolectric as a device would (mvn -q test-compile exec:java): the stand-in
 * server, then the launcher activity and every screen it leads to, each saved as a PNG under
 * target/screenshots/. Not a test (the name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        StubServer server = StubServer.start(StubServer.seed());
        int code;
        try {
            Result result = JUnitCore.runClasses(Launch.class);
            for (Failure failure : result.getFailures()) {
                System.err.println(failure.toString());
                System.err.println(failure.getTrace());
            }
            code = result.wasSuccessful() ? 0 : 1;
        } finally {
            server.stop();
        }
        System.exit(code);
    }

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost(new File("target/screenshots"));
        Activity last = host.launch(null, 8);
        for (Activity activity : host.getActivities()) {
            System.out.println("screen: " + activity.getClass().getName());
        }
        System.out.println("last screen: " + (last == null ? "none" : last.getClass().getName()));
    }
}
