/*
 * Shows the paged list of chats with strangers and hands every user action to a presenter that it
 * creates for itself. onCreateActivity builds the presenter, the title bar, the XRecyclerView, the
 * adapter and the delete dialog, wires the small listener classes, and only then starts the
 * presenter. The presenter calls back through the StrangersView methods to switch between list and
 * empty views, refresh rows, end the pull or load-more spinners, and show or close the delete
 * dialog. Pause, resume and destroy are passed on to the presenter after the base activity has
 * handled them.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.strangers.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;

import com.cyvolio.common.commonview.TitleBarHolder;
import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatDialog;
import com.cyvolio.downloadprovider.personal.message.chat.personal.ChatShareStats;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.display.ChatDateFormatter;
import com.cyvolio.downloadprovider.personal.message.chat.personal.helper.ChatErrorHandler;
import com.cyvolio.downloadprovider.personal.message.chat.personal.strangers.StrangersContract;
import com.cyvolio.downloadprovider.personal.message.chat.personal.strangers.model.StrangersAdapter;
import com.cyvolio.downloadprovider.personal.message.chat.personal.strangers.model.StrangersModelImpl;
import com.cyvolio.downloadprovider.personal.message.chat.personal.strangers.presenter.StrangersPresenterImpl;
import com.cyvolio.downloadprovider.personal.message.messagecenter.MessageItemListeners;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.MessageItem;
import com.cyvolio.downloadprovider.personal.message.messagecenter.view.BaseMessageCenterActivity;
import com.cyvolio.downloadprovider.personal.message.messagecenter.view.DeleteConfirmDialog;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

public class PersonalChatStrangersActivity extends BaseMessageCenterActivity
        implements StrangersContract.StrangersView, MessageItemListeners.OnItemClickListener,
        MessageItemListeners.OnItemLongClickListener {
    /**
     * Package-private so that BackClickListener, LoadingListener and DeleteDialogCallback can read
     * it. It is null until onCreateActivity runs, and setPresenter can replace it at any time.
     */
    StrangersContract.StrangersPresenter presenter = null;

    private XRecyclerView recyclerView = null;
    private StrangersAdapter adapter = null;
    private DeleteConfirmDialog deleteDialog = null;
    private TitleBarHolder titleBar = null;
    private ErrorBlankView errorView = null;

    /**
     * Launches the screen with a plain explicit intent that carries no extras, so the screen needs
     * no arguments to start.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalChatStrangersActivity.class));
    }

    @Override
    public final void onCreateActivity(Bundle bundle) {
        super.onCreateActivity(bundle);
        setContentView(R.layout.activity_personal_chat_strangers);

        this.presenter = new StrangersPresenterImpl(this, new StrangersModelImpl());

        this.titleBar = new TitleBarHolder(this);
        this.titleBar.titleText.setText(getString(R.string.personal_chat_strangers_title));

        this.errorView = (ErrorBlankView) findViewById(R.id.error_view);

        this.recyclerView = (XRecyclerView) findViewById(R.id.pull_to_refresh_recycler_view);
        // Both gestures are turned on here, and LoadingListener later forwards them to
        // loadFirstPage and loadNextPage.
        this.recyclerView.setPullRefreshEnabled(true);
        this.recyclerView.setLoadingMoreEnabled(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(itemAnimator);

        this.deleteDialog = new DeleteConfirmDialog(this);

        // The adapter reports clicks and long clicks back to this activity. The activity passes
        // them on to the presenter, which decides whether to open the chat or ask to delete it.
        this.adapter = new StrangersAdapter();
        this.adapter.dateFormatter = new ChatDateFormatter();
        this.adapter.setOnItemClickListener(this);
        this.adapter.setOnItemLongClickListener(this);

        this.recyclerView.setAdapter(adapter);

        this.titleBar.leftIcon.setOnClickListener(new BackClickListener(this));
        this.recyclerView.setLoadingListener(new LoadingListener(this));
        // Called last, once every listener is in place, so no callback the presenter triggers can
        // reach a field that is still null.
        this.presenter.start();
    }

    @Override
    public final BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public final void setPresenter(Object o) {
        // Takes a plain Object. Anything that is not a StrangersPresenter causes a
        // ClassCastException here.
        this.presenter = (StrangersContract.StrangersPresenter) o;
    }

    @Override
    public final boolean handleErrorCode(int errorCode, String msg) {
        // Returns the boolean from ChatErrorHandler, which tells the caller whether the error code
        // was handled there.
        ChatErrorHandler.getInstance();
        return ChatErrorHandler.handleError(this, errorCode, msg);
    }

    @Override
    public final boolean handleDialogError(IChatDialog chatDialog, String userId) {
        ChatErrorHandler.getInstance();
        return ChatErrorHandler.handleDialogError(this, chatDialog, userId);
    }

    @Override
    public final void onItemClick(Object messageInfoObj) {
        // Adapter items must be MessageItem instances; any other type fails this cast.
        MessageItem messageInfo = (MessageItem) messageInfoObj;
        this.presenter.onItemClick(messageInfo);
    }

    @Override
    public final void onItemLongClick(Object messageInfoObj) {
        MessageItem messageInfo = (MessageItem) messageInfoObj;
        this.presenter.onItemLongClick(messageInfo);
    }

    @Override
    public final void showDeleteDialog(IChatDialog chatDialog) {
        // The guard keeps a second long press, made while the dialog is open, from replacing the
        // callback with a different conversation and from reporting the dialog show twice.
        if (!this.deleteDialog.isShowing()) {
            this.deleteDialog.callback = new DeleteDialogCallback(this, chatDialog);
            ChatShareStats.reportDeleteDialogShow();
            this.deleteDialog.show();
        }
    }

    @Override
    public final void dismissDeleteDialog() {
        // The isShowing check lets both the confirm and the cancel paths call this without
        // worrying about whether the dialog is still open.
        if (this.deleteDialog.isShowing()) {
            this.deleteDialog.dismiss();
        }
    }

    @Override
    public final void showContentView() {
        this.recyclerView.setVisibility(View.VISIBLE);
        this.errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showEmptyView() {
        // The list is hidden and the error view is set up again each time, so an empty result
        // after earlier content always leaves only the blank view on screen.
        this.recyclerView.setVisibility(View.GONE);
        this.errorView.setErrorType(0);
        this.errorView.setActionButton(null, null);
        this.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void notifyDataChanged() {
        // Rebinds every visible row instead of updating single items, so it works whatever change
        // the presenter made to the adapter's data.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void showDeleteFailedToast() {
        XLToast.showToast(getString(R.string.personal_chat_dialogs_delete_dialog_fail));
    }

    @Override
    public final void onRefreshComplete() {
        // Must be called after a refresh finishes, successful or not; otherwise the
        // pull-to-refresh header stays in its loading state.
        this.recyclerView.refreshComplete();
    }

    @Override
    public final void onLoadMoreComplete() {
        // Same rule as for refresh: the load-more footer keeps spinning until this is called.
        this.recyclerView.loadMoreComplete();
    }

    @Override
    public final void onPauseActivity() {
        // Each lifecycle hook calls the base activity first and then the presenter, matching the
        // order onCreateActivity uses.
        super.onPauseActivity();
        this.presenter.pause();
    }

    @Override
    public final void onDestroyActivity() {
        super.onDestroyActivity();
        this.presenter.destroy();
    }

    @Override
    public final void onResumeActivity() {
        super.onResumeActivity();
        this.presenter.resume();
    }
}
