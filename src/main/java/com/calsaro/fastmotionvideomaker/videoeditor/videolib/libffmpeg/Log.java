package com.calsaro.fastmotionvideomaker.videoeditor.videolib.libffmpeg;

/**
 * Tags output with the FFmpeg class name and writes nothing unless DEBUG is true, which starts
 * false.
 */
class Log {
    private static boolean DEBUG = false;
    private static String TAG = FFmpeg.class.getSimpleName();

    Log() {
    }

    static void setDEBUG(boolean z) {
        DEBUG = z;
    }

    static void debug(Object obj) {
        if (DEBUG) {
            // A null object is passed on as a null message.
            android.util.Log.d(TAG, obj != null ? obj.toString() : null);
        }
    }

    static void info(Object obj) {
        if (DEBUG) {
            android.util.Log.i(TAG, obj != null ? obj.toString() : null);
        }
    }

    static void logError(Object obj, Throwable th) {
        if (DEBUG) {
            android.util.Log.e(TAG, obj != null ? obj.toString() : null, th);
        }
    }

    static void logThrowable(Throwable th) {
        if (DEBUG) {
            android.util.Log.e(TAG, "", th);
        }
    }
}
