/*
 * Passes the parsed config straight to the wrapped callback, keeping the caller it was given. A
 * null wrapped callback drops the result without error.
 */
package com.cyvolio.vip.speed.trail;

import com.cyvolio.vip.speed.network.ResultCallback;

final class FetchConfigResponseCallback implements ResultCallback<TryConfig>
{
	final FetchConfigRequest owner;
	final ResultCallback callback;

	FetchConfigResponseCallback(FetchConfigRequest owner, ResultCallback callback)
	{
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onResult(Object caller, TryConfig result)
	{
		if (callback != null)
		{
			callback.onResult(caller, result);
		}
	}
}
