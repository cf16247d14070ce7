package com.lanmenix.smartdrive.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared worker pool for background work, plus a main-thread handler. After
 * shutdownThreadPoolNow the next use builds a fresh pool.
 */
public class ThreadUtil {
    private static final int POOL_SIZE = 4;

    private static volatile ThreadUtil sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService mThreadPool;

    private ThreadUtil() {
    }

    public static ThreadUtil getInstance() {
        if (sInstance == null) {
            synchronized (ThreadUtil.class) {
                if (sInstance == null) {
                    sInstance = new ThreadUtil();
                }
            }
        }
        return sInstance;
    }

    public synchronized ExecutorService getThreadPool() {
        if (mThreadPool == null || mThreadPool.isShutdown()) {
            mThreadPool = Executors.newFixedThreadPool(POOL_SIZE);
        }
        return mThreadPool;
    }

    public void addTask(Runnable task) {
        if (task != null) {
            getThreadPool().execute(task);
        }
    }

    /**
     * Runs at once when already on the main thread, otherwise posts to it.
     */
    public void runOnUiThread(Runnable task) {
        if (task == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mMainHandler.post(task);
        }
    }

    /**
     * Stops queued and running tasks; the pool is built again on the next use.
     */
    public synchronized void shutdownThreadPoolNow() {
        if (mThreadPool != null) {
            mThreadPool.shutdownNow();
            mThreadPool = null;
        }
    }
}
