package com.cyvolio.downloadprovider.personal.message.chat.personal.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatDaoFactory;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatSession;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatStoreHolder;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatDialog;
import com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view.PersonalChatDialogActivity;

/**
 * Entry of the private chat: follows the sign-in (session start and end) and opens the dialog
 * screen with another user.
 */
public final class PersonalChatController {
    private static final PersonalChatController INSTANCE = new PersonalChatController();
    private static final PersonalChatState STATE = new PersonalChatState();

    final UserTabOpener tabOpener = new UserTabOpener();

    private PersonalChatController() {
    }

    /** Lets sign-in and sign-out reach the chat; the app's start calls it once. */
    public static void init() {
        LoginHelper helper = LoginHelper.getInstance();
        helper.addBoolIntListener(new LoginSuccessListener(INSTANCE));
        helper.addBooleanResultListener(new LoginStateListener(INSTANCE));
        helper.addFinishListener(new LogoutListener(INSTANCE));
    }

    public static PersonalChatState getState() {
        return STATE;
    }

    /** The signed-in account as the chat session needs it. */
    public static ChatSession.LoginInfo getLoginInfo() {
        LoginHelper helper = LoginHelper.getInstance();
        return new ChatSession.LoginInfo(LoginHelper.getUserId(), helper.userInfo.getNickName(), helper.userInfo.getAvatarUrl());
    }

    public static void updateVisibility(boolean isLogin) {
        STATE.setLoggedIn(isLogin);
        if (isLogin) {
            ChatDaoFactory.get(ChatSession.class).login(getLoginInfo());
        }
    }

    /**
     * Opens the dialog screen; false when no dialog or no other user is given, or the user is not
     * signed in.
     */
    public static boolean openDialog(Context context, IChatDialog dialog, String from) {
        if (context == null || dialog == null || dialog.targetUser() == null || !LoginHelper.isLogined()) {
            return false;
        }
        ChatStoreHolder.getInstance().getDialogStore().put(dialog);
        Intent intent = new Intent(context, PersonalChatDialogActivity.class);
        intent.putExtra(PersonalChatDialogActivity.EXTRA_DIALOG_ID, dialog.dialogId());
        intent.putExtra(PersonalChatDialogActivity.EXTRA_FROM, from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
