/*
 * Wraps HMSAgent in a lazily created singleton. initialize stores the Application and calls
 * HMSAgent.init once, registerHwService connects an Activity and, on result code 0, starts an
 * update check, and unInitialize calls HMSAgent.destroy. The shared mInitialized flag gates the
 * other two, so initialize must run first; before that, or after unInitialize, they return without
 * doing anything.
 */
package com.zenriro.common.hwlib;

import android.app.Activity;
import android.app.Application;

import com.zenriro.android.hms.agent.HMSAgent;
import com.zenriro.android.hms.agent.common.handler.CheckUpdateHandler;
import com.zenriro.android.hms.agent.common.handler.ConnectHandler;

public final class XHwUtil
{
	// singleton mode
	private XHwUtil()
	{
	}

	/**
	 * The JVM builds this holder class, and so the instance, on the first getInstance call, and
	 * does so thread-safely.
	 */
	static final class XHwUtilHolder
	{
		private static XHwUtil gInstance = new XHwUtil();

		private XHwUtilHolder()
		{
		}
	}

	public static XHwUtil getInstance()
	{
		return XHwUtilHolder.gInstance;
	}

	public final String getVersion()
	{
		return "4.6.1.202756";
	}

	/**
	 * Volatile because registerHwService and unInitialize read it without the lock that initialize
	 * holds.
	 */
	private volatile boolean	mInitialized = false;
	private Application			mContext;

	public final synchronized void initialize(Application context)
	{
		// A null context or any repeat call is ignored, so a second Application is never stored.
		if (null == context || mInitialized)
		{
			return;
		}

		mInitialized = true;
		mContext = context;

		HMSAgent.init(mContext);
	}

	public final void registerHwService(final Activity activity)
	{
		if (!mInitialized)
		{
			return;
		}

		HMSAgent.connect(activity, new ConnectHandler()
		{
			public void onConnect(int rst)
			{
				// Only code 0 counts as connected; any other code skips the update check.
				if (rst == 0)
				{
					String msg = "HMSAgent.connect succeed code = " + rst;
					HMSAgent.checkUpdate(activity, new CheckUpdateHandler()
					{
						public void onResult(int rst)
						{
							String msg = "HMSAgent.checkUpdate code = " + rst;
						}
					});
				}
				else
				{
					String msg = "HMSAgent.connect fail code = " + rst;
				}
			}
		});
	}

	public final void unInitialize()
	{
		if (!mInitialized)
		{
			return;
		}

		// mContext is kept, but a later initialize call, which checks only this flag, runs
		// HMSAgent.init again.
		mInitialized = false;


		HMSAgent.destroy();
	}
}
