/*
 * Sends logcat output through one static flag that starts false, so every method does nothing
 * until setDEBUG(true) is called. All entries share one tag, and each level maps to the matching
 * android.util.Log call.
 */
package com.calsaro.fastmotionvideomaker.videoeditor.videolib.libffmpeg;

class Log {
    private static boolean DEBUG = false;
    /**
     * The tag is the simple name of the FFmpeg class, so entries from every caller in this package
     * group together.
     */
    private static String TAG = FFmpeg.class.getSimpleName();

    Log() {
    }

    static void setDEBUG(boolean debug) {
        DEBUG = debug;
    }

    static void debug(Object message) {
        if (DEBUG) {
            // A null message is passed on as null rather than as the text "null".
            android.util.Log.d(TAG, message != null ? message.toString() : null);
        }
    }

    static void info(Object message) {
        if (DEBUG) {
            android.util.Log.i(TAG, message != null ? message.toString() : null);
        }
    }

    static void logError(Object message, Throwable throwable) {
        if (DEBUG) {
            android.util.Log.e(TAG, message != null ? message.toString() : null, throwable);
        }
    }

    static void logThrowable(Throwable throwable) {
        if (DEBUG) {
            // The message is empty, so only the throwable and its stack trace carry information.
            android.util.Log.e(TAG, "", throwable);
        }
    }
}
