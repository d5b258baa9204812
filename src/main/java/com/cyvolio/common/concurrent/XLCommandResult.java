package com.cyvolio.common.concurrent;

/**
 * 用于封装异步命令执行结果数据
 *
 * @param <T> the data type
 */
public final class XLCommandResult<T> {

	/**
	 * 命令执行成功还是失败
	 *
	 */
	public enum ResultCode {
		/**
		 * 执行成功.
		 */
		SUCCESSFUL,
		/**
		 * 执行失败.
		 */
		FAILED
	}

	/**
	 * 结果编码
	 */
	public ResultCode resultCode = ResultCode.SUCCESSFUL;

	/**
	 * 原始数据.
	 */
	public T data;

	/**
	 * 执行结果是否成功
	 * @return true while successful
	 */
	public final boolean isSuccessful() {
		// A fresh result counts as successful; only an explicit FAILED makes this false.
		return resultCode == ResultCode.SUCCESSFUL;
	}
}
