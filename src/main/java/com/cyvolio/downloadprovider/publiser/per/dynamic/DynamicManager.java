/*
 * Holds the single shared list of member dynamics and keeps it in step with login state.
 * Constructing the singleton registers login and logout listeners. A successful login triggers
 * refresh, which clears the list and starts one fetch at a time. DynamicLoadListener fills the
 * list and calls notifyListeners, which passes the first item, or null, to each listener. Most of
 * this only happens while the feature config enables dynamics.
 */
package com.cyvolio.downloadprovider.publiser.per.dynamic;

import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.util.ListenerList;
import com.cyvolio.downloadprovider.publiser.per.dynamic.request.DynamicListRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class DynamicManager {

    public interface DynamicListener {
        void onDynamicChanged(ItemData data);
    }

    /**
     * Holder-class idiom: the manager, and with it the login and logout registration, is created
     * on the first getInstance call.
     */
    public static final class DynamicManagerHolder {
        private static final DynamicManager instance = new DynamicManager();

        public static DynamicManager getInstance() {
            return instance;
        }
    }

    /**
     * Formatted as yyyy.MM.dd after each successful load and set to "" on logout.
     */
    public String lastRefreshDate;
    /**
     * Guards refresh so that only one fetch is in flight; DynamicLoadListener resets it.
     */
    boolean loading = false;

    public ListenerList<DynamicListener> listeners = new ListenerList<>();

    public List<ItemData> dynamics = new ArrayList(4);

    private DynamicManager() {
        LoginHelper.getInstance().addLogoutListener(new LogoutListener(this));
        LoginHelper.getInstance().addLoginListener(new LoginListener(this));
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(date);
    }

    /**
     * Despite the name, this returns the feature config's dynamic-enabled flag and does not check
     * the login session.
     */
    public static boolean isLoggedIn() {
        return AppConfig.getInstance().featureConfig.isDynamicEnabled();
    }

    public final void refresh() {
        // Clearing happens before both guards, so a disabled feature or an in-flight fetch still
        // leaves the list empty.
        dynamics.clear();
        if (!isLoggedIn()) {
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        new DynamicListRequest().fetch(new DynamicLoadListener(this));
    }

    public final void notifyListeners() {
        if (isLoggedIn()) {
            // Listeners only ever see the first item; an empty list passes null.
            ItemData data = dynamics.isEmpty() ? null : dynamics.get(0);
            Iterator iterator = listeners.items.iterator();
            while (iterator.hasNext()) {
                ((DynamicListener) iterator.next()).onDynamicChanged(data);
            }
        }
    }
}
