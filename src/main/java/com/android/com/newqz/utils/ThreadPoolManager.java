/*
 * Holds one shared ThreadPoolHelper with 3 core threads, at most 5 threads and a 1 second
 * keep-alive.
 */
package com.android.com.newqz.utils;

public class ThreadPoolManager {

    private static volatile ThreadPoolHelper instance = null;
    private static Object lock = new Object();

    public static ThreadPoolHelper getThreadPool() {
        // Double-checked locking; volatile makes other threads see a fully built helper.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ThreadPoolHelper(3, 5, 1);
                }
            }
        }
        return instance;
    }


}
