package com.michael.corelib.internet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.michael.corelib.coreutils.CustomThreadPool;
import com.michael.corelib.internet.core.BeanRequestFactory;
import com.michael.corelib.internet.core.NetWorkException;
import com.michael.corelib.internet.core.RequestBase;

/** Sends requests off the main thread and hands the parsed answer, or the failure, to a callback on the main thread. */
public final class InternetClient {
    public interface NetworkCallback<T> {
        void onSuccess(T response);

        void onFailed(int errorCode, String errorMessage);
    }

    private static InternetClient instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    private InternetClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized InternetClient getInstance(Context context) {
        if (instance == null) {
            instance = new InternetClient(context);
        }
        return instance;
    }

    public <T> void postRequest(final RequestBase<T> request, final NetworkCallback<T> callback) {
        CustomThreadPool.asyncWork(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = BeanRequestFactory.createBeanRequestInterface(context).request(request);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }
                    });
                } catch (final NetWorkException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailed(e.getErrorCode(), e.getMessage());
                            }
                        }
                    });
                }
            }
        });
    }
}
