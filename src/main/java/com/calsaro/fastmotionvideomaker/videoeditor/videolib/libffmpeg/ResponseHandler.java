/*
 * Start and finish callbacks shared by both handler interfaces in this package.
 */
package com.calsaro.fastmotionvideomaker.videoeditor.videolib.libffmpeg;

interface ResponseHandler {
    void onFinish();

    void onStart();
}
