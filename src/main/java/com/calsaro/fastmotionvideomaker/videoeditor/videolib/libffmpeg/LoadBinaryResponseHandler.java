/*
 * Empty bodies for all six load callbacks, so an anonymous subclass can override just the ones it
 * cares about.
 */
package com.calsaro.fastmotionvideomaker.videoeditor.videolib.libffmpeg;

public class LoadBinaryResponseHandler implements FFmpegLoadBinaryResponseHandler {
    public void onStart() {
    }

    public void onFinish() {
    }

    public void onSuccess(String message) {
    }

    public void onFailure(String message) {
    }

    public void onSuccess() {
    }

    public void onFailure() {
    }
}
