package com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager;

import com.cyvolio.downloadprovider.member.login.LoginHelper;

/**
 * The chat engine's view of the sign-in state.
 */
public class LoginStateListenerRegistry {
    public boolean isLogin() {
        return LoginHelper.isLogined();
    }
}
