package com.cyvolio.downloadprovider.homepage.follow;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import android.content.SharedPreferences;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowItem;
import com.cyvolio.downloadprovider.homepage.follow.request.FetchUidListTask;
import com.cyvolio.downloadprovider.homepage.follow.request.FollowBatchTask;
import com.cyvolio.downloadprovider.homepage.follow.request.FollowNetwork;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicInfo;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicManager;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Who the signed-in user follows: the uid set loaded from the follow server, follow and unfollow
 * requests that keep it current, and the listeners told of every change.
 */
public final class FollowManager2 {
    private static FollowManager2 instance;

    public final Set<Long> followList = Collections.synchronizedSet(new LinkedHashSet<Long>());
    public final List<FollowItem> followDetails = new ArrayList<>();
    public final List<TopicInfo> followUpdateTopics = new ArrayList<>();
    public String firstItemId = "";
    public String lastItemId = "";
    public int loginState;
    public final LoginInfo loginInfo = new LoginInfo();

    final FollowNetwork network = new FollowNetwork();
    final List<FollowCallback> listeners = new CopyOnWriteArrayList<>();
    boolean uidListLoaded;

    public static synchronized FollowManager2 getInstance() {
        if (instance == null) {
            instance = new FollowManager2();
        }
        return instance;
    }

    public static void execute(Runnable runnable) {
        ThreadPools.execute(runnable);
    }

    /** Topic lists and topic follows go to the topic service through one TopicManager. */
    final TopicManager topicManager = new TopicManager();

    /** The topic list of one tab ("hot", "follow" ...); the callback gets a List of TopicInfo. */
    public void requestTopics(String type, PaymentBaseItem.PaymentCallback callback) {
        topicManager.getTopicList(type, callback);
    }

    /** One page (20 rows from offset) of the topics uid follows; -1 asks for the signed-in user. */
    public void requestFollowTopics(long uid, int offset, PaymentBaseItem.PaymentCallback callback) {
        topicManager.getFollowList(uid, offset, callback);
    }

    /** Follows the topic; the callback is answered on the main thread. */
    public void followTopic(String topicName, final PaymentBaseItem.ActionCallback callback) {
        topicManager.followTopic(topicName, new ChatCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                FollowNetwork.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess();
                    }
                });
            }

            @Override
            public void onFailure(final ChatMessage error) {
                FollowNetwork.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(error == null ? "" : error.getMessage());
                    }
                });
            }
        });
    }

    public boolean isFollowing(long uid) {
        return followList.contains(uid);
    }

    public void addListener(FollowCallback listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(FollowCallback listener) {
        listeners.remove(listener);
    }

    void notifyChanged(boolean unfollowed, List<Long> uids) {
        List<String> ids = new ArrayList<>(uids.size());
        for (Long uid : uids) {
            ids.add(String.valueOf(uid));
        }
        for (FollowCallback listener : listeners) {
            listener.onFollowChanged(unfollowed, ids);
        }
    }

    /** Loads the followed uid set from the server (once per sign-in, or again after clearFollowData). */
    public void loadFollowing(final PaymentBaseItem.ActionCallback callback) {
        execute(new FetchUidListTask(network, new PaymentBaseItem.PaymentCallback<Set<Long>>() {
            @Override
            public void onSuccess(Set<Long> uids) {
                followList.clear();
                followList.addAll(uids);
                uidListLoaded = true;
                notifyChanged(false, new ArrayList<>(uids));
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(String message) {
                if (callback != null) {
                    callback.onFailure(message);
                }
            }
        }));
    }

    /** Follows all the given recommended users in one request. */
    public void follow(List<FollowItem> users, final PaymentBaseItem.ActionCallback callback) {
        final List<Long> uids = new ArrayList<>();
        JSONArray uidList = new JSONArray();
        for (FollowItem user : users) {
            uids.add(user.userId);
            uidList.put(user.userId);
        }
        followUids(uids, uidList, users, callback);
    }

    /** Follows one user; showToast is left to the callback, which is told the outcome. */
    public void follow(long uid, boolean fromUser, final PaymentBaseItem.ActionCallback callback) {
        List<Long> uids = new ArrayList<>();
        uids.add(uid);
        JSONArray uidList = new JSONArray();
        uidList.put(uid);
        followUids(uids, uidList, null, callback);
    }

    void followUids(final List<Long> uids, JSONArray uidList, List<FollowItem> users,
                    final PaymentBaseItem.ActionCallback callback) {
        execute(new FollowBatchTask(network, uidList, new PaymentBaseItem.PaymentCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                FollowNetwork.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        followList.addAll(uids);
                        notifyChanged(false, uids);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                FollowNetwork.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(message);
                        }
                    }
                });
            }
        }, users));
    }

    /** Remembers that the user interacted with (liked, opened) a publisher, most recent first. */
    public void recordInteraction(long publisherId) {
        SharedPreferences prefs = FollowPreferences.getInstance().prefs;
        String saved = prefs.getString("interacted_publishers", "");
        Set<String> ids = new LinkedHashSet<>();
        ids.add(String.valueOf(publisherId));
        for (String id : saved.split(",")) {
            if (!id.isEmpty() && ids.size() < 20) {
                ids.add(id);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String id : ids) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(id);
        }
        prefs.edit().putString("interacted_publishers", sb.toString()).apply();
    }

    /** Forgets the feed paging bounds, so the next load starts from the newest feed. */
    public void clearCache() {
        firstItemId = "";
        lastItemId = "";
    }

    /** Forgets everything about the signed-out user. */
    public void clearFollowData() {
        followList.clear();
        followDetails.clear();
        followUpdateTopics.clear();
        uidListLoaded = false;
        clearCache();
    }

    /** The sign-in state as the follow tab keeps it: 0 signed out, 1 signing in, 2 signed in. */
    public static final class LoginInfo {
        public int getState() {
            if (LoginHelper.isLoggedIn()) {
                return 2;
            }
            return LoginHelper.isLoggingIn() ? 1 : 0;
        }
    }
}
