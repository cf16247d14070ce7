package com.lanmenix.smartdrive.ui.clock;

/**
 * Background task whose result is handed to getAction
 * @param <T> result type
 */
interface RunAction<T> {
    /**
     * Runs on a pool thread, and getAction receives its result on the UI thread.
     */
    T run();

    void getAction(T action);
}
