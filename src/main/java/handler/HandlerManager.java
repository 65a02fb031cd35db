package handler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/** The app's shared handlers: one on the main thread and one on a background worker thread. */
public class HandlerManager {

    private static final HandlerManager sInstance = new HandlerManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Handler workerHandler;
    private Handler.Callback callback;
    private Object helper;

    public static HandlerManager getInstance() {
        return sInstance;
    }

    public Handler getHandler() {
        return mainHandler;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    private synchronized Handler worker() {
        if (workerHandler == null) {
            HandlerThread thread = new HandlerThread("hsing-worker");
            thread.start();
            workerHandler = new Handler(thread.getLooper());
        }
        return workerHandler;
    }

    /** Runs the task on the worker thread. */
    public void post(Runnable task) {
        worker().post(task);
    }

    public void runOnWorker(Runnable task) {
        worker().post(task);
    }

    public void execute(Runnable task) {
        worker().post(task);
    }

    /** The main screen's room callback, kept while the app runs. */
    public void registerCallback(Handler.Callback callback) {
        this.callback = callback;
    }

    /** The main screen's view helper, kept while the app runs. */
    public void registerHelper(Object helper) {
        this.helper = helper;
    }
}
