package com.cyvolio.vip.speed;

import com.cyvolio.vip.speed.auth.AuthVerifyType;

import java.util.Map;

/**
 * 提供任务信息、上报及验证的接口
 */
public interface SpeedTaskApi {

    /**
	 * 用于上报数据.
	 */
	public void sendReport(String module, String itemName, Map<String, String> values);

    /**
	 * 获取用户任务，用于获取任务名或bt任务的子任务.
	 */
	public SpeedTask getTask(long taskId);

    /**
	 * 提交验证.
	 * @param index bt子任务序号.
	 */
	public void submitAuth(long taskId, int index, AuthVerifyType vt);

    /**
	 * 提交验证码.
	 * @param index bt子任务序号.
	 */
	public void submitAuthWithCode(long taskId, int index, String code, AuthVerifyType vt);

}
