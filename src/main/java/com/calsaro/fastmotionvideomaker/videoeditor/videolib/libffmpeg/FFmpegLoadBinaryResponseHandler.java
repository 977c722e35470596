/*
 * Callbacks for loading a binary, with success and failure each offered with and without a
 * message.
 */
package com.calsaro.fastmotionvideomaker.videoeditor.videolib.libffmpeg;

public interface FFmpegLoadBinaryResponseHandler extends ResponseHandler {
    void onFailure();

    void onFailure(String message);

    void onSuccess();

    void onSuccess(String message);
}
