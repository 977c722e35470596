/*
 * Callbacks for one command run: progress and result messages, plus start and finish from
 * ResponseHandler.
 */
package com.calsaro.fastmotionvideomaker.videoeditor.videolib.libffmpeg;

public interface FFmpegExecuteResponseHandler extends ResponseHandler {
    void onFailure(String message);

    void onProgress(String message);

    void onSuccess(String message);
}
