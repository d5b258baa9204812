package com.cyvolio.downloadprovider.database;

import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.contentpublish.album.cache.AlbumPublishTaskCacheInfo;
import com.cyvolio.downloadprovider.database.entity.RecycledTaskInfo;
import com.cyvolio.downloadprovider.database.greendao.AlbumPublishTaskCacheInfoDao;
import com.cyvolio.downloadprovider.database.greendao.DaoSession;
import com.cyvolio.downloadprovider.database.greendao.HistoryWebsiteInfoDao;
import com.cyvolio.downloadprovider.database.greendao.RecycledTaskInfoDao;
import com.cyvolio.downloadprovider.database.manager.DatabaseManager;
import com.cyvolio.downloadprovider.web.website.model.HistoryWebsite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private DaoSession session;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        DatabaseManager.getInstance().reset();
        session = DatabaseManager.getInstance().getDaoSession();
    }

    @Test
    public void recycledTaskIsStoredAndReadByItsUrl() {
        RecycledTaskInfo info = new RecycledTaskInfo();
        info.downloadUrl = "https://dl.example/a.mp4";
        info.displayName = "a.mp4";
        info.fileSize = 1234L;
        info.isBtTask = true;
        info.deleteTime = 99L;
        RecycledTaskInfoDao dao = session.getRecycledTaskInfoDao();
        dao.insertOrReplace(info);
        session.clear();
        RecycledTaskInfo read = dao.load("https://dl.example/a.mp4");
        assertEquals("a.mp4", read.displayName);
        assertEquals(1234L, read.fileSize);
        assertTrue(read.isBtTask);
    }

    @Test
    public void albumTaskColumnsKeepTheirFields() {
        AlbumPublishTaskCacheInfo task = new AlbumPublishTaskCacheInfo(null, 7L, 2, 1000L, 55L, 1, "text", "/a.jpg;/b.jpg", "here");
        AlbumPublishTaskCacheInfoDao dao = session.getAlbumPublishTaskCacheInfoDao();
        long id = dao.insert(task);
        session.clear();
        AlbumPublishTaskCacheInfo read = dao.load(id);
        assertEquals(7L, read.groupId);
        assertEquals(2, read.type);
        assertEquals("text", read.content);
        assertEquals("/a.jpg;/b.jpg", read.imagePaths);
        assertEquals("here", read.location);
    }

    @Test
    public void historyIsListedNewestIdFirst() {
        HistoryWebsiteInfoDao dao = session.getHistoryWebsiteInfoDao();
        for (String url : new String[]{"https://a.example", "https://b.example"}) {
            HistoryWebsite w = new HistoryWebsite();
            w.url = url;
            w.title = url;
            dao.insert(w);
        }
        List<HistoryWebsite> list = dao.queryBuilder().orderDesc(HistoryWebsiteInfoDao.Properties.Id).list();
        assertEquals("https://b.example", list.get(0).url);
        assertEquals(2, list.size());
    }
}
