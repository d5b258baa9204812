/*
 * Takes one speed sample for a sampler's task on each run: it compares the task's downloaded size
 * with the size seen last time and averages over the configured interval. A slow sample asks the
 * service for a supplement key and reports the slow speed; a fast one reports the speed after
 * supplementing, but only while a valid token is held. The size read here is kept in lastSize, so
 * each sample measures from the previous one.
 */
package com.cyvolio.vip.speed.control;

import com.cyvolio.vip.speed.SpeedTask;
import com.cyvolio.vip.speed.SpeedTaskApi;
import com.cyvolio.vip.speed.SpeedTaskManager.SessionHolder;

import java.util.HashMap;
import java.util.Map;

final class SpeedSamplingTask implements Runnable {
	final CdnSpeedSampler task;
	final SpeedListInfo info;

	SpeedSamplingTask(CdnSpeedSampler task, SpeedListInfo info) {
		this.task = task;
		this.info = info;
	}

	@Override
	public final void run() {
		SpeedTask taskInfo = CdnSpeedSampler.getSpeedTask(task.taskId);
		if (taskInfo == null) {
			return;
		}
		long size = taskInfo.downloadedSize;
		// The first run, or any run while lastSize is still 0, only logs and records the size.
		if (task.lastSize > 0) {
			long intervalTime = info.samplingInterval;
			long increment = size - task.lastSize;
			// Integer KB/s; 1,048,576 bytes over an interval of 8 gives 1048576 / 8192 = 128, and
			// a shrinking size gives a negative speed.
			long currentSpeed = increment / (intervalTime * 1024);
			CdnSpeedSampler.formatMessage("任务(%d)速度采样结果：当前已下载任务大小（%d）, %d秒下载的大小为%d字节，平均速度为%dKB/s， 后台低速阈值为%dKB/s",
					task.taskId, size, intervalTime, increment, currentSpeed, info.speedThreshold);
			// A speed equal to the threshold also counts as slow.
			if (currentSpeed <= info.speedThreshold) {
				// Below the threshold: ask the server for a supplement key
				String token = "";
				// The token comes from the sampler's current token, else the task's token, else
				// stays empty.
				if (task.currentToken != null) {
					token = task.currentToken.token;
				} else if (task.task != null && task.task.getToken() != null) {
					token = task.task.getToken().token;
				}
				// fetchKey drops the call while a key for this task is already pending.
				task.service.fetchKey("speed_control", CdnSpeedSampler.getSpeedTask(task.taskId), token, task.keyCallback);
				long taskId = task.taskId;
				// Converted back to bytes for the report, so the truncated part is lost; negative
				// values are reported as 0.
				long speedBytes = currentSpeed * 1024;
				SpeedTaskApi reporter = SessionHolder.getInstance().taskService;
				if (reporter != null) {
					SpeedTask reportTask = SessionHolder.getInstance().getTaskEntry(taskId);
					if (reportTask != null) {
						Map<String, String> map = new HashMap<>();
						map.put("before_sup_speed", String.valueOf(speedBytes <= 0 ? 0L : speedBytes));
						map.put("gcid", reportTask.getBtSourceIfValid() == null ? reportTask.btHash : reportTask.getBtSourceIfValid().url);
						map.put("url", reportTask.url);
						reporter.sendReport("android_dl_center_action", "dl_center_supply_speed_succ", map);
					}
				}
			} else {
				// The after-supplement report is sent only while the sampler holds a valid token.
				if (task.currentToken != null && task.currentToken.isValid()) {
					long taskId = task.taskId;
					long speedBytes = currentSpeed * 1024;
					SpeedTaskApi reporter = SessionHolder.getInstance().taskService;
					if (reporter != null) {
						SpeedTask reportTask = SessionHolder.getInstance().getTaskEntry(taskId);
						if (reportTask != null) {
							Map<String, String> map = new HashMap<>();
							map.put("after_sup_speed", String.valueOf(speedBytes <= 0 ? 0L : speedBytes));
							map.put("gcid", reportTask.getBtSourceIfValid() == null ? reportTask.btHash : reportTask.getBtSourceIfValid().url);
							map.put("url", reportTask.url);
							reporter.sendReport("android_dl_center_action", "dl_center_supply_speed_aftersucc", map);
						}
					}
				}
			}
		} else {
			CdnSpeedSampler.formatMessage("任务(%d)开始进入速度采样，当前已下载任务大小（%d）", task.taskId, size);
		}
		// Stored on every run that finds the task, so the next sample measures from here.
		task.lastSize = size;
	}

}
