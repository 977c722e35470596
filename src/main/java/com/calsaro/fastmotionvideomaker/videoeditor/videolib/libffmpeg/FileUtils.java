package com.calsaro.fastmotionvideomaker.videoeditor.videolib.libffmpeg;

import android.content.Context;

import java.io.File;

/**
 * Where the ffmpeg executable lives: the app's own files folder.
 */
public class FileUtils {
    static final String ffmpegFileName = "ffmpeg";

    public static String getFFmpeg(Context context) {
        // Files dir is app-private. The file name matches the asset name it is copied from.
        return new File(context.getFilesDir(), ffmpegFileName).getAbsolutePath();
    }
}
