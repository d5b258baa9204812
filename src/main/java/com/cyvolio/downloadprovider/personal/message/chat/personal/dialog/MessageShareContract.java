/*
 * Declares the contracts between the share dialog and the chat page and the objects that drive
 * them. SharePresenter and ShareView cover choosing download tasks and websites and sending them
 * as chat messages. ChatPresenter and ChatView cover one conversation: paging, resending, deleting
 * and refreshing messages, and the page lifecycle. Each interface ending in View is typed through
 * BasePresenter with its paired Presenter interface.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatDialog;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatUser;
import com.cyvolio.downloadprovider.personal.message.chat.chatkit.messages.MessagesListAdapter;
import com.cyvolio.downloadprovider.personal.message.chat.personal.BasePresenter;
import com.cyvolio.downloadprovider.personal.message.chat.personal.BaseView;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.gson.ChatSharedTaskInfo;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.gson.ChatSharedWebsiteInfo;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;

import java.util.List;

public interface MessageShareContract {
    interface SharePresenter extends BaseView{

        void loadData();

        /**
         * Both arguments are non-null; the callback is typed Void, so it reports completion
         * without a result value.
         */
        void sendMessages(@NonNull Context context, @NonNull ChatCallback<Void> chatCallback);

        void showMessages(List<IChatMessage> data);

        boolean isSharedMessage(IChatMessage message);

        boolean isCurrentUser(String senderId);

        /**
         * Builds chat messages from shared task infos; createWebsiteMessages does the same for
         * website infos, and both return lists that showMessages accepts.
         */
        List<IChatMessage> createTaskMessages(List<ChatSharedTaskInfo> taskInfos);

        void refresh();

        List<IChatMessage> createWebsiteMessages(List<ChatSharedWebsiteInfo> websiteInfos);

        void restoreState(Bundle savedInstanceState);

        void onShareClick();
    }

    /**
     * showMessage is overloaded to take either a string resource id or a ready string.
     */
    interface ShareView extends BasePresenter<SharePresenter>{

        void showMessage(@StringRes int id);

        void showMessage(String str);

        void dismissLoading();
    }

    interface ChatPresenter extends BaseView{

        void start();

        String getChatTitle();

        void loadMore();

        void reload();

        void clearUnread();

        void resume();

        void destroy();

        void resendMessage(IChatMessage message);

        void updateMessage(int position, IChatMessage message);

        void deleteMessage(IChatMessage message);

        void onRestoreState(Bundle savedInstanceState);

        /**
         * The message is annotated nullable, so implementations must handle a null argument.
         */
        void sendMessage(@Nullable IChatMessage message);
    }

    interface ChatView extends BasePresenter<ChatPresenter> {

        void showMessages(List<IChatMessage> data, boolean isLoadMore);

        void showMessage(IChatMessage message);

        void showErrorView();

        void showEmptyView();

        void scrollToBottom();

        void showBlockedHint();

        void closePage();

        void removeMessage(IChatMessage message);

        void refreshMessage(IChatMessage message);

        void updateDialog(IChatDialog chatDialog);

        void refreshDialog(IChatDialog chatDialog);

        /**
         * Exposes the view's list adapter typed to IChatMessage.
         */
        MessagesListAdapter<IChatMessage> getMessageAdapter();

        void setLoading(boolean loading);

        void showMessage(String str);

        void showDialog(IChatDialog chatDialog);

        /**
         * Takes the user together with a PublisherActivity.From value for the publisher page.
         */
        void openPublisher(IChatUser user, PublisherActivity.From publisherFrom);

        void refreshList();

        void hideEmptyView();
    }
}
