/*
 * Stores one history entry, wider than HistoryBean: besides play position it carries display data
 * such as poster, workName and set counts, a synced flag, an operation code, a uid and a Long _id.
 * Identity is the xlId alone, through equals and hashCode, so lists and hash sets match records by
 * it. getSidStr and getSourceStr flatten the attached VideoSourceInfo list into slash-joined
 * strings; the other methods are plain accessors.
 */
package com.cyvolio.video.common.modle.bean;

import com.michael.corelib.internet.core.json.JsonProperty;
import com.cyvolio.video.common.modle.BaseBean;
import com.cyvolio.video.common.modle.VideoSourceInfo;

import java.util.Iterator;
import java.util.List;

public class LocalHistoryBean extends BaseBean {
    private String aid;
    private String category;
    private String currentSets;
    private long duration;
    private String extra1;
    /**
     * hasLastSets and hasUpdate each have two getters, getX and isX, that return the same field.
     */
    private boolean hasLastSets;
    private boolean hasUpdate;
    private String historyId;
    private String horizontaPoster;
    /**
     * isSynced is read through both getIsSynced and isSynced and written through both setIsSynced
     * and setSynced; all four touch this one field.
     */
    private boolean isSynced;
    /**
     * nextSets is marked deprecated, yet the full constructor still fills it and toString prints
     * it.
     */
    @Deprecated
    private String nextSets;
    private int operation;
    /**
     * Only playProgress, playTime and xlId carry JSON keys in this class; the other fields have no
     * annotation.
     */
    @JsonProperty("playProgress")
    private long playProgress;
    @JsonProperty("playTime")
    private long playTime;
    private String poster;
    private String singleTitle;
    /**
     * Also deprecated and still set by the full constructor; getSourceStr builds its text from
     * videoSourceInfo, not from this field.
     */
    @Deprecated
    private String source;
    private long totalSets;
    private long uid;
    private String updateSets;
    private String vid;
    private String workName;
    @JsonProperty("xlId")
    private String xlId;
    /**
     * _id is a boxed Long, so it can stay null until an id is given. The no-argument constructor
     * leaves it null, and the full constructor takes it as its first parameter, id.
     */
    private Long _id;

    /**
     * Neither constructor sets this, so it stays null until setVideoSourceInfo is called; until
     * then getSidStr and getSourceStr return an empty string.
     */
    private List<VideoSourceInfo> videoSourceInfo;

    /**
     * Leaves every field at its default: null for objects, 0 for numbers and false for flags.
     */
    public LocalHistoryBean() {
    }

    /**
     * Fills every field except videoSourceInfo in one step. The parameter order does not follow
     * the field order (id comes first and source last), so callers must match arguments by
     * position.
     */
    public LocalHistoryBean(Long id, String extra1, String historyId, String currentSets, boolean hasLastSets, String horizontaPoster, long totalSets, String updateSets, boolean hasUpdate, long uid, String workName, String category, String poster, int operation, boolean isSynced, long playTime, long playProgress, String xlId, String aid, String vid, String nextSets, long duration, String singleTitle, String source) {
        this._id = id;
        this.extra1 = extra1;
        this.historyId = historyId;
        this.currentSets = currentSets;
        this.hasLastSets = hasLastSets;
        this.horizontaPoster = horizontaPoster;
        this.totalSets = totalSets;
        this.updateSets = updateSets;
        this.hasUpdate = hasUpdate;
        this.uid = uid;
        this.workName = workName;
        this.category = category;
        this.poster = poster;
        this.operation = operation;
        this.isSynced = isSynced;
        this.playTime = playTime;
        this.playProgress = playProgress;
        this.xlId = xlId;
        this.aid = aid;
        this.vid = vid;
        this.nextSets = nextSets;
        this.duration = duration;
        this.singleTitle = singleTitle;
        this.source = source;
    }

