/*
 * Hands the parsed query reply to the owning QueryRequest, whose deliverResult passes it on with
 * the request's owner as caller.
 */
package com.cyvolio.vip.speed.trail;

import com.cyvolio.vip.speed.network.ResultCallback;

final class QueryResponseCallback implements ResultCallback<QueryResult>
{
	final QueryRequest owner;
	final ResultCallback callback;

	QueryResponseCallback(QueryRequest owner, ResultCallback callback)
	{
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onResult(Object caller, QueryResult result)
	{
		owner.deliverResult(callback, result);
	}
}
