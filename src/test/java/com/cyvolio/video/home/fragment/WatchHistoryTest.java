package com.cyvolio.video.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.cyvolio.stubserver.StubServer;
import com.cyvolio.video.common.adapter.MutilAdapterBean;
import com.cyvolio.video.common.modle.bean.LocalHistoryBean;
import com.cyvolio.video.common.modle.db.VideoDbManager;
import com.cyvolio.video.home.adapter.item.HomeLikeAdapter;
import com.cyvolio.video.home.modle.bean.CardHistoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 34: the online-video home shows the newest of the stored watch history, deleted rows left out. */
@RunWith(RobolectricTestRunner.class)
public class WatchHistoryTest {

    static LocalHistoryBean row(String xlId, String name, long playTime, int operation) {
        LocalHistoryBean bean = new LocalHistoryBean();
        bean.setXlId(xlId);
        bean.setWorkName(name);
        bean.setPlayTime(playTime);
        bean.setOperation(operation);
        // No member binder in this host: the history belongs to user -1.
        bean.setUid(-1L);
        return bean;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void homeShowsTheNewestStoredHistoryFirst() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            VideoDbManager.getInstance().init(RuntimeEnvironment.getApplication());
            VideoDbManager.getInstance().daoSession.localHistoryBeanDao.insertInTx(
                    row("x1", "旧剧", 1000L, 0), row("x2", "新剧", 3000L, 0), row("x3", "已删", 5000L, 2));

            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            HomeFragment home = new HomeFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
            MutilAdapterBean last = null;
            for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                List<MutilAdapterBean> items = home.homeAdapter == null ? null : home.homeAdapter.items;
                last = items == null || items.isEmpty() ? null : items.get(items.size() - 1);
                if (last != null && last.getType() == HomeLikeAdapter.class) {
                    break;
                }
                Thread.sleep(25);
            }
            assertEquals(HomeLikeAdapter.class, last.getType());
            List<Object> history = (List<Object>) last.getData();
            assertEquals(2, history.size());
            assertEquals("新剧", ((CardHistoryBean) history.get(0)).getLocalHistoryBean().getWorkName());
            assertEquals("旧剧", ((CardHistoryBean) history.get(1)).getLocalHistoryBean().getWorkName());
        } finally {
            server.stop();
        }
    }
}
