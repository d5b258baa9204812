/*
 * Handles the gift-list reply. It marks the task as having requested the list, then checks the
 * conditions' allowed types, in their own order, against the type numbers the server returned. The
 * first match decides the outcome, subject to the shown-count cap, and may chain into a server
 * qualification request through RedEnvelopeQualifier. A reply whose result is not "ok" triggers no
 * callback at all.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.RedEnvelopeManager;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class GiftListResponseListener implements Response.Listener {
    final GiftListRequestTask owner;

    GiftListResponseListener(GiftListRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object o) {

        JSONObject requestResult = (JSONObject) o;
        // Set before any parsing, so it holds even when the reply is rejected or malformed.
        owner.taskInfo.hasRequestRedList = true;

        new StringBuilder("  ---------------   ").append(requestResult.toString());

        List<Integer> redPacketTypeList = new ArrayList();
        try {
            // A missing "list" throws, and the catch reports it as not qualified.
            String result = requestResult.optString("result");
            if ("ok".equals(result)) {

                JSONArray array = requestResult.getJSONArray("list");
                if (array.length() <= 0) {
                    owner.callback.onNotQualified();
                    return;
                }

                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        // Elements must be JSON integers; any other kind fails the cast and ends
                        // in the catch as not qualified.
                        redPacketTypeList.add((Integer) array.get(i));
                    }

                    if (redPacketTypeList.size() > 0) {
                        // 后台会返回多个红包type，需要判断是否在允许的type内
                        List<String> conditionTypeList =
                                owner.conditions.redpack_type;
                        // The conditions hold types as strings, which are parsed in the loop
                        // below; a non-numeric string throws into the catch.
                        boolean oneKeyGodVip = conditionTypeList.contains("7");
                        boolean specialUser = false;
                        if (LoginHelper.isLogged()) {
                            LoginHelper.getInstance();
                            specialUser =
                                    LoginHelper.isVip();
                        }

                        // Example: conditions ["3","7"] and reply [7]. "3" is not in the reply,
                        // "7" is, and with fewer than 10 envelopes shown the callback gets
                        // onQualified with that count.
                        for(int j = 0; j < conditionTypeList.size(); ++j) {
                            Integer command = Integer.parseInt(conditionTypeList.get(j));
                            if (redPacketTypeList.contains(command)) {
                                RedEnvelopeManager.getInstance();
                                long count =
                                        RedEnvelopeManager.getShownCount();
                                // 限制10次
                                if (count < 10) {
                                    // When the conditions contain "7" and the logged-in user is
                                    // VIP, the server decides, with conditionCheck false, so its
                                    // reply lands in onQualified or onNotQualified.
                                    if (oneKeyGodVip && specialUser) {
                                        RedEnvelopeQualifier.requestQualification(owner.taskInfo, owner.conditions, count, false, owner.callback);
                                        return;
                                    }

                                    owner.callback.onQualified(owner.taskInfo,
                                            owner.conditions, count);
                                    return;
                                }
                            }
                        }

                        owner.callback.onNotQualified();
                    } else {
                        owner.callback.onNotQualified();
                    }
                }
            }
        } catch (Exception e) {
            owner.callback.onNotQualified();
            e.printStackTrace();
        }

    }
}
