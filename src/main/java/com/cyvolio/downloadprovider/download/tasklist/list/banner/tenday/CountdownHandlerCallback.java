/*
 * Drives one tick of a per-key countdown kept in the shared CountdownManager. Each message carries
 * a key string, and the callback looks up that key's remaining seconds. It decrements the count,
 * notifies the key's listeners, which are grouped by the key's hashCode, and reposts itself one
 * second later. When the count is already zero, it reports that the countdown finished. It then
 * drops the key's seconds and listener list, and runs and drops any finish action. A message for a
 * key that has no seconds entry is ignored, so removing the entry ends the loop.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.tenday;

import android.os.Message;

import com.cyvolio.common.androidutil.HandlerHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

final class CountdownHandlerCallback implements HandlerHelper.HandlerCallback {
    final CountdownManager manager;

    CountdownHandlerCallback(CountdownManager countdownManager) {
        this.manager = countdownManager;
    }

    @Override
    public final void handleMessage(Message message) {
        String obj = (String) message.obj;
        Integer num = this.manager.remainingSeconds.get(obj);
        if (num != null) {
            int intValue = num;
            int i = 0;
            // The finish comes one message after 0 is shown. Starting at 2, the first two messages
            // report ticks at 1 and 0, and the third one finishes.
            if (intValue == 0) {
                int hashCode = obj.hashCode();
                ArrayList<WeakReference<CountdownManager.CountdownListener>> arrayList = this.manager.listeners.get(hashCode);
                if (arrayList != null) {
                    int size = arrayList.size();
                    for (; i < size; i++) {
                        // Null slots and cleared weak references are skipped. Because lists are
                        // keyed by hashCode, keys with equal hashes share one list.
                        if (arrayList.get(i) != null && arrayList.get(i).get() != null) {
                            arrayList.get(i).get().onCountDownFinished(obj);
                        }
                    }
                }
                this.manager.remainingSeconds.remove(obj);
                this.manager.listeners.remove(hashCode);
                Runnable runnable = this.manager.finishActions.get(hashCode);
                if (runnable != null) {
                    runnable.run();
                    this.manager.finishActions.remove(hashCode);
                }
                return;
            }
            this.manager.remainingSeconds.put(obj, num.intValue() - 1);
            CountdownManager countdownManager = this.manager;
            int hashCode = obj.hashCode();
            ArrayList<WeakReference<CountdownManager.CountdownListener>> arrayList2 = countdownManager.listeners.get(hashCode);
            if (arrayList2 != null) {
                int size = arrayList2.size();
                for (int j = 0; j < size; j++) {
                    if (arrayList2.get(j) != null && arrayList2.get(j).get() != null) {
                        arrayList2.get(j).get().onCountDownTick(obj);
                    }
                }
            }
            // Reposts with what 0 and the same key object, so only messages still holding a
            // seconds entry keep the loop going.
            this.manager.handler.sendMessageDelayed(Message.obtain(this.manager.handler, 0, obj), 1000L);
        }
    }
}
