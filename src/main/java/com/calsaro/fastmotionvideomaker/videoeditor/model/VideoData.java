/*
 * Plain record for one video whose public fields callers set directly.
 */
package com.calsaro.fastmotionvideomaker.videoeditor.model;

import android.graphics.Bitmap;

public class VideoData {
    /**
     * These two fields are static, so one value is shared by every VideoData in the process.
     */
    public static String thvideoPath;
    public static String videouri;
    public Bitmap bmp;
    public long videoId;
    public String videoName;
    public String videoPath;
}
