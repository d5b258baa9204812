/*
 * Holds counts of publish tasks for one content type, plus a progress value for a single running
 * task, where -1 means there is none. combine merges several of these into one overall summary
 * with no content type. equals and hashCode rest on the content type alone.
 */
package com.cyvolio.downloadprovider.contentpublish.common;

import java.util.Collection;

public final class PublishTasksStatInfo {
    private String contentType;
    private int totalCount;
    private int finishedCount;
    public int publishingCount;
    public int failedCount;
    public int singleTaskProgress;

    public PublishTasksStatInfo(String contentType, int totalCount,
                                int publishingCount, int finishedCount, int failedCount,
                                int singleTaskProgress) {
        this.contentType = contentType;
        this.totalCount = totalCount;
        this.publishingCount = publishingCount;
        this.finishedCount = finishedCount;
        this.failedCount = failedCount;
        this.singleTaskProgress = singleTaskProgress;
    }

    /**
     * 合并多个发布信息的统计，生成一个总体的统计
     *
     * @param coll 待合并的统计信息
     * @return 合并之后的统计
     */
    public static PublishTasksStatInfo combine(Collection<PublishTasksStatInfo> coll) {
        // An empty collection yields all counts as 0 and a progress of -1.
        int totalCount = 0, finishedCount = 0, failedCount = 0, publishingCount = 0;
        for (PublishTasksStatInfo next : coll) {
            totalCount += next.totalCount;
            finishedCount += next.finishedCount;
            publishingCount += next.publishingCount;
            failedCount += next.failedCount;
        }
        // 只有一个任务在发布时才取单任务进度
        int singleTaskProgress;
        // Example: two entries publishing 1 and 0, with progresses 40 and -1, sum to a publishing
        // count of 1, so the result takes 40. If both were publishing 1, the total of 2 forces -1.
        if (publishingCount == 1) {
            singleTaskProgress = -1;
            for (PublishTasksStatInfo next : coll) {
                // If several entries carry a progress, the last one in iteration order wins.
                if (next.hasSingleTaskProgress()) {
                    singleTaskProgress = next.singleTaskProgress;
                }
            }
        } else {
            singleTaskProgress = -1;
        }
        // contentType is null here, so any two combined results are equal to each other.
        final PublishTasksStatInfo statInfo = new PublishTasksStatInfo(null,
                                                                       totalCount,
                                                                       publishingCount,
                                                                       finishedCount,
                                                                       failedCount,
                                                                       singleTaskProgress);
        new StringBuilder().append("combine. statInfo: ").append(statInfo);
        return statInfo;
    }

    /**
     * 判断是否有单任务进度信息
     *
     * @return true 有单任务进度
     */
    public final boolean hasSingleTaskProgress() {
        return singleTaskProgress != -1;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PublishTasksStatInfo)) {
            return false;
        }

        PublishTasksStatInfo info = (PublishTasksStatInfo) o;

        // Counts and progress are ignored, so two entries for the same type are equal, and a
        // HashSet keeps only the first one added for each type.
        return contentType != null ? contentType.equals(info.contentType) : info.contentType == null;
    }

    @Override
    public final int hashCode() {
        return contentType != null ? contentType.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return "ContentPublishTasksStatInfo{" +
                "contentType='" + contentType + '\'' +
                ", totalCount=" + totalCount +
                ", publishingCount=" + publishingCount +
                ", finishedCount=" + finishedCount +
                ", failedCount=" + failedCount +
                ", singleTaskProgress=" + singleTaskProgress +
                '}';
    }
}
