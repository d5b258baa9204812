/*
 * Ties publish task LiveData to the login state: each login creates a session and a new publish
 * manager, and each logout clears both. Once setupTransformations has run, tasks and task follow
 * the session through switchMap and always point at the current manager's LiveData.
 */
package com.cyvolio.downloadprovider.contentpublish.common;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.support.annotation.CallSuper;

import com.cyvolio.downloadprovider.member.login.LoginHelper;

import java.util.List;

public abstract class PublishViewModel<TASK, PUBLISH_MANAGER extends PublishManager<TASK>> {

    public LiveData<List<TASK>> tasks = new MutableLiveData<>();

    public PUBLISH_MANAGER publishManager;

    private LiveData<TASK> task = new MutableLiveData<>();

    public MutableLiveData<PublishSession> session = new MutableLiveData<>();

    protected abstract PUBLISH_MANAGER createPublishManager();

    public PublishViewModel() {
        // A login that already exists gets a session here; later logins and logouts arrive through
        // the two listeners.
        if (LoginHelper.isLoggedIn()) {
            startSession(LoginHelper.getInstance().getUserId());
        }
        LoginHelper.getInstance().addLoginListener(new LoginStateListener(this));
        LoginHelper.getInstance().addLogoutListener(new LogoutListener(this));
    }

    /**
     * 开始会话
     *
     * @param sessionId 使用 uid 作为会话 id 即可
     */
    @CallSuper
    protected final void startSession(long sessionId) {
        PublishSession publishSession = new PublishSession(sessionId);
        // The manager must be replaced before the session is set, because setting the session
        // makes the mappers read publishManager; the reverse order would bind them to the old
        // manager.
        this.publishManager = createPublishManager();
        this.session.setValue(publishSession);
    }

    @CallSuper
    protected void setupTransformations() {
        // Until this runs, tasks and task stay the empty LiveData created with the object.
        tasks = Transformations.switchMap(session, new TaskListMapper(this));
        task = Transformations.switchMap(session, new SingleTaskMapper(this));
    }

    public final boolean hasSession() {
        return session.getValue() != null;
    }

}