    /**
     * Two records are equal when their xlId values are equal; no other field is compared. Any
     * object that is not a LocalHistoryBean is unequal, and two null xlId values count as equal.
     */
    @Override
    public boolean equals(Object o) {
        // hashCode is overridden alongside equals, so hash-based collections treat equal records
        // as one.
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocalHistoryBean)) {
            return false;
        }
        LocalHistoryBean bean = (LocalHistoryBean)o;
        // Example: two records with xlId a but different playProgress are equal, so List.contains
        // or List.remove on a list of these matches either one.
        return this.xlId == null ? bean.getXlId() == null : this.xlId.equals(bean.getXlId());
    }

    @Override
    public int hashCode() {
        // A null xlId hashes to 0, in step with equals treating two null values as equal.
        return this.xlId == null ? 0 : this.xlId.hashCode();
    }

    public String getAid() {
        return this.aid;
    }

    public String getCategory() {
        return this.category;
    }

    public String getCurrentSets() {
        return this.currentSets;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getExtra1() {
        return this.extra1;
    }

    public boolean getHasLastSets() {
        return this.hasLastSets;
    }

    public boolean getHasUpdate() {
        return this.hasUpdate;
    }

    public String getHistoryId() {
        return this.historyId;
    }

    public String getHorizontaPoster() {
        return this.horizontaPoster;
    }

    public boolean getIsSynced() {
        return this.isSynced;
    }

    public String getNextSets() {
        return this.nextSets;
    }

    public int getOperation() {
        return this.operation;
    }

    public long getPlayProgress() {
        return this.playProgress;
    }

    public long getPlayTime() {
        return this.playTime;
    }

    public String getPoster() {
        return this.poster;
    }

    /**
     * Joins the aid of each VideoSourceInfo in list order with a slash, then drops the trailing
     * slash. Aids a1 and a2 give a1/a2, a single entry gives its aid alone, and a null or empty
     * list returns an empty string.
     */
    public String getSidStr() {
        StringBuilder builder = new StringBuilder();
        // The non-empty check means at least one slash was appended before deleteCharAt removes
        // the last character; on an empty builder that call would throw
        // StringIndexOutOfBoundsException.
        if (this.videoSourceInfo != null && this.videoSourceInfo.size() > 0) {
            // The raw Iterator yields Object, hence the cast to VideoSourceInfo below.
            Iterator iterator = this.videoSourceInfo.iterator();

            while(iterator.hasNext()) {
                VideoSourceInfo info = (VideoSourceInfo)iterator.next();
                builder.append(info.getAid());
                builder.append("/");
            }

            // Removes only the final slash; any slash inside an aid value stays, so the result
            // cannot always be split back into the separate aids.
            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }

    public String getSingleTitle() {
        return this.singleTitle;
    }

    public String getSource() {
        return this.source;
    }

    /**
     * Same join as getSidStr but over each entry's getSource, so sources s1 and s2 give s1/s2, and
     * a null or empty list gives an empty string.
     */
    public String getSourceStr() {
        StringBuilder builder = new StringBuilder();
        if (this.videoSourceInfo != null && this.videoSourceInfo.size() > 0) {
            Iterator iterator = this.videoSourceInfo.iterator();

            while(iterator.hasNext()) {
                VideoSourceInfo info = (VideoSourceInfo)iterator.next();
                builder.append(info.getSource());
                builder.append("/");
            }

            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }

    public long getTotalSets() {
        return this.totalSets;
    }

    public long getUid() {
        return this.uid;
    }

    public String getUpdateSets() {
        return this.updateSets;
    }

    public String getVid() {
        return this.vid;
    }

    /**
     * Returns the stored list itself, so changes made to it show up in later getSidStr and
     * getSourceStr results.
     */
    public List<VideoSourceInfo> getVideoSourceInfo() {
        return this.videoSourceInfo;
    }

    public String getWorkName() {
        return this.workName;
    }

    public String getXlId() {
        return this.xlId;
    }

    public Long get_id() {
        return this._id;
    }

    public boolean isHasLastSets() {
        return this.hasLastSets;
    }

    public boolean isHasUpdate() {
        return this.hasUpdate;
    }

    public boolean isSynced() {
        return this.isSynced;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCurrentSets(String currentSets) {
        this.currentSets = currentSets;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public void setHasLastSets(boolean hasLastSets) {
        this.hasLastSets = hasLastSets;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    public void setHorizontaPoster(String horizontaPoster) {
        this.horizontaPoster = horizontaPoster;
    }

    public void setIsSynced(boolean isSynced) {
        this.isSynced = isSynced;
    }

    public void setNextSets(String nextSets) {
        this.nextSets = nextSets;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public void setPlayProgress(long playProgress) {
        this.playProgress = playProgress;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setSingleTitle(String singleTitle) {
        this.singleTitle = singleTitle;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSynced(boolean isSynced) {
        this.isSynced = isSynced;
    }

    public void setTotalSets(long totalSets) {
        this.totalSets = totalSets;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUpdateSets(String updateSets) {
        this.updateSets = updateSets;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVideoSourceInfo(List<VideoSourceInfo> videoSourceInfo) {
        this.videoSourceInfo = videoSourceInfo;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    /**
     * Changing xlId after the record sits in a hash set or serves as a map key changes its hash,
     * so later lookups there may miss it.
     */
    public void setXlId(String xlId) {
        this.xlId = xlId;
    }

    public void set_id(Long id) {
        this._id = id;
    }

    /**
     * Prints the fields with videoSourceInfo last, relying on the list's own toString for its
     * entries.
     */
    @Override
    public String toString() {
        return "LocalHistoryBean{" +
                "_id=" + _id +
                ", historyId='" + historyId + '\'' +
                ", currentSets='" + currentSets + '\'' +
                ", hasLastSets=" + hasLastSets +
                ", horizontaPoster='" + horizontaPoster + '\'' +
                ", totalSets=" + totalSets +
                ", updateSets='" + updateSets + '\'' +
                ", hasUpdate=" + hasUpdate +
                ", uid=" + uid +
                ", workName='" + workName + '\'' +
                ", category='" + category + '\'' +
                ", poster='" + poster + '\'' +
                ", operation=" + operation +
                ", isSynced=" + isSynced +
                ", playTime=" + playTime +
                ", playProgress=" + playProgress +
                ", xlId='" + xlId + '\'' +
                ", aid='" + aid + '\'' +
                ", vid='" + vid + '\'' +
                ", nextSets='" + nextSets + '\'' +
                ", duration=" + duration +
                ", singleTitle='" + singleTitle + '\'' +
                ", source='" + source + '\'' +
                ", videoSourceInfo=" + videoSourceInfo +
                '}';
    }
}
