/*
 * Passes the fetched trial configuration to the caller's callback, then clears
 * TrailServiceImpl.requesting so that fetchConfig can issue another request.
 */
package com.cyvolio.vip.speed.trail;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.network.ResultCallback;

final class FetchConfigCallback implements ResultCallback<TryConfig>
{
	final TrailServiceImpl service;
	final SpeedCallback callback;

	FetchConfigCallback(TrailServiceImpl service, SpeedCallback callback)
	{
		this.service = service;
		this.callback = callback;
	}

	@Override
	public final void onResult(Object caller, TryConfig result)
	{
		TrailServiceImpl.notifyCallback(callback, result);
		service.requesting = false;
	}
}
