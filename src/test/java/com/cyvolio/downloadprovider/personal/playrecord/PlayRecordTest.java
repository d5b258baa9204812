package com.cyvolio.downloadprovider.personal.playrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.download.center.newcenter.BatchDeleteTest;
import com.cyvolio.downloadprovider.download.center.newcenter.DLCenterActivityFragment;
import com.cyvolio.downloadprovider.download.create.ThunderTaskActivityTest;
import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.player.controls.PlaybackInfo;
import com.cyvolio.downloadprovider.download.player.views.DownloadVodPlayerView;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The play history: records saved by the player are listed latest first, and the ones the user
 * selects are deleted from the store; a record plays its task again where it stopped (a record
 * without a task: VodPlayerActivityNewTest).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayRecordTest {

    @Before
    public void setUp() throws Exception {
        PlayRecordStore.getInstance().deleteAll();
    }

    private static VideoPlayRecord record(String url, String name, long lastPlay) {
        VideoPlayRecord record = new VideoPlayRecord();
        record.playUrl = url;
        record.name = name;
        record.duration = 100;
        record.playedTime = 25;
        record.lastPlayTimestamp = lastPlay;
        record.setRecordType(VideoPlayRecord.RECORD_TYPE.TAG_SHORT_VIDEO);
        return record;
    }

    @Test
    public void historyListsLatestFirstAndDeletesTheSelected() throws Exception {
        PlayRecordManager.getInstance().saveRecord(record("http://media.example/a.mp4", "Older film", 1000L));
        PlayRecordManager.getInstance().saveRecord(record("http://media.example/b.mp4", "Newer film", 2000L));
        PersonalTestSupport.idleUntil(() -> PlayRecordStore.getInstance().queryAll().size() == 2);

        PlayRecordActivity activity = Robolectric.buildActivity(PlayRecordActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.play_record_list);
        PersonalTestSupport.idleUntil(() -> list.getChildCount() == 2);
        assertEquals("Newer film", ((TextView) list.getChildAt(0).findViewById(R.id.play_record_list_item_title)).getText().toString());
        assertEquals("观看至25%", ((TextView) list.getChildAt(0).findViewById(R.id.play_record_list_item_progress)).getText().toString());

        // edit mode, select the newer one, delete and confirm
        activity.findViewById(R.id.play_record_edit).performClick();
        PersonalTestSupport.idleUntil(() -> true);
        list.getChildAt(0).performClick();
        activity.findViewById(R.id.play_record_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PersonalTestSupport.idleUntil(() -> activity.playRecords.size() == 1);

        List<String> left = new ArrayList<>();
        for (VideoPlayRecord r : PlayRecordStore.getInstance().queryAll()) {
            left.add(r.name);
        }
        assertEquals(1, left.size());
        assertEquals("Older film", left.get(0));
        assertNull(PlayRecordStore.getInstance().queryRecord("http://media.example/b.mp4"));
        assertEquals(View.GONE, activity.findViewById(R.id.play_record_empty).getVisibility());
    }

    @Test
    public void clearingEmptiesTheHistoryAndShowsTheEmptyView() throws Exception {
        PlayRecordManager.getInstance().saveRecord(record("http://media.example/c.mp4", "Only film", 3000L));
        PersonalTestSupport.idleUntil(() -> PlayRecordStore.getInstance().queryAll().size() == 1);
        PlayRecordActivity activity = Robolectric.buildActivity(PlayRecordActivity.class).setup().get();
        PersonalTestSupport.idleUntil(() -> activity.playRecords.size() == 1);
        activity.findViewById(R.id.play_record_clear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PersonalTestSupport.idleUntil(() -> PlayRecordStore.getInstance().queryAll().isEmpty());
        assertTrue(PlayRecordStore.getInstance().queryAll().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play_record_empty).getVisibility());
    }

    @Test
    public void renamedFileKeepsItsHistory() throws Exception {
        PlayRecordManager.getInstance().saveRecord(record("/sdcard/Download/old.mp4", "Renamed", 4000L));
        PersonalTestSupport.idleUntil(() -> PlayRecordStore.getInstance().queryRecord("/sdcard/Download/old.mp4") != null);
        PlayRecordManager.getInstance().renameRecord("/sdcard/Download/old.mp4", "/sdcard/Download/new.mp4");
        PersonalTestSupport.idleUntil(() -> PlayRecordStore.getInstance().queryRecord("/sdcard/Download/new.mp4") != null);
        assertNull(PlayRecordStore.getInstance().queryRecord("/sdcard/Download/old.mp4"));
        assertEquals(25L, PlayRecordStore.getInstance().queryRecord("/sdcard/Download/new.mp4").playedTime);
    }

    /** The download player's play in a player page. */
    private static PlaybackInfo playbackOf(Activity player) {
        return ((DownloadVodPlayerView) player.findViewById(R.id.player_gesture_view).getParent()).getPlayerContext().getPlaybackInfo();
    }

    @Test
    public void videoPlayedFromItsCardIsListedAndPlaysAgainWhereItStopped() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            // every file plays as a 2-minute video
            ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(120000, 0));
            AppHost host = new AppHost(null);
            FragmentActivity main = (FragmentActivity) host.launch(null, 8);
            AppHost.advance(500);
            String url = "https://dl.example/sample.mp4";
            DownloadTaskManager manager = DownloadTaskManager.getInstance();
            DownloadTaskManager.createTask(url, "sample.mp4", new TaskStatInfo("manual/test", url, ""), null);
            PersonalTestSupport.idleUntil(() -> manager.getTaskIdByUrl(url) != -1);
            ThunderTaskActivityTest.waitForStatus(manager.getTaskIdByUrl(url), DownloadManager.STATUS_SUCCESSFUL);

            // its card on the finished page plays it; it plays 30 s, then back leaves the player
            DLCenterActivityFragment center = BatchDeleteTest.findCenter(main.getSupportFragmentManager());
            center.onRefresh();
            AppHost.idle();
            RecyclerView cards = (RecyclerView) center.pagerAdapter.finishedPage.getView().findViewById(R.id.dl_center_page_list);
            BatchDeleteTest.layout(cards);
            cards.findViewHolderForAdapterPosition(0).itemView.performClick();
            Activity player = PersonalTestSupport.open(host, main);
            assertTrue(playbackOf(player).isPlaying());
            AppHost.advance(30000);
            player.findViewById(R.id.player_top_back).performClick();
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            instrumentation.callActivityOnPause(player);
            instrumentation.callActivityOnDestroy(player);
            PersonalTestSupport.idleUntil(() -> !PlayRecordStore.getInstance().queryAll().isEmpty());

            // 播放记录 on the USER tab lists it with its progress
            ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(1).performClick();
            RecyclerView grids = (RecyclerView) main.findViewById(R.id.rv_list);
            PersonalTestSupport.idleUntil(() -> grids.getChildCount() > 0);
            grids.getChildAt(0).performClick();
            Activity history = PersonalTestSupport.open(host, main);
            RecyclerView list = (RecyclerView) history.findViewById(R.id.play_record_list);
            PersonalTestSupport.idleUntil(() -> list.getChildCount() == 1);
            assertEquals(1, list.getChildCount());
            assertEquals("sample.mp4", ((TextView) list.getChildAt(0).findViewById(R.id.play_record_list_item_title)).getText().toString());
            assertEquals("观看至25%", ((TextView) list.getChildAt(0).findViewById(R.id.play_record_list_item_progress)).getText().toString());

            // its tap plays the task again from where it stopped
            list.getChildAt(0).performClick();
            PlaybackInfo again = playbackOf(PersonalTestSupport.open(host, history));
            assertEquals(manager.getTaskIdByUrl(url), again.getCurrentTaskId());
            int position = again.getPosition();
            assertTrue("starts at " + position, position >= 30000 && position < 32000);
        } finally {
            server.stop();
        }
    }
}
