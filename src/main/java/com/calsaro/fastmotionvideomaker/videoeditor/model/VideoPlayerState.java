package com.calsaro.fastmotionvideomaker.videoeditor.model;

/**
 * The clip being cut: its file, the slice's start and stop (ms) and the playing position (ms).
 */
public class VideoPlayerState {
    /**
     * Only set here; no getter reads it back.
     */
    private String filename;
    private int start;
    private int stop;
    private int currentTime;

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getStart() {
        return this.start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setStop(int stop) {
        this.stop = stop;
    }

    /**
     * In ms. For example, start 1000 and stop 3000 give 2000. It turns negative if stop is before
     * start, and is 0 while both are unset.
     */
    public int getDuration() {
        return this.stop - this.start;
    }

    public int getCurrentTime() {
        return this.currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }
}
