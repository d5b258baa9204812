package com.cyvolio.downloadprovider.personal.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * Reporting a resource: a reason must be picked ("other" needs a text), and the report reaches the
 * report server, which answers "ok" and closes the form.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ReportActivity open() {
        ReportActivity.start(RuntimeEnvironment.getApplication(), 8, "cinecism-7", "res-7", "other");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    @Test
    public void reportReachesTheServerAndClosesTheForm() throws Exception {
        ReportActivity activity = open();
        assertFalse(activity.findViewById(R.id.report_submit).isEnabled());
        activity.reasonGroup.check(R.id.rbtn_ad);
        assertTrue(activity.findViewById(R.id.report_submit).isEnabled());
        activity.findViewById(R.id.report_submit).performClick();
        PersonalTestSupport.idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        Map<String, Object> row = server.table("reports").get(0);
        assertEquals("cinecism-7", row.get("id"));
        assertEquals("resource", row.get("target"));
        assertEquals(3.0, ((Number) row.get("reason_code")).doubleValue(), 0);
    }

    @Test
    public void otherReasonNeedsAText() {
        ReportActivity activity = open();
        activity.reasonGroup.check(R.id.rbtn_other);
        assertFalse(activity.findViewById(R.id.report_submit).isEnabled());
        ((EditText) activity.findViewById(R.id.report_other_input)).setText("stolen trailer");
        assertTrue(activity.findViewById(R.id.report_submit).isEnabled());
        assertEquals("stolen trailer", activity.reasonDescription());
    }
}
