// Stand-in for org.litepal (SaveExecutor), written for this app; only the members it uses.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.SaveCallback;

/**
 * Result of LitePalSupport.saveAsync(). The callback is answered on the main thread, whether
 * the save finishes before or after listen() is called.
 */
public class SaveExecutor {
    private final Object lock = new Object();
    private boolean finished;
    private boolean success;
    private SaveCallback callback;

    public void listen(SaveCallback callback) {
        boolean deliverNow;
        synchronized (lock) {
            this.callback = callback;
            deliverNow = finished; // the save already ended: finish() found no callback
        }
        if (deliverNow) {
            deliver(callback, success);
        }
    }

    /** Called by LitePalSupport on the background thread when the save has ended. */
    public void finish(boolean success) {
        SaveCallback waiting;
        synchronized (lock) {
            this.success = success;
            finished = true;
            waiting = callback;
        }
        if (waiting != null) {
            deliver(waiting, success);
        }
    }

    private static void deliver(SaveCallback callback, boolean success) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFinish(success));
        }
    }
}
