/*
 * Keeps a local greenDAO table of the current user's play history in step with the server and
 * pages it back out. syncNetHistory fetches the server list, deletes rows already marked as
 * synced, converts the server entries to LocalHistoryBean rows and inserts them. The insert skips
 * any XlId that still has an unsynced local row for the user; queryLocalHistory then reads one
 * page. Each history row's source infos live in a separate table keyed by XlId, so inserts,
 * deletes and reads touch both tables. Every method is static and reads the user id afresh from
 * the member bundle.
 */
package com.cyvolio.video.common.modle;

import android.os.Bundle;
import android.text.TextUtils;

import com.cyvolio.video.common.a.ThunderMemberClient;
import com.cyvolio.video.common.util.DebugConfig;
import com.cyvolio.video.common.modle.bean.HistoryBean;
import com.cyvolio.video.common.modle.bean.HistoryInfo;
import com.cyvolio.video.common.modle.bean.HistoryListResp;
import com.cyvolio.video.common.modle.bean.LocalHistoryBean;
import com.cyvolio.video.common.modle.bean.LocalHistoryResp;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;
import com.cyvolio.video.common.modle.db.VideoDbManager;
import com.cyvolio.video.common.modle.db.greendao.DaoSession;
import com.cyvolio.video.common.modle.db.greendao.LocalHistoryBeanDao;
import com.cyvolio.video.common.modle.db.greendao.VideoSourceInfoDao;
import com.cyvolio.video.common.modle.net.NetManager2;
import com.cyvolio.video.common.modle.net.request.HistoryListRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public final class HistoryManager {
    private final int pageSize = 30;
    private final String historyTag = "HistoryHandler";

    public HistoryManager() {
    }

    /**
     * Returns up to 30 rows for the current user starting at row i, newest PlayTime first,
     * skipping rows whose Operation is 2, with their source infos attached. The second constructor
     * argument is true only for a full page: with 45 matching rows, offset 0 gives 30 rows and
     * true, and offset 30 gives 15 rows and false. With exactly 30 rows, offset 0 still says true
     * and the next page is empty. Returns null when no DaoSession is open or on any exception.
     */
    static LocalHistoryResp queryLocalHistory(int i) {
        try {
            DaoSession daosession = VideoDbManager.getInstance().daoSession;
            if (daosession != null) {
                QueryBuilder<LocalHistoryBean> builder = daosession.localHistoryBeanDao.queryBuilder();
                boolean flag = true;
                List<LocalHistoryBean> list = builder.orderDesc(LocalHistoryBeanDao.Properties.PlayTime)
                        .where(LocalHistoryBeanDao.Properties.Operation.notEq(Integer.valueOf(2)),
                                LocalHistoryBeanDao.Properties.Uid.eq(Long.valueOf(getUserId())))
                        .offset(i).limit(30).list();
                if (list != null && list.size() > 0) {
                    for (LocalHistoryBean localhistorybean : list) {
                        // The query does not join source infos, so each row gets its own lookup by
                        // XlId.
                        localhistorybean.setVideoSourceInfo(VideoDbManager.getInstance().daoSession.videoSourceInfoDao.queryBuilder()
                                .where(VideoSourceInfoDao.Properties.XlId.eq(localhistorybean.getXlId())).list());
                    }

                    new StringBuilder("getHistory from sqlite:>>>>>\n").append(list.toString()).append("\n>>>>>>");
                    DebugConfig.getInstance();
                }

                if (list.size() < 30) {
                    flag = false;
                }
                return new LocalHistoryResp(list, flag);
            }
            return null;
        } catch (Exception exception) {
            DebugConfig.getInstance();
        }
        return null;
    }

    /**
     * Collects the source-info rows for every bean's XlId before any deletion, then deletes the
     * beans and those rows in two separate transactions. A null or empty list returns true without
     * touching the database, and any exception returns false.
     */
    private static boolean deleteHistoryBeans(List<LocalHistoryBean> list) {
        if (list != null && list.size() > 0) {
            try {
                java.util.ArrayList arraylist = new ArrayList();
                VideoSourceInfoDao videosourceinfodao = VideoDbManager.getInstance().daoSession.videoSourceInfoDao;
                Iterator iterator = list.iterator();
                // The loop ends only through the exhausted-iterator branch, which performs both
                // deletes.
                do {
                    if (!iterator.hasNext()) {
                        VideoDbManager.getInstance().daoSession.localHistoryBeanDao.deleteInTx(list);
                        videosourceinfodao.deleteInTx(arraylist);
                        return true;
                    }
                    List list1 = videosourceinfodao.queryBuilder().where(VideoSourceInfoDao.Properties.XlId.eq(((LocalHistoryBean)iterator.next()).getXlId())).list();
                    if (list1 != null && list1.size() > 0) {
                        arraylist.addAll(list1);
                    }
                } while (true);
            } catch (Exception exception) {
                DebugConfig.getInstance();
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * The two whereOr groups are joined by AND: (IsSynced OR Uid = current) AND (IsSynced OR Uid
     * <= 0). This reduces to every synced row of any user, plus unsynced rows only when the
     * current id is itself 0 or below. With user 123, unsynced rows survive; logged out (id -1),
     * unsynced rows with Uid -1 are removed too. Returns true once the query runs without
     * throwing, whatever deleteHistoryBeans returns.
     */
    private static boolean deleteStaleHistory() {
        boolean flag = false;
        try {
            LocalHistoryBeanDao localhistorybeandao = VideoDbManager.getInstance().daoSession.localHistoryBeanDao;
            deleteHistoryBeans(localhistorybeandao.queryBuilder()
                    .whereOr(LocalHistoryBeanDao.Properties.IsSynced
                                    .eq(Boolean.valueOf(true)),
                            LocalHistoryBeanDao.Properties.Uid
                                    .eq(Long.valueOf(getUserId()))).
                    whereOr(LocalHistoryBeanDao.Properties.IsSynced
                                    .eq(Boolean.valueOf(true)),
                            LocalHistoryBeanDao.Properties.Uid.le(Integer.valueOf(0)))
                    .list());
            flag = true;
        } catch (Exception exception) {
            DebugConfig.getInstance();
        }
        return flag;
    }

    /**
     * Returns -1 when no member bundle is available or reading it throws; a bundle without a
     * userId key yields 0, since Bundle.getLong defaults to 0. That value becomes the Uid used by
     * queries and inserts.
     */
    private static long getUserId() {
        long l = -1L;
        try {
            new ThunderMemberClient();
            Bundle bundle = ThunderMemberClient.getThunderMemberBundle();
            if (bundle != null) {
                DebugConfig.getInstance();
                l = bundle.getLong("userId");
            }
        } catch (Exception ex) {
            return l;
        }
        return l;
    }

    // 插入localHistory数据
    private static boolean insertLocalHistory(List<LocalHistoryBean> list) {
        new StringBuilder().append("insert History:>>>>>\n").append(list).append("\n>>>>>>");
        DebugConfig.getInstance();
        if (list != null && list.size() > 0) {
            try {
                long l = getUserId();
                DaoSession daosession = VideoDbManager.getInstance().daoSession;
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    LocalHistoryBean localhistorybean = (LocalHistoryBean) iterator.next();
                    LocalHistoryBean localhistorybean1 = (LocalHistoryBean) daosession.localHistoryBeanDao.queryBuilder()
                            .where(LocalHistoryBeanDao.Properties.XlId.eq(localhistorybean.getXlId()),
                                    LocalHistoryBeanDao.Properties.Uid.eq(Long.valueOf(l))).unique();
                    if (localhistorybean1 != null && !localhistorybean1.getIsSynced()) {
                        // Removing through the iterator changes the caller's list, which is the
                        // one inserted below.
                        iterator.remove();
                    }
                }
                ArrayList<VideoSourceInfo> arraylist = new ArrayList<>();
                java.util.ArrayList<String> arraylist1 = new ArrayList<>();
                for (Iterator iterator1 = list.iterator(); iterator1.hasNext();) {
                    LocalHistoryBean localhistorybean2 = (LocalHistoryBean) iterator1.next();
                    localhistorybean2.setUid(l);
                    List<VideoSourceInfo> list1 = localhistorybean2.getVideoSourceInfo();
                    if (list1 != null && list1.size() > 0) {
                        java.util.Iterator iterator2 = list1.iterator();
                        while (iterator2.hasNext()) {
                            VideoSourceInfo videosourceinfo = (VideoSourceInfo) iterator2.next();
                            // Each source info takes its parent's XlId, the key that
                            // queryLocalHistory and deleteHistoryBeans look it up by.
                            videosourceinfo.setXlId(localhistorybean2.getXlId());
                        }
                        arraylist.addAll(list1);
                        arraylist1.add(localhistorybean2.getXlId());
                    }
                }
                daosession.localHistoryBeanDao.insertOrReplaceInTx(list);
                VideoSourceInfoDao videosourceinfodao = daosession.videoSourceInfoDao;
                // Old source rows for each XlId are deleted before the new ones are inserted, so
                // they are replaced rather than added to. A bean with no source infos is not in
                // this list and keeps its existing source rows.
                if (arraylist1.size() > 0) {
                    for (String s : arraylist1) {
                        videosourceinfodao.deleteInTx(videosourceinfodao.queryBuilder().where(VideoSourceInfoDao.Properties.XlId.eq(s)).list());
                    }
                }
                if (arraylist.size() > 0) {
                    videosourceinfodao.insertOrReplaceInTx(arraylist);
                }
                return true;
            } catch (Exception exception) {
                DebugConfig.getInstance();
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Returns false without touching the database when the server sends no data. Otherwise it
     * deletes synced rows before inserting, so the fresh server copy replaces them. Unsynced local
     * rows survive and block their XlIds in insertLocalHistory. The results of both steps are not
     * checked, and true is returned.
     */
    static boolean syncNetHistory() {
        HistoryListRequest request = new HistoryListRequest(100, null);
        HistoryListResp historylistresp = (HistoryListResp) NetManager2.getInstance().request(request).data;
        StringBuilder stringbuilder = new StringBuilder().append("sync net history:>>>>>>>\n");
        String s;
        if (historylistresp == null) {
            s = "null";
        } else {
            s = historylistresp.toString();
        }
        stringbuilder.append(s).append("\n>>>>>>");
        DebugConfig.getInstance();
        if (historylistresp == null) {
            return false;
        }
        try {
            deleteStaleHistory();
            insertLocalHistory(toLocalHistoryBeans(historylistresp));
            return true;
        } catch (Exception exception) {
            DebugConfig.getInstance();
            return false;
        }
    }

    /**
     * Entries missing either the history part or the video part are skipped. Each row is marked
     * synced with operation 1, so the next deleteStaleHistory clears it before the server copy is
     * written again.
     */
    private static java.util.ArrayList<LocalHistoryBean> toLocalHistoryBeans(HistoryListResp historylistresp) {
        ArrayList<LocalHistoryBean> arrayList = new ArrayList<>();
        if (historylistresp == null || historylistresp.getData() == null) {
            return arrayList;
        }
        List<HistoryInfo> list = historylistresp.getData();
        if (list != null && list.size() > 0) {
            for (HistoryInfo historyinfo: list) {
                HistoryBean historybean = historyinfo.getHistory();
                VideoInfoBean videoinfobean = historyinfo.getVideoInfo();
                if (historybean == null || videoinfobean == null) {
                    continue;
                }
                LocalHistoryBean localhistorybean = new LocalHistoryBean();
                long l = getUserId();
                localhistorybean.setHistoryId(historybean.getId());
                localhistorybean.setUid(l);
                localhistorybean.setTotalSets(videoinfobean.getTotalNum());
                localhistorybean.setUpdateSets(videoinfobean.getNewUpdate());
                boolean flag;
                // workState 0 sets hasUpdate, and a non-empty nextVid sets hasLastSets.
                if (videoinfobean.getWorkState() == 0) {
                    flag = true;
                } else {
                    flag = false;
                }
                localhistorybean.setHasUpdate(flag);
                localhistorybean.setCurrentSets(historybean.getSep());
                boolean flag1;
                if (!TextUtils.isEmpty(historybean.getNextVid())) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                localhistorybean.setHasLastSets(flag1);
                localhistorybean.setHorizontaPoster(videoinfobean.getHorizontalPoster());
                localhistorybean.setAid(historybean.getAid());
                localhistorybean.setCategory(videoinfobean.getCategory());
                localhistorybean.setDuration(historybean.getDuration());
                localhistorybean.setPlayProgress(historybean.getPlayProgress());
                localhistorybean.setPlayTime(historybean.getPlayTime());
                localhistorybean.setPoster(videoinfobean.getPoster());
                localhistorybean.setSingleTitle(historybean.getSingleTitle());
                localhistorybean.setVid(historybean.getVid());
                localhistorybean.setWorkName(videoinfobean.getWorkName());
                localhistorybean.setVideoSourceInfo(videoinfobean.getVideoSourceInfos());
                localhistorybean.setXlId(historybean.getXlId());
                localhistorybean.setOperation(1);
                localhistorybean.setIsSynced(true);
                localhistorybean.setSource(historybean.getSource());
                localhistorybean.setNextSets(historybean.getNextVid());
                arrayList.add(localhistorybean);
            }

        }
        return arrayList;
    }
}
