/*
 * Runs a subclass's compute() when an executor calls call() and stores the returned data in a new
 * XLCommandResult. It then posts a ResultDispatchRunnable to the main looper, so the callback
 * receives the result on the main thread. If compute() throws an Exception, data stays null and
 * the result is marked FAILED. The callback field must be set before the task is submitted, which
 * ThreadPools.executeTask and executeReadTask do.
 */
package com.cyvolio.common.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * {CommandTask}用于在一个异步线程中执行一段命令.
 * 主要流程,在异步线程中加工data,在主线程中执行回调ResultCallback
 *
 * @param <T> the data type
 */
public abstract class CommandTask<T> implements Callable {
	private static final String TAG = "d";
	/**
	 * This Handler is bound to the main looper when the task is constructed, so a task can be
	 * created on any thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * ResultDispatchRunnable reads this field on the main thread after the post, so it is the
	 * channel between the worker thread and the callback.
	 */
	XLCommandResult<T> result;
	ResultCallback callback;

	private XLCommandResult<T> runTask() throws Exception {
		StringBuilder sb= new StringBuilder("Looper.getMainLooper()==Looper.myLooper() ");
		boolean mainThreadExecute =  Looper.getMainLooper() == Looper.myLooper();
		sb.append(mainThreadExecute?"true":"false");
		result = new XLCommandResult<T>();
		try {
			result.data = compute();
		} catch (Exception e) {
			result.resultCode = XLCommandResult.ResultCode.FAILED;
		} finally {
			// The post sits in finally, so the callback receives a result whether compute()
			// returned or threw.
			if (mainHandler != null) {
				Runnable doTask = new ResultDispatchRunnable(this);
				mainHandler.post(doTask);
			}
		}
		return result;
	}

	/**
	 * 子类实现
	 * 异步运行这个task,如果有data返回
	 * 如果不需要data,return null 即可。
	 * 抛出的Exception将被捕获，结果标记为失败。
	 *
	 * @return data
	 * @throws Exception 如果出现任何异常
	 */
	protected abstract T compute() throws Exception;

	@Override
	public Object call() throws Exception {
		// The XLCommandResult is also returned here, so a Future obtained from submit carries the
		// same object.
		return runTask();
	}
}
