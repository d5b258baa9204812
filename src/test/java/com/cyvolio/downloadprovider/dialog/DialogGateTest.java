package com.cyvolio.downloadprovider.dialog;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * One managed dialog at a time: the download guard dialogs wait for each other.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogGateTest {

    @Test
    public void secondGuardDialogClosesWhileFirstShows() throws Exception {
        AppHost host = new AppHost(null);
        Intent noSd = new Intent().setClassName(AppHost.PACKAGE, "com.cyvolio.downloadprovider.dialog.XLAlarmDialogActivity");
        noSd.putExtra("type", 100101);
        Activity alarm = host.start(noSd);
        assertFalse(alarm.isFinishing());
        assertEquals(alarm.getString(R.string.xa_no_sd), ((TextView) alarm.findViewById(R.id.dlg_content)).getText().toString());

        Activity network = host.start(new Intent().setClassName(AppHost.PACKAGE, "com.cyvolio.downloadprovider.dialog.XLNetworkAccessDlgActivity"));
        assertTrue("blocked while the alarm dialog shows", network.isFinishing());

        alarm.findViewById(com.cyvolio.common.R.id.dlg_bottom_btn).performClick();
        assertTrue(alarm.isFinishing());
        Activity again = host.start(new Intent().setClassName(AppHost.PACKAGE, "com.cyvolio.downloadprovider.dialog.XLNetworkAccessDlgActivity"));
        assertFalse(again.isFinishing());
    }

    @Test
    public void dismissListenersRunWhenTheLastManagedDialogGoes() {
        DialogDisplayManager manager = DialogDisplayManager.getInstance();
        final AtomicInteger calls = new AtomicInteger();
        DialogDisplayManager.DismissListener listener = new DialogDisplayManager.DismissListener() {
            @Override
            public void onDismissed() {
                calls.incrementAndGet();
            }
        };
        manager.setShowing(7, true);
        manager.setShowing(18, true);
        assertFalse(manager.isDialogAllowed(11));
        assertTrue("unmanaged dialogs always show", manager.isDialogAllowed(-1));
        manager.addDismissListener(listener);
        manager.setShowing(7, false);
        assertEquals(0, calls.get());
        manager.setShowing(7, false);
        assertEquals("a second dismissal of the same dialog changes nothing", 0, calls.get());
        manager.setShowing(18, false);
        assertEquals(1, calls.get());
        assertTrue(manager.isDialogAllowed(11));
        manager.setShowing(11, true);
        manager.setShowing(11, false);
        assertEquals("listeners are told once", 1, calls.get());
    }
}
