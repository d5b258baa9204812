/*
 * Sends a GET request for the account's new-user status. fetchNewUser wraps the callback in
 * NewUserResponseHandler, which turns the reply's data object into flags.
 */
package com.cyvolio.downloadprovider.member.task.newuser.network;

import com.cyvolio.downloadprovider.member.payment.network.IMethod;

public final class NewUserCheckRequest extends NewUserRequest {

    public interface NewUserCallback {
        void onNewUserStatus(boolean success, boolean isNewUser, boolean hasTaskPrize);
    }

    public NewUserCheckRequest() {
        super(IMethod.GET, "https://vip-api.example/act/NewUser");
    }

    public final void fetchNewUser(NewUserCallback newUserCallback) {
        execute(new NewUserResponseHandler(this, newUserCallback));
    }
}
