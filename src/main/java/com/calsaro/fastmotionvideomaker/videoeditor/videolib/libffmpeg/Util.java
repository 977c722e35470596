package com.calsaro.fastmotionvideomaker.videoeditor.videolib.libffmpeg;

/**
 * Process helpers for the ffmpeg runs.
 */
public class Util {
    /** Whether the process has exited; never waits for it. */
    public static boolean isProcessCompleted(Process process) {
        // Returns at once; does not wait for the process to exit.
        return !process.isAlive();
    }

    /**
     * A null process is tolerated. destroy does not wait for the exit.
     */
    public static void destroyProcess(Process process) {
        if (process != null) {
            process.destroy();
        }
    }
}
