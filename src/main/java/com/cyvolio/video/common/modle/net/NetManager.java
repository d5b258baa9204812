package com.cyvolio.video.common.modle.net;

import android.content.Context;

import com.michael.corelib.config.CoreConfig;
import com.michael.corelib.internet.core.BeanRequestFactory;
import com.michael.corelib.internet.core.NetWorkException;
import com.cyvolio.video.common.modle.bean.NetResponse;

/**
 * Runs the plugin's requests on the calling thread through the core library and wraps the outcome:
 * status 200 with the parsed data, or the failure with its message and a status that is not 200.
 */
public class NetManager {
    /** Status of a request that failed before or while talking to the server. */
    public static final int STATUS_FAILED = -1;

    private static volatile NetManager instance;
    public Context context;

    protected NetManager() {
    }

    public static NetManager getInstance(Context context) {
        NetManager manager = getInstance();
        if (context != null && manager.context == null) {
            manager.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }
        return manager;
    }

    public static NetManager getInstance() {
        if (instance == null) {
            synchronized (NetManager.class) {
                if (instance == null) {
                    instance = new NetManager();
                }
            }
        }
        return instance;
    }

    public <T> NetResponse<T> request(BaseRequest<T> request) {
        NetResponse<T> response = new NetResponse<>();
        // Inside the host only the core library may have been given a context (the plugin
        // application that sets this manager's own context does not run there).
        Context context = this.context != null ? this.context : CoreConfig.getContext();
        if (context == null) {
            response.statusCode = STATUS_FAILED;
            response.message = "NetManager not initialised with a context";
            return response;
        }
        try {
            response.data = BeanRequestFactory.createBeanRequestInterface(context).request(request);
            response.statusCode = 200;
        } catch (NetWorkException e) {
            response.statusCode = STATUS_FAILED;
            response.message = e.getMessage();
        } catch (RuntimeException e) {
            response.statusCode = STATUS_FAILED;
            response.message = String.valueOf(e);
        }
        return response;
    }
}
