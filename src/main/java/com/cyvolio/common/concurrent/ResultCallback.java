package com.cyvolio.common.concurrent;

/**
 * 回调
 * 用于异步命令执行完成之后的回调监听
 *
 * @param <T> the data type
 */
public interface ResultCallback<T> {
    /**
     * 回调在主线程中任务执行结果
     *
     * @param result the result
     */
    void onResult(XLCommandResult<T> result);
}
