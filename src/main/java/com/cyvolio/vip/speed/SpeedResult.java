/*
 * Wraps a result code and a message; isSuccess is true only for code 0.
 */
package com.cyvolio.vip.speed;

/**
 * 请求的结果，code代表是否成功，其它给调试用.
 * code 0 代表成功
 */
public class SpeedResult {

    public int code;
	private String message;

    public SpeedResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return code == 0;
    }

}
