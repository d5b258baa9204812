/*
 * Turns the data object of a successful new-user reply into flags for the callback; any error
 * reports failure with every flag false.
 */
package com.cyvolio.downloadprovider.member.task.newuser.network;

import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;

import org.json.JSONObject;

final class NewUserResponseHandler implements JsonResponseListener {
    final NewUserCheckRequest.NewUserCallback callback;
    final NewUserCheckRequest request;

    NewUserResponseHandler(NewUserCheckRequest newUserCheckRequest, NewUserCheckRequest.NewUserCallback newUserCallback) {
        this.request = newUserCheckRequest;
        this.callback = newUserCallback;
    }

    @Override // com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener
    public final void onError(int code, String message) {
        if (this.callback != null) {
            // Callers such as NewUserCheckListener then skip writing to prefs.
            this.callback.onNewUserStatus(false, false, false);
        }
    }

    @Override // com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener
    public final void onSuccess(JSONObject json) {
        boolean hasTaskPrize = true;
        // optInt gives 0 for a missing key, so an absent field reads as false; only the value 1
        // sets a flag, and a value of 2, for example, reads as false.
        boolean isNewUser = json.optInt("isnewuser") == 1;
        if (json.optInt("hasTaskPrize") != 1) {
            hasTaskPrize = false;
        }
        if (this.callback != null) {
            this.callback.onNewUserStatus(true, isNewUser, hasTaskPrize);
        }
    }
}
