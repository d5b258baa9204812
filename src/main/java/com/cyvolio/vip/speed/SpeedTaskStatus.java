/*
 * Lists the states a task can be in during speed-up, each with its own single-bit value;
 * getTaskStatus maps a stored int back to a state.
 */
package com.cyvolio.vip.speed;

/**
 * 用户任务在极速过程中处于以下几种状态
 */
public enum SpeedTaskStatus {
    /**
	 * 在排队中，等待运行.
	 */
	STATUS_PENDING(1 << 0),

    /**
	 * 正在下载.
	 */
	STATUS_RUNNING(1 << 1),

    /**
	 * 暂停，也就是下载未完成且未进行下载.
	 */
	STATUS_PAUSED(1 << 2),

    /**
	 * 下载成功.
	 */
	STATUS_SUCCESSFUL(1 << 3),

    /**
	 * 下载失败.
	 */
	STATUS_FAILED(1 << 4);

    SpeedTaskStatus(int value) {
        this.mValue = value;
    }
	
	/**
	 * For example, 2 maps to STATUS_RUNNING; any value that matches no state, such as the combined
	 * bits 3, falls back to STATUS_PENDING.
	 */
	public static SpeedTaskStatus getTaskStatus(int value) {
        for (SpeedTaskStatus status : SpeedTaskStatus.values()) {
            if (status.getValue() == value) {
                return status;
            }
        }
        return STATUS_PENDING;
    }


    private int mValue;

    public final int getValue() {
        return mValue;
    }

}
