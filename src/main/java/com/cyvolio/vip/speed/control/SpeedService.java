package com.cyvolio.vip.speed.control;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.SpeedTask;

/**
 * 速度控制服务接口
 *
 */
public interface SpeedService {

	/**
	 * 获取后台服务配置信息
	 */
	void fetchSpeedList(Object initiator, SpeedCallback<SpeedListInfo> callback);

	/**
	 * 刷新任务验证key
	 */
	void fetchKey(Object initiator, SpeedTask taskInfo, String token, SpeedCallback<KeyInfo> callback);
}
