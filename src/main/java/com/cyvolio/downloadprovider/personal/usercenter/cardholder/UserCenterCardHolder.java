package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvolio.common.androidutil.HandlerHelper;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatDaoFactory;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatDataSource;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.advertisement.AdFacade;
import com.cyvolio.downloadprovider.member.advertisement.AdItem;
import com.cyvolio.downloadprovider.member.common.FrameAnimationLooper;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.personal.UserCenterFragment;
import com.cyvolio.downloadprovider.personal.settings.TaskSettingActivity;
import com.cyvolio.downloadprovider.personal.user.account.AccountLoginLauncher;
import com.cyvolio.downloadprovider.personal.usercenter.ToolStateManager;
import com.cyvolio.downloadprovider.publiser.common.PublisherInfo;
import com.cyvolio.downloadprovider.publiser.common.VisitorNetworkHelper;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;
import com.cyvolio.downloadprovider.publiser.visitors.VisitActivity;

/**
 * The profile card at the top of the user center: avatar and name, follow/fans/visitor counts,
 * the open-VIP button with its animation, and a member ad under it.
 */
public final class UserCenterCardHolder extends BaseCardViewHolder {
    static final String TAG = "UserCenterCardHolder";
    static int visitorCount = 0;
    static String followCount = "0";
    static String fansCount = "0";
    static boolean avatarLoaded;

    final FragmentActivity activity;
    final Context context;
    final UserCenterFragment fragment;
    final ImageView avatarView;
    final TextView nameView;
    final TextView followCountView;
    final TextView fansCountView;
    final TextView visitorCountView;
    final TextView messageCountView;
    final View anchorView;
    final View animView;
    final ImageView adView;
    boolean reported;
    int messageCount;
    FrameAnimationLooper animLooper;
    FrameAnimationLooper animDrawable;
    final UiMessageHandler uiCallback;
    final HandlerHelper.SafeHandler uiHandler;

    public UserCenterCardHolder(View view, FragmentActivity activity, UserCenterFragment fragment) {
        super(view);
        this.activity = activity;
        this.context = view.getContext();
        this.fragment = fragment;
        this.avatarView = (ImageView) view.findViewById(R.id.user_avatar);
        this.nameView = (TextView) view.findViewById(R.id.user_name);
        this.followCountView = (TextView) view.findViewById(R.id.user_follow_count);
        this.fansCountView = (TextView) view.findViewById(R.id.user_fans_count);
        this.visitorCountView = (TextView) view.findViewById(R.id.user_visitor_count);
        this.messageCountView = (TextView) view.findViewById(R.id.user_message_count);
        this.anchorView = view.findViewById(R.id.user_open_vip);
        this.animView = view.findViewById(R.id.user_open_vip_anim);
        this.adView = (ImageView) view.findViewById(R.id.user_card_ad);
        // The handler holds its callback only weakly; the holder keeps it.
        this.uiCallback = new UiMessageHandler(this);
        this.uiHandler = new HandlerHelper.SafeHandler(this.uiCallback);
        this.avatarView.setOnClickListener(new ProfileClickListener(this));
        this.nameView.setOnClickListener(new ProfileClickListener(this));
        this.followCountView.setOnClickListener(new FollowTopicClickListener(this));
        this.fansCountView.setOnClickListener(new FansClickListener(this));
        this.visitorCountView.setOnClickListener(new VisitorsClickListener(this));
        this.anchorView.setOnClickListener(new CardActionClickListener(this));
        this.adView.setOnClickListener(new CardSecondaryClickListener(this));
        View settings = view.findViewById(R.id.user_card_settings);
        if (settings != null) {
            settings.setOnClickListener(new CardSettingsClickListener(this));
        }
        View publish = view.findViewById(R.id.user_card_publish);
        if (publish != null) {
            publish.setOnClickListener(new PublishClickListener(this));
        }
        View close = view.findViewById(R.id.user_card_close);
        if (close != null) {
            close.setOnClickListener(new CardCloseClickListener(this));
        }
        View help = view.findViewById(R.id.user_card_help);
        if (help != null) {
            help.setOnClickListener(new CardHelpClickListener(this));
        }
        View more = view.findViewById(R.id.user_card_more);
        if (more != null) {
            more.setOnClickListener(new CardMoreClickListener(this));
        }
        View visitEntry = view.findViewById(R.id.user_visitor_entry);
        if (visitEntry != null) {
            visitEntry.setOnClickListener(new VisitorsEntryClickListener(this));
        }
        View visitCount = view.findViewById(R.id.user_visitor_title);
        if (visitCount != null) {
            visitCount.setOnClickListener(new VisitClickListener(this));
        }
        LoginHelper.getInstance().addFinishListener(new LoginChangeListener(this));
    }

