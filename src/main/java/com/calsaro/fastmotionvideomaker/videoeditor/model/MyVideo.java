/*
 * Holds a video's name and two path strings, set once by the constructor and then only read
 * through getters, since no setters exist.
 */
package com.calsaro.fastmotionvideomaker.videoeditor.model;

public class MyVideo {
    private String contentPath;
    private String name;
    private String originalPath;

    public String getName() {
        return this.name;
    }

    public String getContentPath() {
        return this.contentPath;
    }

    public String getOriginalPath() {
        return this.originalPath;
    }

    /**
     * Arguments come as name, content path, original path, unlike the field order; swapping the
     * two paths compiles silently because both are strings.
     */
    public MyVideo(String name, String contentPath, String originalPath) {
        this.name = name;
        this.contentPath = contentPath;
        this.originalPath = originalPath;
    }
}
