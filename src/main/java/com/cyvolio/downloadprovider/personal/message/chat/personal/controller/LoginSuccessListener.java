/*
 * After a successful login, fetches the shared ChatSession and, only if that session is marked
 * logged in, fills the controller's login info from the session user. A failed result changes
 * nothing.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.controller;

import com.cyvolio.downloadprovider.member.login.account.BoolIntListener;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatDaoFactory;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatSession;

final class LoginSuccessListener implements BoolIntListener {

  final PersonalChatController outer;

  LoginSuccessListener(PersonalChatController outer) {
    this.outer = outer;
  }

  @Override public final void onResult(boolean success, int errorCode) {
    if (success) {
      ChatSession session = ChatDaoFactory.get(ChatSession.class);
      ChatSession.LoginInfo info = PersonalChatController.getLoginInfo();
      if (session.loggedIn) {
        ChatSession.fillChatUser(info, session.user);
      }
    }
  }
}
