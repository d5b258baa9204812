/*
 * Receives the team verification result, hands it to the owning TeamSpeedTask, and then clears its
 * joining flag so a later requestAuth can start another verification.
 */
package com.cyvolio.vip.speed.team;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.auth.AuthRequest;
import com.cyvolio.vip.speed.auth.AuthResult;

final class TeamAuthCallback implements SpeedCallback<AuthResult>
{
	final TeamSpeedTask task;
	final AuthRequest request;

	TeamAuthCallback(TeamSpeedTask task, AuthRequest request)
	{
		this.task = task;
		this.request = request;
	}

	@Override
	public final void onResult(AuthResult result)
	{
		task.onAuthResult(result);
		task.joining = false;
	}
}
