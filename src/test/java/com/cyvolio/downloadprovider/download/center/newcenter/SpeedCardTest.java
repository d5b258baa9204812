package com.cyvolio.downloadprovider.download.center.newcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.speed.card.SpeedCardManager;
import com.cyvolio.downloadprovider.download.speed.card.SpeedCardPrefs;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The speed card of a signed-in user who bought cards on this device: the running task is
 * reported to the speed-card server, and once the server grants cards its card shows the card
 * and how many are left.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedCardTest {

    @Test
    public void runningTaskShowsTheSpeedCardTheServerGrants() throws Exception {
        SpeedUpSupport app = new SpeedUpSupport();
        try {
            String url = app.slowFile("film.mkv", 30L << 20, 256 << 10);
            app.server.table("speed_cards").add(StubServer.map("userid", 100001, "count", 3,
                    "expire_time", System.currentTimeMillis() + 86400000L));
            app.server.table("red_packet_conditions").clear();
            app.launch();
            app.login("alice", "alice-pass");
            // the device's record of a bought speed card (of alice's speed-up session)
            SpeedCardPrefs.getPrefs().edit().putInt("100001", 1).commit();
            long id = app.download(url, 2);
            SpeedUpSupport.until(() -> app.card(0, id).itemView.findViewById(R.id.speedCardTv).getVisibility() == View.VISIBLE);

            assertTrue(app.asked("speedcard.example/speed_card/report"));
            assertEquals(3, SpeedCardManager.SingletonHolder.getInstance().speedCardCount);
            TextView card = (TextView) app.card(0, id).itemView.findViewById(R.id.speedCardTv);
            assertEquals(View.VISIBLE, card.getVisibility());
            assertEquals(app.main.getString(R.string.download_center_speed_card) + "×3", card.getText().toString());
        } finally {
            app.server.stop();
        }
    }
}
