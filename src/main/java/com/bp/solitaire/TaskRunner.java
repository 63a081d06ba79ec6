package com.bp.solitaire;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a Callable off the main thread and hands its result to the callback on the main looper.
 */
public class TaskRunner {
    private static TaskRunner instance = null;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExecutorService executor = null;

    public interface OnCompletedCallback<R> {
        void onComplete(R result);
    }

    public static synchronized TaskRunner getInstance() {
        if (instance == null) {
            instance = new TaskRunner();
        }
        return instance;
    }

    public synchronized <R> void executeCallable(Callable<R> callable, OnCompletedCallback<R> callback) {
        // onStop shuts the executor down, and onCreate may run again after that.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(() -> {
            try {
                final R result = callable.call();
                handler.post(() -> callback.onComplete(result));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    public synchronized void shutdownService() {
        if (executor != null) {
            executor.shutdown();
        }
    }
}
