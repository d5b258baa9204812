/*
 * Handles a login-state result. On success it updates chat visibility from isLogin. On a failure
 * that still reports isLogin, with an error code other than 16781310, it opens the user tab if the
 * controller state is logged in.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.controller;

import com.cyvolio.downloadprovider.member.login.account.BooleanResultListener;

final class LoginStateListener implements BooleanResultListener {

  final PersonalChatController outer;

  LoginStateListener(PersonalChatController outer) {
    this.outer = outer;
  }

  @Override public final void onResult(
      boolean success, int errorCode, boolean isLogin) {

    if (success) {
      PersonalChatController.updateVisibility(isLogin);
    }
    UserTabOpener tabOpener = outer.tabOpener;
    if (!success && isLogin) {
      if (errorCode != 16781310) {
        PersonalChatState state = PersonalChatController.getState();
        if (state.isLoggedIn()) {
          tabOpener.open();
        }
      }
    }
  }
}
