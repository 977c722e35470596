/*
 * Lists the three kinds of media an item can be: video, photo or audio.
 */
package com.calsaro.fastmotionvideomaker.videoeditor.model;

public enum MediaType {
    VIDEO,
    PHOTO,
    AUDIO;
}
