/*
 * Formats a length in seconds as colon-separated two-digit fields, showing the day and hour fields
 * only when they are non-zero.
 */
package com.cyvolio.video.common.util;

/**
 * 时间格式化类
 */
public final class DurationFormatter {

    /**
     * @param duration 视频时长，单位：s
     * @return 视频时长格式化
     */
    public static String formatDuration(long duration) {
        // Negative input is treated as zero and gives 00:00.
        if (duration < 0) {
            duration = 0;
        }
        // Example: 90061 s gives 1 day, then 3661 % 3600 / 60 = 1 minute and 1 second, with 1
        // hour, which formats as 01:01:01:01. 3599 s gives 59:59.
        final long days = duration / (3600 * 24);
        final long hours = duration % (3600 * 24) / 3600;
        final long minutes = duration % 3600 / 60;
        final long seconds = duration % 60;

        final StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(String.format("%02d", days)).append(":");
        }
        if (hours > 0) {
            sb.append(String.format("%02d", hours)).append(":");
        }

        sb.append(String.format("%02d", minutes)).append(":");
        sb.append(String.format("%02d", seconds));
        return sb.toString();
    }
}
