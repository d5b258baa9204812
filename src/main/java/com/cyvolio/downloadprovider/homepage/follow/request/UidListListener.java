/*
 * Turns the uid-list reply into a set of positive ids and passes either that set or the failure
 * text to FollowNetwork.runOnMainThread, wrapped in a delivery task.
 */
package com.cyvolio.downloadprovider.homepage.follow.request;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UidListListener implements com.android.volley.Response.Listener {
   final FetchUidListTask task;
   UidListListener(FetchUidListTask task) { this.task = task; }
   @Override
   public final void onResponse(Object object) {
      final JSONObject resultJSONObject = (JSONObject) object;

      if(resultJSONObject != null) {
         final String resultStr = resultJSONObject.optString("result");

         // Unlike the other listeners, this match is case-sensitive, so only lowercase "ok" counts
         // as success.
         if("ok".equals(resultStr)) {
            final JSONArray jsonArray = resultJSONObject.optJSONArray("list");
            final Set<Long> uidSet = new HashSet<Long>();

            // A missing "list" still counts as success and delivers an empty set.
            if(jsonArray != null) {
               for(int i = 0; i < jsonArray.length(); i++) {
                  try {
                     long uid = jsonArray.getLong(i);
                     // Ids of zero or below are dropped, and the set removes duplicates, so [5, 0,
                     // 5, -3] yields {5}.
                     if (uid > 0) {
                        uidSet.add(Long.valueOf(uid));
                     }
                  } catch (JSONException e) {
                     // An entry that cannot be read as a long is skipped, and the remaining
                     // entries are still collected.
                     e.printStackTrace();
                  }
               }
            }

            FollowNetwork.runOnMainThread(new DeliverUidSetTask(this, uidSet));
         } else {
            FollowNetwork.runOnMainThread(new DeliverUidErrorTask(this, resultStr));
         }
      }
   }
}
