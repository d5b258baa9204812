package com.cyvolio.downloadprovider.personal.message.chat.personal.strangers.presenter;

import com.cyvolio.downloadprovider.personal.message.MessageType;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatDaoFactory;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatDataSource;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatEngine;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.LoginStateListenerRegistry;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.ChatQuery;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatDialog;
import com.cyvolio.downloadprovider.personal.message.chat.personal.report.PersonalChatReporter;
import com.cyvolio.downloadprovider.personal.message.chat.personal.strangers.StrangersContract;
import com.cyvolio.downloadprovider.personal.message.chat.personal.strangers.model.StrangersModel;
import com.cyvolio.downloadprovider.personal.message.data.MessageUnreadStatus;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.MessageItem;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.SearchManager;

import java.util.List;

public final class StrangersPresenterImpl implements StrangersContract.StrangersPresenter {
    StrangersContract.StrangersView view = null;
    private StrangersModel model = null;
    /**
     * paused and destroyed gate view updates: callbacks check destroyed, and onLoadSuccess checks
     * both.
     */
    private boolean paused = false;
    int type;
    boolean destroyed=false;

    public StrangersPresenterImpl(StrangersContract.StrangersView view, StrangersModel model) {
        this.view = view;
        this.model = model;
        type = 2;
    }

    @Override
    public final void loadFirstPage() {
        // The engine is initialised before the login check, since the check reads a service from
        // it.
        ChatEngine.init();
        // When logged in the view just refreshes; otherwise the latest stranger dialogs are loaded
        // first.
        if (ChatEngine.getService(LoginStateListenerRegistry.class).isLogin()) {
            view.refreshList();
        } else {
            StrangerSendCallback strangerSendCallback = new StrangerSendCallback(this);
            model.loadLatestStranger(new ChatQuery(), strangerSendCallback);
        }
    }

    @Override
    public final void deleteDialog(IChatDialog dialog) {
        DialogSendCallback callback = new DialogSendCallback(this, dialog);
        ChatDaoFactory.owner(ChatDataSource.class).removeDialog(dialog, callback);
    }

    @Override
    public final void onItemClick(MessageItem messageItem) {
        // Only type 100 items are dialogs; other item types are ignored on click and long click.
        if (messageItem.getItemType() == 100) {
            view.onItemClick((IChatDialog) messageItem,"personal_community_stranger");
        }
    }

    @Override
    public final void loadNextPage() {
        ChatQuery chatQuery = new ChatQuery();
        // Paging uses the presenter's type so loadOldestStranger finds the oldest dialog in the
        // same list.
        chatQuery.type = this.type;
        StrangerRefreshCallback strangerRefreshCallback = new StrangerRefreshCallback(this);
        model.loadOldestStranger(chatQuery, strangerRefreshCallback);
    }

    @Override
    public final void onItemLongClick(MessageItem messageItem) {
        if (messageItem.getItemType() == 100) {
            view.onItemLongClick((IChatDialog) messageItem);
        }
    }

    final void onLoadSuccess() {
        // Skips the view call while paused or after destroy; resume calls this again so the state
        // is caught up.
        if (paused||destroyed) {
            return;
        }
        view.showLoading();
    }

    final void refreshEmptyState() {
        List<MessageItem> items = SearchManager.getInstance().getItems(type);
        if (items.isEmpty()) {
            view.showEmpty();
        } else {
            view.showList();
        }
    }

    @Override
    public final void destroy() {
        view.hideLoading();
        PersonalChatReporter.getInstance().onDestroy();
        // Set after the view and reporter calls; callbacks that arrive later see it and drop their
        // results.
        destroyed=true;
    }

    @Override
    public final void pause() {
        paused = true;
        PersonalChatReporter.getInstance().onPause();
    }

    @Override
    public final void resume() {
        paused = false;
        // Empty state is recomputed first, since the list may have changed while paused.
        refreshEmptyState();
        onLoadSuccess();
        PersonalChatReporter.getInstance().onResume();
    }

    @Override
    public final void start() {
        // Cleared so a restarted presenter handles callbacks again.
        destroyed = false;
        SearchManager searchManager = SearchManager.getInstance();
        MessageItem strangersItem;
        // The switch always takes the STRANGERS branch; the item must be non-null or the next line
        // throws.
        switch (MessageType.STRANGERS) {
            case VISIT:
                strangersItem = searchManager.visitItem;
                break;
            case COMMENT:
                strangersItem = searchManager.commentItem;
                break;
            case STAR:
                strangersItem = searchManager.starItem;
                break;
            case FOLLOW:
                strangersItem = searchManager.followItem;
                break;
            case STRANGERS:
                strangersItem = searchManager.strangersItem;
                break;
            default:
                strangersItem = null;
                break;
        }
        MessageUnreadStatus.status(MessageType.STRANGERS, strangersItem.getUnreadCount());
        // The observer is tied to the activity lifecycle, so it stops on its own when the activity
        // is destroyed.
        SearchManager.getInstance().unreadLiveData.observe(view.getActivity(),new UnreadChangeObserver(this));
        model.loadStrangers(new ChatQuery(), new StrangerListCallback(this));
        PersonalChatReporter.getInstance().onStart();
    }
}
