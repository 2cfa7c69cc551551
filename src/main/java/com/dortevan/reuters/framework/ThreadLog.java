/*
 * Thin wrappers over android.util.Log that put the calling thread's id and a space in front of
 * each message, so output from different threads can be told apart. Each method returns Log's own
 * result. For example, debug called on thread 12 with "loaded" logs "12 loaded".
 */
package com.dortevan.reuters.framework;

import android.util.Log;

public class ThreadLog {
    private static String prefixThreadId(String message) {
        return Thread.currentThread().getId() + " " + message;
    }

    public static int debug(String tag, String message) {
        return Log.d(tag, prefixThreadId(message));
    }

    public static int error(String tag, String message) {
        return Log.e(tag, prefixThreadId(message));
    }

    public static int errorWithThrowable(String tag, String message, Throwable tr) {
        return Log.e(tag, prefixThreadId(message), tr);
    }

    public static int info(String tag, String message) {
        return Log.i(tag, prefixThreadId(message));
    }

    public static int verbose(String tag, String message) {
        return Log.v(tag, prefixThreadId(message));
    }

    public static int warn(String tag, String message) {
        return Log.w(tag, prefixThreadId(message));
    }
}
