package com.cyvolio.downloadprovider.download.util;

import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

/**
 * What went wrong with a failed task, from the engine's status code (HTTP-like: 4xx/5xx from the
 * server, 49x from the device) and the speed-up channel's error code.
 */
public final class DownloadError {
    public enum FailureCode {
        NETWORK_ERROR, FILE_ERROR, INSUFFICIENT_SPACE, RESOURCE_NOT_FOUND, SERVER_ERROR,
        TASK_CONTAINS_ILLEGAL_CONTENT, ABNORMAL_ACCOUNT, CONTRARY_LOCAL_LAWS_AND_REQULATIONS,
        REQUEST_OF_COPYRIGHT_OWNERS, UNKNOWN
    }

    public enum SpeedupFailureCode {
        SENSITIVE_RESOURCE_LIMITED, ACCOUNT_LIMITED, RESOURCE_NOT_FOUND, SERVER_BUSY, UNKNOWN
    }

    private DownloadError() {
    }

    /** Null while the task has not failed. */
    public static FailureCode getFailureCode(TaskInfo taskInfo) {
        if (taskInfo == null || taskInfo.getTaskStatus() != 16) {
            return null;
        }
        return getFailureCode(taskInfo.mOriginalStatusCode);
    }

    public static FailureCode getFailureCode(int statusCode) {
        switch (statusCode) {
            case 404:
            case 410:
                return FailureCode.RESOURCE_NOT_FOUND;
            case 451:
                return FailureCode.REQUEST_OF_COPYRIGHT_OWNERS;
            case 403:
                return FailureCode.ABNORMAL_ACCOUNT;
            case 452:
                return FailureCode.TASK_CONTAINS_ILLEGAL_CONTENT;
            case 453:
                return FailureCode.CONTRARY_LOCAL_LAWS_AND_REQULATIONS;
            case 492:
                return FailureCode.FILE_ERROR;
            case 495:
                return FailureCode.NETWORK_ERROR;
            case 498:
                return FailureCode.INSUFFICIENT_SPACE;
            default:
                if (statusCode >= 500 && statusCode < 600) {
                    return FailureCode.SERVER_ERROR;
                }
                return statusCode >= 400 ? FailureCode.UNKNOWN : null;
        }
    }

    /** Null while the speed-up channel reports no error. */
    public static SpeedupFailureCode getSpeedupFailureCode(TaskInfo taskInfo) {
        if (taskInfo == null || taskInfo.mVipChannelStatusCode == 0) {
            return null;
        }
        switch (taskInfo.mVipChannelStatusCode) {
            case 451:
                return SpeedupFailureCode.SENSITIVE_RESOURCE_LIMITED;
            case 403:
                return SpeedupFailureCode.ACCOUNT_LIMITED;
            case 404:
                return SpeedupFailureCode.RESOURCE_NOT_FOUND;
            case 503:
                return SpeedupFailureCode.SERVER_BUSY;
            default:
                return SpeedupFailureCode.UNKNOWN;
        }
    }

    public static boolean isFailed(TaskInfo taskInfo) {
        return taskInfo != null && taskInfo.getTaskStatus() == 16;
    }

    /** The code reports carry: the engine status of a failed task, else 0. */
    public static int getErrorCode(TaskInfo taskInfo) {
        return isFailed(taskInfo) ? taskInfo.mOriginalStatusCode : 0;
    }

    /** "fail_" and the failure name for a failed task, else "normal". */
    public static String getErrorType(TaskInfo taskInfo) {
        FailureCode code = getFailureCode(taskInfo);
        return code == null ? "normal" : "fail_" + code.name().toLowerCase();
    }

    public static String getErrorMessage(TaskInfo taskInfo) {
        FailureCode code = getFailureCode(taskInfo);
        if (code == null) {
            return "";
        }
        switch (code) {
            case NETWORK_ERROR:
                return "网络异常，请稍后重试";
            case FILE_ERROR:
                return "文件写入失败";
            case INSUFFICIENT_SPACE:
                return "存储空间不足";
            case RESOURCE_NOT_FOUND:
                return "资源不存在";
            case SERVER_ERROR:
                return "服务器错误，请稍后重试";
            case REQUEST_OF_COPYRIGHT_OWNERS:
                return "应版权方要求，文件无法下载";
            case TASK_CONTAINS_ILLEGAL_CONTENT:
            case CONTRARY_LOCAL_LAWS_AND_REQULATIONS:
                return "任务包含违规内容，无法继续下载";
            case ABNORMAL_ACCOUNT:
                return "账号异常，无法下载";
            default:
                return "下载失败";
        }
    }
}
