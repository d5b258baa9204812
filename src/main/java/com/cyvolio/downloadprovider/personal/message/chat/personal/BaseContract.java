package com.cyvolio.downloadprovider.personal.message.chat.personal;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatDialog;
import com.cyvolio.downloadprovider.personal.message.chat.personal.controller.PersonalChatController;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.MessageItem;

/**
 * The MVP pair of the chat dialog lists: the presenter loads pages and handles row actions, the
 * view shows the list, its empty state, the delete confirmation and errors.
 */
public interface BaseContract {

    interface Presenter {
        void start();

        void resume();

        void pause();

        void destroy();

        /** Reloads the newest dialogs (pull to refresh). */
        void loadFirstPage();

        /** Loads older dialogs (load more). */
        void loadNextPage();

        void deleteDialog(IChatDialog dialog);

        void onItemClick(MessageItem item);

        void onItemLongClick(MessageItem item);
    }

    interface View<P extends Presenter> {
        BaseActivity getBaseActivity();

        void setPresenter(Object presenter);

        boolean handleErrorCode(int errorCode, String msg);

        boolean handleDialogError(IChatDialog chatDialog, String userId);

        void showDeleteDialog(IChatDialog chatDialog);

        void dismissDeleteDialog();

        void showContentView();

        void showEmptyView();

        void notifyDataChanged();

        void showDeleteFailedToast();

        void onRefreshComplete();

        void onLoadMoreComplete();

        /** The list changed after a refresh. */
        default void refreshList() {
            notifyDataChanged();
            onRefreshComplete();
        }

        /** The list changed after loading more. */
        default void onLoadComplete() {
            notifyDataChanged();
            onLoadMoreComplete();
        }

        /** Shows the list as loaded. */
        default void showLoading() {
            notifyDataChanged();
        }

        default void hideLoading() {
            onRefreshComplete();
            onLoadMoreComplete();
        }

        /** A dialog could not be deleted. */
        default void showError() {
            showDeleteFailedToast();
        }

        default void onItemClick(IChatDialog dialog, String from) {
            PersonalChatController.openDialog(getBaseActivity(), dialog, from);
        }

        default void onItemLongClick(IChatDialog dialog) {
            showDeleteDialog(dialog);
        }
    }
}
