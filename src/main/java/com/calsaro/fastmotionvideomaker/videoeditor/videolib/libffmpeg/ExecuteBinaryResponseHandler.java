/*
 * Gives every execute callback an empty body, so a subclass overrides only the events it needs.
 */
package com.calsaro.fastmotionvideomaker.videoeditor.videolib.libffmpeg;

public class ExecuteBinaryResponseHandler implements FFmpegExecuteResponseHandler {
    public void onProgress(String message) {
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onSuccess(String message) {
    }

    public void onFailure(String message) {
    }
}