    @Override
    public final void bind(Object obj) {
        // The ad is the VIP button's; its picture shows under the button when it has one.
        this.adView.setTag(obj instanceof AdItem ? obj : null);
        if (obj instanceof AdItem && !TextUtils.isEmpty(((AdItem) obj).getImageUrl())) {
            this.adView.setVisibility(View.VISIBLE);
            Glide.with(this.context).load(((AdItem) obj).getImageUrl()).into(this.adView);
            this.adView.getViewTreeObserver().addOnPreDrawListener(new CardPreDrawListener(this));
        } else {
            this.adView.setVisibility(View.GONE);
        }
        if (LoginHelper.isLoggedIn()) {
            LoginHelper helper = LoginHelper.getInstance();
            this.nameView.setText(helper.getNickName());
            String avatar = helper.userInfo.getAvatarUrl();
            if (!TextUtils.isEmpty(avatar)) {
                Glide.with(this.context).load(avatar).apply(new RequestOptions().placeholder(R.drawable.user_grid_default_icon))
                        .listener(new ImageLoadListener(this)).into(this.avatarView);
            }
        } else {
            this.nameView.setText(R.string.user_center_login_hint);
            this.avatarView.setImageResource(R.drawable.user_grid_default_icon);
        }
        ToolStateManager manager = ToolStateManager.getInstance();
        this.followCountView.setText(manager.getString("key_user_follow_count", followCount));
        this.fansCountView.setText(manager.getString("key_user_fans_count", fansCount));
        this.visitorCountView.setText(String.valueOf(manager.getInt("key_user_visitor_count", visitorCount)));
        updateCount(this, this.messageCount);
        refreshCounts(this);
    }

    static void onImageLoaded() {
        avatarLoaded = true;
    }

    /**
     * Reloads the follow, fans and visitor counts of the signed-in user from the servers.
     */
    static void refreshCounts(UserCenterCardHolder holder) {
        if (!LoginHelper.isLoggedIn()) {
            followCount = "0";
            fansCount = "0";
            visitorCount = 0;
            holder.followCountView.setText(followCount);
            holder.fansCountView.setText(fansCount);
            holder.visitorCountView.setText("0");
            return;
        }
        long userId = LoginHelper.getUserId();
        PublisherInfo.load(userId, new FollowCountCallback(holder));
        VisitorNetworkHelper.getInstance().requestVisitCount(userId, new VisitorCountCallback(holder));
        final UserCenterCardHolder target = holder;
        // The unread chats are shown on the message entry (message 1103 carries the count).
        ChatDaoFactory.owner(ChatDataSource.class).getUnreadCount(0, new ChatCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                target.uiHandler.obtainMessage(1103, count == null ? 0 : count, 0).sendToTarget();
            }

            @Override
            public void onFailure(ChatMessage error) {
            }
        });
    }

    static void updateCount(UserCenterCardHolder holder, int count) {
        if (count > 0) {
            holder.messageCountView.setVisibility(View.VISIBLE);
            holder.messageCountView.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            holder.messageCountView.setVisibility(View.GONE);
        }
    }

    static void onAdLayoutReady(UserCenterCardHolder holder) {
        holder.anchorView.post(new AnimatedViewSizer(holder));
    }

    static void onAdExposed(UserCenterCardHolder holder) {
        holder.reported = true;
        holder.animView.post(new AnimationStartRunnable(holder));
    }

    /**
     * The open-VIP button and the card's ad both open the member ad (or the pay page).
     */
    static void onActionClicked(UserCenterCardHolder holder) {
        Object tag = holder.adView.getTag();
        AdFacade.openAd(holder.context, PayFrom.USERCENTER_YELLOW_BAR, tag instanceof AdItem ? (AdItem) tag : null);
    }

    static void onMenuClicked(UserCenterCardHolder holder) {
        TaskSettingActivity.start(holder.context, "per_cl");
    }

    static void onCloseClicked(UserCenterCardHolder holder) {
        holder.adView.setVisibility(View.GONE);
        holder.adView.setTag(null);
    }

    static void handleProfileClick(UserCenterCardHolder holder) {
        if (!LoginHelper.isLoggedIn()) {
            LoginHelper.getInstance().startLogin(holder.context, null, LoginFrom.PERSONAL_FOLLOW, null);
            return;
        }
        LoginHelper helper = LoginHelper.getInstance();
        AccountLoginLauncher.launch(holder.context, LoginHelper.getUserId(), "per", helper.getNickName(),
                helper.userInfo.getAvatarUrl(), PublisherActivity.From.PERSONAL_CENTER);
    }

    static void handlePublishClick(UserCenterCardHolder holder) {
        handleProfileClick(holder);
    }

    static void handleVisitorsClick(UserCenterCardHolder holder) {
        if (!LoginHelper.isLoggedIn()) {
            LoginHelper.getInstance().startLogin(holder.context, null, LoginFrom.PERSONAL_FOLLOW, null);
            return;
        }
        VisitActivity.start(holder.context, LoginHelper.getUserId(), "", visitorCount, "per_cl_visit");
    }
}
