/*
 * Handles a create-album response. A "result" of ok in any letter case stores the returned id on
 * the album and signals success. Anything else is reported as failure code 3 with the result text.
 */
package com.cyvolio.downloadprovider.contentpublish.album.network;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.contentpublish.PreviewInfo;

import org.json.JSONObject;

final class CreateAlbumSuccessListener implements Response.Listener {

    final CreateAlbumRunnable owner;

    CreateAlbumSuccessListener(CreateAlbumRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object object) {
        JSONObject response = (JSONObject) object;
        final String result = response.optString("result");
        if ("ok".equalsIgnoreCase(result)) {
            final int albumId = response.optInt("id");
            // Assigned before onSuccess so the listener already sees it; a missing "id" gives 0
            // through optInt. A later cache save copies this value into the row's type.
            owner.album.serverId = albumId;
            // Success carries no payload; read album.serverId for the new id.
            owner.callback.onSuccess(null);
        } else {
            //返回结果不是 ok，创建图集失败
            owner.callback.onFail(PreviewInfo.create(3, result));
        }
    }

}
