package com.calsaro.fastmotionvideomaker.videoeditor.model;

/**
 * One media item of FileUtilsold.cursorData.
 */
public class MediaObject {
}
