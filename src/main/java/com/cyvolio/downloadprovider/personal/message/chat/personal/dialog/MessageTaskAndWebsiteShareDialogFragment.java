/*
 * Dialog where the user picks download tasks and websites to share into a chat. onCreateView
 * builds a two-page pager with matching tabs, gets a fragment-scoped view model and registers
 * observers on its task and website lists, plus a page listener and a send click handler. show()
 * reads the conversation id and source from the arguments, loads the conversation and reports the
 * show, while onStart sizes the window from how many tasks and websites exist.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.frame.BasePageFragment;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatDataSource;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatDaoFactory;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatDialog;
import com.cyvolio.downloadprovider.personal.message.chat.personal.ChatShareStats;
import com.cyvolio.downloadprovider.personal.message.chat.personal.MessageShareTaskAndWebsiteViewModel;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.gson.ChatSharedTaskInfo;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.gson.ChatSharedWebsiteInfo;
import com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view.MessageCollectionAndHistoryFragment;
import com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view.MessageShareTaskFragment;
import com.cyvolio.downloadprovider.web.website.WebsiteListLoader;

import java.util.List;

/**
 * 分享网址的对话框
 *
 */

public class MessageTaskAndWebsiteShareDialogFragment extends DialogFragment {
    private ViewPager                                   viewPager;
    MessageTabLayout                                    tabLayout;
    TextView                                            sendButton;
    /**
     * Receives the chosen websites and tasks; it is public and not assigned in this class, so
     * whoever creates the dialog sets it.
     */
    public  MessageTaskAndWebsiteShareDialogFragment.SharedItemsCallback listener;
    MessageShareTaskAndWebsiteViewModel                 viewModel;
    /**
     * Source label used in stats; it is assigned only in show(), so onCancel reports null if the
     * dialog was displayed another way.
     */
    String                                              from;
    /**
     * Conversation loaded in show() from the id in the arguments; stays null if there were no
     * arguments.
     */
    private IChatDialog                                 chatDialog = null;

    public interface SharedItemsCallback {
        void onItemsSelected(List<ChatSharedWebsiteInfo> websiteUrls, List<ChatSharedTaskInfo> gcids);
    }

    // 有选中项时才允许发送
    static void refreshSendButton(MessageTaskAndWebsiteShareDialogFragment fragment) {
        if (fragment.viewModel.selectedTasks.size() + fragment.viewModel.selectedWebsites.size() > 0) {
            fragment.sendButton.setEnabled(true);
            return;
        }
        fragment.sendButton.setEnabled(false);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancel is reported with the from captured in show() and zero for both numeric arguments.
        ChatShareStats.reportDialogAction(from, "cancel", 0, 0);
    }


    /**
     * The id is boxed and stored as Serializable; show() reads it back with getInt, which accepts
     * the stored Integer.
     */
    public static MessageTaskAndWebsiteShareDialogFragment newInstance(int conversationId, String from) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("chat_dialog_id", conversationId);
        bundle.putString("chat_dialog_from", from);
        MessageTaskAndWebsiteShareDialogFragment fragment = new MessageTaskAndWebsiteShareDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置背景透明。对话框样式默认加了4角圆角并留出一定透明阴影，造成自定义的布局没法充满屏幕。
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.message_share_websit_dialog, container);
        viewModel = ViewModelProviders.of(this).get(MessageShareTaskAndWebsiteViewModel.class);
        viewPager = view.findViewById(R.id.vp_fragment);
        tabLayout = view.findViewById(R.id.tabLayout);
        sendButton = view.findViewById(R.id.send_tv);
        TabFragmentAdapter adapter = new TabFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
        if (tabLayout != null) {
            tabLayout.initTabs();
        }

        viewPager.addOnPageChangeListener(new SharePageChangeListener(this));

        // Observers are tied to this fragment's lifecycle, so they get updates only while it is
        // started and are removed when it is destroyed.
        viewModel.tasks.observe(this, new TaskListObserver(this));
        viewModel.websites.observe(this, new WebsiteListObserver(this));

        sendButton.setOnClickListener(new ShareClickListener(this));
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, so sizing is skipped
        // then.
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // 如果下载任务和网页地址均不超过3个，则对话框矮一些。
            boolean isShort = DownloadTaskManager.getInstance().taskScheduler.getAllTasks().size() < 4
                    && WebsiteListLoader.loadWebsites(getContext()).size() < 4;
            if (isShort) {
                // Multiplying before dividing keeps integer precision: a 1920 px screen gives
                // 1920*77/128 = 1155 px, about 60 percent.
                windowParams.height = ScreenUtil.getScreenHeight() * 77 / 128;
            } else {
                // About 78 percent: a 1920 px screen gives 1920*25/32 = 1500 px.
                windowParams.height = ScreenUtil.getScreenHeight() * 25 / 32;
            }
            // Leaves dip2px(40) pixels in total off the screen width; the computed size is then
            // applied with setLayout.
            windowParams.width = ScreenUtil.getScreenWidth() - DensityUtil.dip2px(40.0F);
            window.setLayout(windowParams.width, windowParams.height);
        }
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Only this show overload reads the arguments, so showNow or a manual transaction leaves
        // from and chatDialog unset.
        super.show(manager, tag);
        Bundle args = getArguments();
        // Without arguments, from keeps its previous value and chatDialog stays null, yet the show
        // is still reported.
        if (args != null) {
            int conversationId = args.getInt("chat_dialog_id");
            from = args.getString("chat_dialog_from");
            new StringBuilder("wtf, mFrom:").append(from);
            chatDialog = ChatDaoFactory.get(ChatDataSource.class).getDialog(conversationId);
        }
        new StringBuilder("show + from : ").append(from);
        // Two reports are sent: one through ChatShareStats with the conversation, and a StatEvent
        // tagged with the same from value.
        ChatShareStats.reportDialogShow(chatDialog, from, "shareUrl");
        String from1 = from;
        StatEvent event = StatEventFactory.build("android_personal_click", "chat_pannel_shareUrl_pop_show");
        event.add("from", from1);
        StatReporter.report(event);
    }

    /**
     * Pages are nested under this dialog through the child fragment manager; their order must
     * match the tab labels in MessageTabLayout.
     */
    final class TabFragmentAdapter extends FragmentPagerAdapter {

        TabFragmentAdapter(FragmentManager fm) {
            super(fm);
            new StringBuilder("TabFragmentAdapter FragmentManager:").append(fm);
        }

        @Override
        public final int getCount() {
            // Fixed at two pages, so getItem never receives a position that falls through the
            // switch.
            return 2;
        }

        @Override
        public final Fragment getItem(int position) {
            BasePageFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = MessageShareTaskFragment.newInstance();
                    break;
                case 1:
                    fragment = MessageCollectionAndHistoryFragment.newInstance();
                    break;
            }
            return fragment;
        }
    }
}
