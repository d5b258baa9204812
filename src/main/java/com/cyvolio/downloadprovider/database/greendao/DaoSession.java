package com.cyvolio.downloadprovider.database.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.cyvolio.downloadprovider.contentpublish.album.cache.AlbumPublishTaskCacheInfo;
import com.cyvolio.downloadprovider.contentpublish.video.model.VideoUploadTaskCacheInfo;
import com.cyvolio.downloadprovider.database.entity.BTSubTaskVisitRecord;
import com.cyvolio.downloadprovider.database.entity.CollectionDeleteVO;
import com.cyvolio.downloadprovider.database.entity.DynamicUnReadCountInfo;
import com.cyvolio.downloadprovider.database.entity.RecycledTaskInfo;
import com.cyvolio.downloadprovider.database.entity.VipSharedTaskInfo;
import com.cyvolio.downloadprovider.database.model.EventsItemVO;
import com.cyvolio.downloadprovider.download.collectionfolder.CollectionFolderInfo;
import com.cyvolio.downloadprovider.personal.playrecord.VideoPlayRecord;
import com.cyvolio.downloadprovider.personal.usercenter.data.UserGridDataInfo;
import com.cyvolio.downloadprovider.search.ui.headerview.frequent.store.SearchFrequentInfo;
import com.cyvolio.downloadprovider.web.website.model.CollectWebsite;
import com.cyvolio.downloadprovider.web.website.model.HistoryWebsite;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig albumPublishTaskCacheInfoDaoConfig;
    private final DaoConfig videoUploadTaskCacheInfoDaoConfig;
    private final DaoConfig bTSubTaskVisitRecordDaoConfig;
    private final DaoConfig collectionDeleteVODaoConfig;
    private final DaoConfig eventsItemVODaoConfig;
    private final DaoConfig recycledTaskInfoDaoConfig;
    private final DaoConfig vipSharedTaskInfoDaoConfig;
    private final DaoConfig collectionFolderInfoDaoConfig;
    private final DaoConfig dynamicUnReadCountInfoDaoConfig;
    private final DaoConfig videoPlayRecordDaoConfig;
    private final DaoConfig userGridDataInfoDaoConfig;
    private final DaoConfig searchFrequentInfoDaoConfig;
    private final DaoConfig collectWebsiteInfoDaoConfig;
    private final DaoConfig historyWebsiteInfoDaoConfig;

    private final AlbumPublishTaskCacheInfoDao albumPublishTaskCacheInfoDao;
    private final VideoUploadTaskCacheInfoDao videoUploadTaskCacheInfoDao;
    private final BTSubTaskVisitRecordDao bTSubTaskVisitRecordDao;
    private final CollectionDeleteVODao collectionDeleteVODao;
    private final EventsItemVODao eventsItemVODao;
    private final RecycledTaskInfoDao recycledTaskInfoDao;
    private final VipSharedTaskInfoDao vipSharedTaskInfoDao;
    private final CollectionFolderInfoDao collectionFolderInfoDao;
    private final DynamicUnReadCountInfoDao dynamicUnReadCountInfoDao;
    private final VideoPlayRecordDao videoPlayRecordDao;
    private final UserGridDataInfoDao userGridDataInfoDao;
    private final SearchFrequentInfoDao searchFrequentInfoDao;
    private final CollectWebsiteInfoDao collectWebsiteInfoDao;
    private final HistoryWebsiteInfoDao historyWebsiteInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        albumPublishTaskCacheInfoDaoConfig = daoConfigMap.get(AlbumPublishTaskCacheInfoDao.class).clone();
        albumPublishTaskCacheInfoDaoConfig.initIdentityScope(type);

        videoUploadTaskCacheInfoDaoConfig = daoConfigMap.get(VideoUploadTaskCacheInfoDao.class).clone();
        videoUploadTaskCacheInfoDaoConfig.initIdentityScope(type);

        bTSubTaskVisitRecordDaoConfig = daoConfigMap.get(BTSubTaskVisitRecordDao.class).clone();
        bTSubTaskVisitRecordDaoConfig.initIdentityScope(type);

        collectionDeleteVODaoConfig = daoConfigMap.get(CollectionDeleteVODao.class).clone();
        collectionDeleteVODaoConfig.initIdentityScope(type);

        eventsItemVODaoConfig = daoConfigMap.get(EventsItemVODao.class).clone();
        eventsItemVODaoConfig.initIdentityScope(type);

        recycledTaskInfoDaoConfig = daoConfigMap.get(RecycledTaskInfoDao.class).clone();
        recycledTaskInfoDaoConfig.initIdentityScope(type);

        vipSharedTaskInfoDaoConfig = daoConfigMap.get(VipSharedTaskInfoDao.class).clone();
        vipSharedTaskInfoDaoConfig.initIdentityScope(type);

        collectionFolderInfoDaoConfig = daoConfigMap.get(CollectionFolderInfoDao.class).clone();
        collectionFolderInfoDaoConfig.initIdentityScope(type);

        dynamicUnReadCountInfoDaoConfig = daoConfigMap.get(DynamicUnReadCountInfoDao.class).clone();
        dynamicUnReadCountInfoDaoConfig.initIdentityScope(type);

        videoPlayRecordDaoConfig = daoConfigMap.get(VideoPlayRecordDao.class).clone();
        videoPlayRecordDaoConfig.initIdentityScope(type);

        userGridDataInfoDaoConfig = daoConfigMap.get(UserGridDataInfoDao.class).clone();
        userGridDataInfoDaoConfig.initIdentityScope(type);

        searchFrequentInfoDaoConfig = daoConfigMap.get(SearchFrequentInfoDao.class).clone();
        searchFrequentInfoDaoConfig.initIdentityScope(type);

        collectWebsiteInfoDaoConfig = daoConfigMap.get(CollectWebsiteInfoDao.class).clone();
        collectWebsiteInfoDaoConfig.initIdentityScope(type);

        historyWebsiteInfoDaoConfig = daoConfigMap.get(HistoryWebsiteInfoDao.class).clone();
        historyWebsiteInfoDaoConfig.initIdentityScope(type);

        albumPublishTaskCacheInfoDao = new AlbumPublishTaskCacheInfoDao(albumPublishTaskCacheInfoDaoConfig, this);
        videoUploadTaskCacheInfoDao = new VideoUploadTaskCacheInfoDao(videoUploadTaskCacheInfoDaoConfig, this);
        bTSubTaskVisitRecordDao = new BTSubTaskVisitRecordDao(bTSubTaskVisitRecordDaoConfig, this);
        collectionDeleteVODao = new CollectionDeleteVODao(collectionDeleteVODaoConfig, this);
        eventsItemVODao = new EventsItemVODao(eventsItemVODaoConfig, this);
        recycledTaskInfoDao = new RecycledTaskInfoDao(recycledTaskInfoDaoConfig, this);
        vipSharedTaskInfoDao = new VipSharedTaskInfoDao(vipSharedTaskInfoDaoConfig, this);
        collectionFolderInfoDao = new CollectionFolderInfoDao(collectionFolderInfoDaoConfig, this);
        dynamicUnReadCountInfoDao = new DynamicUnReadCountInfoDao(dynamicUnReadCountInfoDaoConfig, this);
        videoPlayRecordDao = new VideoPlayRecordDao(videoPlayRecordDaoConfig, this);
        userGridDataInfoDao = new UserGridDataInfoDao(userGridDataInfoDaoConfig, this);
        searchFrequentInfoDao = new SearchFrequentInfoDao(searchFrequentInfoDaoConfig, this);
        collectWebsiteInfoDao = new CollectWebsiteInfoDao(collectWebsiteInfoDaoConfig, this);
        historyWebsiteInfoDao = new HistoryWebsiteInfoDao(historyWebsiteInfoDaoConfig, this);

        registerDao(AlbumPublishTaskCacheInfo.class, albumPublishTaskCacheInfoDao);
        registerDao(VideoUploadTaskCacheInfo.class, videoUploadTaskCacheInfoDao);
        registerDao(BTSubTaskVisitRecord.class, bTSubTaskVisitRecordDao);
        registerDao(CollectionDeleteVO.class, collectionDeleteVODao);
        registerDao(EventsItemVO.class, eventsItemVODao);
        registerDao(RecycledTaskInfo.class, recycledTaskInfoDao);
        registerDao(VipSharedTaskInfo.class, vipSharedTaskInfoDao);
        registerDao(CollectionFolderInfo.class, collectionFolderInfoDao);
        registerDao(DynamicUnReadCountInfo.class, dynamicUnReadCountInfoDao);
        registerDao(VideoPlayRecord.class, videoPlayRecordDao);
        registerDao(UserGridDataInfo.class, userGridDataInfoDao);
        registerDao(SearchFrequentInfo.class, searchFrequentInfoDao);
        registerDao(CollectWebsite.class, collectWebsiteInfoDao);
        registerDao(HistoryWebsite.class, historyWebsiteInfoDao);
    }

    public void clear() {
        albumPublishTaskCacheInfoDaoConfig.clearIdentityScope();
        videoUploadTaskCacheInfoDaoConfig.clearIdentityScope();
        bTSubTaskVisitRecordDaoConfig.clearIdentityScope();
        collectionDeleteVODaoConfig.clearIdentityScope();
        eventsItemVODaoConfig.clearIdentityScope();
        recycledTaskInfoDaoConfig.clearIdentityScope();
        vipSharedTaskInfoDaoConfig.clearIdentityScope();
        collectionFolderInfoDaoConfig.clearIdentityScope();
        dynamicUnReadCountInfoDaoConfig.clearIdentityScope();
        videoPlayRecordDaoConfig.clearIdentityScope();
        userGridDataInfoDaoConfig.clearIdentityScope();
        searchFrequentInfoDaoConfig.clearIdentityScope();
        collectWebsiteInfoDaoConfig.clearIdentityScope();
        historyWebsiteInfoDaoConfig.clearIdentityScope();
    }

    public AlbumPublishTaskCacheInfoDao getAlbumPublishTaskCacheInfoDao() {
        return albumPublishTaskCacheInfoDao;
    }

    public VideoUploadTaskCacheInfoDao getVideoUploadTaskCacheInfoDao() {
        return videoUploadTaskCacheInfoDao;
    }

    public BTSubTaskVisitRecordDao getBTSubTaskVisitRecordDao() {
        return bTSubTaskVisitRecordDao;
    }

    public CollectionDeleteVODao getCollectionDeleteVODao() {
        return collectionDeleteVODao;
    }

    public EventsItemVODao getEventsItemVODao() {
        return eventsItemVODao;
    }

    public RecycledTaskInfoDao getRecycledTaskInfoDao() {
        return recycledTaskInfoDao;
    }

    public VipSharedTaskInfoDao getVipSharedTaskInfoDao() {
        return vipSharedTaskInfoDao;
    }

    public CollectionFolderInfoDao getCollectionFolderInfoDao() {
        return collectionFolderInfoDao;
    }

    public DynamicUnReadCountInfoDao getDynamicUnReadCountInfoDao() {
        return dynamicUnReadCountInfoDao;
    }

    public VideoPlayRecordDao getVideoPlayRecordDao() {
        return videoPlayRecordDao;
    }

    public UserGridDataInfoDao getUserGridDataInfoDao() {
        return userGridDataInfoDao;
    }

    public SearchFrequentInfoDao getSearchFrequentInfoDao() {
        return searchFrequentInfoDao;
    }

    public CollectWebsiteInfoDao getCollectWebsiteInfoDao() {
        return collectWebsiteInfoDao;
    }

    public HistoryWebsiteInfoDao getHistoryWebsiteInfoDao() {
        return historyWebsiteInfoDao;
    }

}
