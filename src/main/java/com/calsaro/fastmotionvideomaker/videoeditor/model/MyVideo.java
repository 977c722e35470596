package com.calsaro.fastmotionvideomaker.videoeditor.model;

/**
 * Holds one item's display name, content path and original path; all three are set only in the
 * constructor.
 */
public class MyVideo {
    private String mp3_content_path;
    private String mp3_name;
    private String mp3_original_path;

    public String getName() {
        return this.mp3_name;
    }

    public String getContentPath() {
        return this.mp3_content_path;
    }

    public String get_Original_Path() {
        return this.mp3_original_path;
    }

    public MyVideo(String mp3_name, String mp3_content_path, String mp3_original_path) {
        this.mp3_name = mp3_name;
        this.mp3_content_path = mp3_content_path;
        this.mp3_original_path = mp3_original_path;
    }
}
