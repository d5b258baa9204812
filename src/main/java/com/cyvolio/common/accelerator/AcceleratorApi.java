package com.cyvolio.common.accelerator;

import android.content.Context;

import com.cyvolio.common.accelerator.model.BandwidthInfo;
import com.cyvolio.common.accelerator.user.KNUserMemberType;

/**
 * Lifecycle contract: init, then setVersion, then start with a logged-in user; stop undoes start,
 * and release or clean tear down local state.
 */
public interface AcceleratorApi {

    /**
     * 初始化加速器.
     * @param context activity/app上下文
     * @param logPath 加速日志保存路径
     * @return 初始化成功 true, 失败 false
     */
    boolean init(Context context, String logPath);

    /**
     * 设置加速配置
     * @param sn 加速sn
     * @param cmdid 加速cmdid
     */
    void setVersion(String sn, int cmdid);

    /**
     * 添加监听回调
     * @param listener 加速监听器
     */
    void addListener(AcceleratorListener listener);

    /**
     * 移除监听回调
     * @param listener 加速监听器
     */
    void removeListener(AcceleratorListener listener);

    /**
     * 注册，激活
     * @param userId 登录后的userId
     * @param deviceId 登录后的deviceId
     * @param isVip 是否vip
     * @param type vip类型
     */
    void start(String userId, String deviceId, boolean isVip, KNUserMemberType type);

    /**
     * 退出登录
     */
    void stop();

    /**
     * 获取加速器状态.
     * @return 加速器当前状态
     */
    int getState();

    /**
     * 启动加速
     */
    void startRunning();

    /**
     * 暂停加速(休眠、断开连接)
     */
    void pause();

    /**
     * 恢复加速(休眠、重连)
     */
    void resume();

    /**
     * 释放资源
     */
    void release();

    /**
     * 删除各持久化文件
     */
    void clean();

    /**
     * 获取上一次使用的加速URL
     * @return 加速URL
     */
    String getUrl();

    /**
     * 获取上一次的用户名
     * @return userId
     */
    String getUserId();

    /**
     * 获取上一次的用户deviceId
     * @return deviceId
     */
    String getDeviceId();

    /**
     * 获取加速带宽信息
     * @return 加速带宽信息
     */
    BandwidthInfo getBandwidthInfo();

    /**
     * 获取服务端返回的加速凭证.
     * @return 加速凭证
     */
    String getToken();

    /**
     * 获取服务器端返回的Version
     * @return Version
     */
    String getVersion();
}
