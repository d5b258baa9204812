/*
 * Forwards the parsed commit reply to the owning CommitRequest. Its deliverResult passes the reply
 * on with the request's owner as caller, not the caller given here.
 */
package com.cyvolio.vip.speed.trail;

import com.cyvolio.vip.speed.network.ResultCallback;

final class CommitResponseCallback implements ResultCallback<CommitResult>
{
	final CommitRequest owner;
	final ResultCallback callback;

	CommitResponseCallback(CommitRequest owner, ResultCallback callback)
	{
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onResult(Object caller, CommitResult result)
	{
		owner.deliverResult(callback, result);
	}
}
