package com.calsaro.fastmotionvideomaker.videoeditor.videolib.libffmpeg;

/**
 * Adds progress, success and failure callbacks, each carrying a text message.
 */
public interface FFmpegExecuteResponseHandler extends ResponseHandler {
    void onFailure(String str);

    void onProgress(String str);

    void onSuccess(String str);
}
