package com.lanmenix.smartdrive.testing;

import com.lanmenix.smartdrive.common.ThreadUtil;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Waiting for the app's background work, whose results come back on the main looper. */
public final class BackgroundWork {
    private BackgroundWork() {
    }

    /**
     * Lets the tasks on the app's worker pool finish, including the tasks they queue, then runs the
     * main looper. The pool is swapped for one that counts its unfinished tasks; a pool the app
     * built itself (first use, or after its shutdownThreadPoolNow) is shut down and waited for.
     */
    public static void drainPool() {
        ThreadUtil threads = ThreadUtil.getInstance();
        ExecutorService pool = ReflectionHelpers.getField(threads, "mThreadPool");
        while (pool != null) {
            if (pool instanceof CountingPool) {
                ((CountingPool) pool).awaitIdle();
            } else {
                pool.shutdown();
                await(pool);
            }
            ExecutorService now = ReflectionHelpers.getField(threads, "mThreadPool");
            pool = now == pool ? null : now;
        }
        synchronized (threads) {
            ExecutorService now = ReflectionHelpers.getField(threads, "mThreadPool");
            if (!(now instanceof CountingPool)) {
                ReflectionHelpers.setField(threads, "mThreadPool", new CountingPool());
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static void await(ExecutorService pool) {
        try {
            if (!pool.awaitTermination(10, TimeUnit.SECONDS)) {
                throw new AssertionError("the app's worker pool did not finish in 10 s");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** ThreadUtil's pool size, with a count of tasks taken and not yet finished. */
    private static final class CountingPool extends ThreadPoolExecutor {
        private final AtomicInteger unfinished = new AtomicInteger();

        CountingPool() {
            super(4, 4, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
        }

        @Override
        public void execute(Runnable task) {
            unfinished.incrementAndGet();
            try {
                super.execute(task);
            } catch (RuntimeException e) {
                unfinished.decrementAndGet();
                throw e;
            }
        }

        @Override
        protected void afterExecute(Runnable task, Throwable failure) {
            synchronized (unfinished) {
                unfinished.decrementAndGet();
                unfinished.notifyAll();
            }
        }

        void awaitIdle() {
            long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
            synchronized (unfinished) {
                while (unfinished.get() > 0) {
                    long left = end - System.nanoTime();
                    if (left <= 0) {
                        throw new AssertionError("the app's worker pool did not finish in 10 s");
                    }
                    try {
                        TimeUnit.NANOSECONDS.timedWait(unfinished, left);
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
    }

    /** Runs the main looper until {@code done} holds (at most about 10 s); tells whether it did. */
    public static boolean until(BooleanSupplier done) {
        return until(done, 0, 0);
    }

    /**
     * Runs the main looper, moving its clock {@code stepMillis} a round, for at least {@code rounds}
     * rounds and then on until {@code done} holds (at most about 10 s more); tells whether it did.
     */
    public static boolean until(BooleanSupplier done, int rounds, long stepMillis) {
        boolean held = false;
        for (int round = 1; round <= rounds + 1000 && !held; round++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(stepMillis, TimeUnit.MILLISECONDS);
            held = round >= rounds && done.getAsBoolean();
        }
        ShadowLooper.idleMainLooper();
        return held;
    }
}
