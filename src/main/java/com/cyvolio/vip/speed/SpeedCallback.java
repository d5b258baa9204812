package com.cyvolio.vip.speed;

/**
 * 回调时返回T
 */
public interface SpeedCallback<T> {

    /**
	 * 回调结果
	 */
	void onResult(T result);

}
