/*
 * Runs a task's work on a shared cached pool of daemon threads and reports its outcome on the main
 * thread. executeOnDefaultThreadPool calls onStart synchronously on the caller's thread and
 * submits doTask. It then posts onSuccess with the result, onCancel for an InterruptedException,
 * or onException for any other Exception. Subclasses override only the callbacks they need.
 */
package com.sylalor.app.common.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import timber.log.Timber;

/**
 * Runs {@link #doTask} on a background pool and reports on the main thread: onStart before the
 * work, then onSuccess, onException, or onCancel if the work was interrupted.
 */
public abstract class SafeAsyncTask<Params, Progress, Result> {
    /**
     * The cached pool creates threads on demand and reuses idle ones, so concurrent tasks do not
     * queue behind each other.
     */
    private static final ExecutorService DEFAULT_THREAD_POOL = Executors.newCachedThreadPool(
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "SafeAsyncTask");
                    // Daemon threads do not keep the JVM alive while work is still pending.
                    thread.setDaemon(true);
                    return thread;
                }
            });

    /**
     * Call on the main thread; onStart runs before this returns.
     */
    public void executeOnDefaultThreadPool(final Params... params) {
        onStart();
        // Bound to the main looper rather than the caller's, so the report reaches the main thread
        // even when this is called from another thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        DEFAULT_THREAD_POOL.execute(new Runnable() {
            @Override
            public void run() {
                Runnable report;
                try {
                    final Result result = doTask(params);
                    report = new Runnable() {
                        @Override
                        public void run() {
                            onSuccess(result);
                        }
                    };
                } catch (final InterruptedException e) {
                    report = new Runnable() {
                        @Override
                        public void run() {
                            onCancel();
                        }
                    };
                } catch (final Exception e) {
                    report = new Runnable() {
                        @Override
                        public void run() {
                            onException(e);
                        }
                    };
                }
                // Posting after the try sends whichever outcome was chosen. A Throwable that is
                // not an Exception escapes run, and no callback is posted.
                handler.post(report);
            }
        });
    }

    protected abstract Result doTask(Params... params) throws Exception;

    protected void onStart() {
    }

    protected void onSuccess(Result result) {
    }

    protected void onException(Exception e) {
        Timber.w(e, "Task failed");
    }

    protected void onCancel() {
    }
}
