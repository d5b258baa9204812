/*
 * Counts each key reply for a sampler, starts authorization when a new key arrives, and stops
 * sampling once the count reaches the configured query limit.
 */
package com.cyvolio.vip.speed.control;

import com.cyvolio.vip.speed.SpeedCallback;

final class KeyRefreshCallback implements SpeedCallback<KeyInfo> {
	final CdnSpeedSampler task;

	KeyRefreshCallback(CdnSpeedSampler task) {
		this.task = task;
	}

	@Override
	public final void onResult(KeyInfo result) {
		// Counted even when result is null, so failed replies use up the limit too; with
		// queryTimes 3 the third reply stops sampling.
		task.supplementCount++;
		if (result != null) {
			task.key = result.key;
			task.requestAuth(CdnSpeedSampler.getSpeedTask(task.taskId));
		}
		SpeedListInfo configInfo = SpeedConfigManager.getSpeedList();
		if (configInfo != null && configInfo.queryTimes <= task.supplementCount) {
			CdnSpeedSampler.formatMessage("任务(%d)已经达到补速的次数限制（%d），终止速度采样", task.taskId, configInfo.queryTimes);
			task.shutdownSampling();
		}
	}
}
