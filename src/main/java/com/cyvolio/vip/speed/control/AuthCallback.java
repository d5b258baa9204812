/*
 * Relays an authorization result to the sampler that asked for it, and only after that call
 * returns marks the sampler as no longer waiting on a request.
 */
package com.cyvolio.vip.speed.control;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.auth.AuthRequest;
import com.cyvolio.vip.speed.auth.AuthResult;

final class AuthCallback implements SpeedCallback<AuthResult> {
	final CdnSpeedSampler task;
	final AuthRequest authRequest;

	AuthCallback(CdnSpeedSampler task, AuthRequest authRequest) {
		this.task = task;
		this.authRequest = authRequest;
	}

	@Override
	public final void onResult(AuthResult result) {
		task.onAuthResult(result);
		task.requesting = false;
	}
}
