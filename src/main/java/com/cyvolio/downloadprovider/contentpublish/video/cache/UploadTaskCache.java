package com.cyvolio.downloadprovider.contentpublish.video.cache;

import android.arch.lifecycle.MutableLiveData;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.contentpublish.video.VideoPublishTask;
import com.cyvolio.downloadprovider.contentpublish.video.model.VideoUploadTaskCacheInfo;
import com.cyvolio.downloadprovider.database.greendao.VideoUploadTaskCacheInfoDao;
import com.cyvolio.downloadprovider.database.manager.DatabaseManager;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps unfinished video publishes in VIDEO_UPLOAD_TASK: a task is stored while it is not done
 * and removed once it is committed (103) or dropped (105); liveData gets the tasks found at start.
 */
public class UploadTaskCache {
    public final MutableLiveData<List<VideoPublishTask>> liveData = new MutableLiveData<>();

    public void save(final VideoPublishTask task) {
        final VideoUploadTaskCacheInfo info = toCacheInfo(task);
        final boolean finished = task.publishState.state == 103 || task.publishState.state == 105;
        ThreadPools.SerialExecutors.executeWrite(new Runnable() {
            @Override
            public void run() {
                try {
                    VideoUploadTaskCacheInfoDao dao = DatabaseManager.getInstance().getDaoSession().getVideoUploadTaskCacheInfoDao();
                    List<VideoUploadTaskCacheInfo> old = dao.queryBuilder()
                            .where(VideoUploadTaskCacheInfoDao.Properties.Gcid.eq(info.gcid),
                                    VideoUploadTaskCacheInfoDao.Properties.UserId.eq(info.userId)).list();
                    dao.deleteInTx(old);
                    if (!finished) {
                        dao.insert(info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the current user's stored tasks (worker thread) and posts them as publish tasks.
     */
    public void load() {
        List<VideoPublishTask> tasks = new ArrayList<>();
        try {
            List<VideoUploadTaskCacheInfo> infos = DatabaseManager.getInstance().getDaoSession().getVideoUploadTaskCacheInfoDao()
                    .queryBuilder().where(VideoUploadTaskCacheInfoDao.Properties.UserId.eq(LoginHelper.getInstance().getUserId()))
                    .orderAsc(VideoUploadTaskCacheInfoDao.Properties.Id).list();
            for (VideoUploadTaskCacheInfo info : infos) {
                tasks.add(new VideoPublishTask(info));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        liveData.postValue(tasks);
    }

    static VideoUploadTaskCacheInfo toCacheInfo(VideoPublishTask task) {
        VideoUploadTaskCacheInfo info = new VideoUploadTaskCacheInfo();
        info.gcid = task.gcid;
        info.createdTimestamp = task.createTime;
        info.videoDesc = task.videoDesc;
        info.tag = task.tag;
        info.filePath = task.path;
        info.duration = task.duration;
        info.size = task.fileSize;
        info.userId = task.session != null ? task.session.sessionId : 0;
        info.status = task.publishState.state;
        info.uploadMethod = task.uploadMethod;
        info.origin = task.source;
        return info;
    }
}
