/*
 * Base for the trial endpoints. It joins each path onto one base URL and posts a JSON body through
 * the encrypted request layer.
 */
package com.cyvolio.vip.speed.trail;

import com.cyvolio.vip.speed.network.EncryptedRequest;
import com.cyvolio.vip.speed.network.ResultCallback;
import com.cyvolio.vip.speed.SpeedTaskManager.SessionHolder;

import org.json.JSONObject;

abstract class TrailRequest<T> extends EncryptedRequest<T>
{
	TrailRequest(Object caller, String url)
	{
		super(caller, "http://try.speed.example" + url);
	}

	protected final void postJson(JSONObject json, ResultCallback<T> callback)
	{
		// A null body becomes an empty object, so every request carries at least peer_id.
		if (json == null)
		{
			json = new JSONObject();
		}
		try
		{
			json.put("peer_id", SessionHolder.getInstance().taskListener.peerId);
			String data = json.toString();
			new StringBuilder().append(this).append(" request body = ").append(data);
			execute(data, callback);
		}
		catch (Exception e)
		{
			// Any failure while building or sending reports null to the callback, with the
			// request's owner as caller.
			callback.onResult(owner, null);
		}
	}
}
