package com.cyvolio.vip.speed.network;

/**
 * Describe : http返回结果回调
 */
public interface ResultCallback<T> {
    /**
     * @param owner  请求源对象
     * @param result 结果 T类型或为null(表示请求失败:解析错误、网络错误、结果无效等)
     */
    void onResult(Object owner, T result);
}
