package com.cyvolio.downloadprovider.download.center.newcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.giftdispatch.GiftDispatchingActivityOld;
import com.cyvolio.downloadprovider.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The red envelope offer on a running task's card, for a user the gift list qualifies: one banner
 * of the offer (its countdown, with the offer's title), whose button opens the offer's gift page.
 */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeCardTest {

    /** The countdown of the red envelope banner under the card, if any. */
    private static View countdown(DownloadTaskCardHolder card) {
        return card.itemView.findViewById(R.id.dl_center_task_banner).findViewById(R.id.red_envelope_minite1_tv);
    }

    @Test
    public void runningCardOfAQualifiedUserShowsOneRedEnvelopeBanner() throws Exception {
        SpeedUpSupport app = new SpeedUpSupport();
        try {
            String url = app.slowFile("film.mkv", 30L << 20, 256 << 10);
            app.launch();
            app.login("alice", "alice-pass");
            long id = app.download(url, 2);
            // the user's gift list holds the offer's type: the countdown banner of the offer shows
            SpeedUpSupport.until(() -> countdown(app.card(0, id)) != null && countdown(app.card(0, id)).isShown());
            DownloadTaskCardHolder card = app.card(0, id);
            assertEquals(View.GONE, card.redEnvelopeBannerHelper.getBannerVisibility());
            // with the offer's title
            TextView title = (TextView) card.itemView.findViewById(R.id.dl_center_task_banner).findViewById(R.id.titleTextView);
            assertEquals(app.server.table("red_packet_conditions").get(0).get("list_page_title"), title.getText().toString());
            card.itemView.findViewById(R.id.dl_center_task_banner).findViewById(R.id.task_card_banner_action).performClick();
            assertEquals(GiftDispatchingActivityOld.class.getName(),
                    shadowOf(app.main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            app.server.stop();
        }
    }
}
