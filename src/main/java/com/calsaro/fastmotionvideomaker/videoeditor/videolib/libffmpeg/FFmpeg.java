/*
 * Copies the bundled executable from the app's assets to a fixed path in its files folder and
 * marks it executable, reporting the result through a response handler. The whole copy runs in the
 * caller's thread before loadBinary returns.
 */
package com.calsaro.fastmotionvideomaker.videoeditor.videolib.libffmpeg;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Installs the ffmpeg executable, shipped as the asset "ffmpeg", at FileUtils.getFFmpeg(context).
 */
public class FFmpeg {
    private final Context context;

    private FFmpeg(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new object; nothing is cached between calls.
     */
    public static FFmpeg getInstance(Context context) {
        return new FFmpeg(context);
    }

    /** Copies the asset and makes it executable; the handler hears start, the outcome, finish. */
    public void loadBinary(FFmpegLoadBinaryResponseHandler handler) {
        handler.onStart();
        File binary = new File(FileUtils.getFFmpeg(context));
        boolean copied = false;
        // Both streams close when the block ends, before the permission change; the output stream
        // truncates any earlier copy.
        try (InputStream in = context.getAssets().open(FileUtils.ffmpegFileName);
             OutputStream out = new FileOutputStream(binary)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Set only after the last chunk is written, so a read or write error leaves it false
            // and leads to onFailure.
            copied = true;
        } catch (IOException e) {
            Log.logError("ffmpeg binary could not be copied", e);
        }
        if (copied && binary.setExecutable(true)) {
            Log.info("ffmpeg binary installed at " + binary);
            handler.onSuccess();
        } else {
            handler.onFailure();
        }
        handler.onFinish();
    }
}
