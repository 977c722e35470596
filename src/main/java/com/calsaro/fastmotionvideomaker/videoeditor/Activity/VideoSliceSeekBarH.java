/*
 * A two-thumb range bar that draws itself and handles its own touches. Thumb values share the unit
 * of maxValue and become pixels through toX. Touch maps pixels back with the inverse scale and
 * clamps the result, so the thumbs stay at least progressMinDiff apart and inside 0..maxValue.
 * Every value change, from a setter or a drag, redraws and reports both thumbs to the listener.
 * setSliceBlocked turns touch off, and videoPlayingProgress draws a position marker until
 * removeVideoStatusThumb clears it.
 */
package com.calsaro.fastmotionvideomaker.videoeditor.Activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar from 0 to the clip's length (ms) with two thumbs that mark the slice, and a marker at the
 * playing position. Values map to x as value * width / max.
 */
public class VideoSliceSeekBarH extends View {

    public interface SeekBarChangeListener {
        void SeekBarValueChanged(int leftThumb, int rightThumb);
    }

    private final Paint paint = new Paint();
    private SeekBarChangeListener listener;
    private int maxValue = 100;
    private int leftProgress;
    private int rightProgress;
    /**
     * Smallest allowed gap between the thumbs, applied only while dragging; the setters store
     * their values as given.
     */
    private int progressMinDiff;
    // 1 while the left thumb is held, 2 the right one, 0 none.
    private int selectedThumb;
    private boolean sliceBlocked;
    // -1 while no video is playing.
    private int videoProgress = -1;

    public VideoSliceSeekBarH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setLeftProgress(int leftProgress) {
        this.leftProgress = leftProgress;
        notifyValueChanged();
    }

    public void setRightProgress(int rightProgress) {
        this.rightProgress = rightProgress;
        notifyValueChanged();
    }

    public void setProgressMinDiff(int progressMinDiff) {
        this.progressMinDiff = progressMinDiff;
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    public int getSelectedThumb() {
        return selectedThumb;
    }

    public void videoPlayingProgress(int progress) {
        this.videoProgress = progress;
        invalidate();
    }

    public void removeVideoStatusThumb() {
        this.videoProgress = -1;
        invalidate();
    }

    public void setSliceBlocked(boolean sliceBlocked) {
        this.sliceBlocked = sliceBlocked;
    }

    private void notifyValueChanged() {
        invalidate();
        if (listener != null) {
            listener.SeekBarValueChanged(leftProgress, rightProgress);
        }
    }

    private float toX(int value) {
        // A zero or negative maximum maps every value to x 0 instead of dividing by it.
        return maxValue <= 0 ? 0 : (float) value * getWidth() / maxValue;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move events are both refused here, so while blocked or before layout no touch
        // changes a thumb or reports to the listener.
        if (sliceBlocked || getWidth() == 0) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The thumb nearer to the touch is taken.
                selectedThumb = x < (toX(leftProgress) + toX(rightProgress)) / 2 ? 1 : 2;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Pixel back to value, e.g. width 400 and max 4000: x 40 gives 400.
                int value = Math.round(x * maxValue / getWidth());
                if (selectedThumb == 1) {
                    // The left thumb stays at or above 0 and at least progressMinDiff below the
                    // right one; with right 4000 and gap 1000, a drag to 3900 stops at 3000.
                    leftProgress = Math.max(0, Math.min(value, rightProgress - progressMinDiff));
                } else if (selectedThumb == 2) {
                    // Mirror rule for the right thumb: with left 0 and gap 1000, a drag to 400 is
                    // raised to 1000, and a drag past the end is cut to maxValue.
                    rightProgress = Math.min(maxValue, Math.max(value, leftProgress + progressMinDiff));
                }
                notifyValueChanged();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing clears the selection, so moves without a new down change neither
                // thumb.
                selectedThumb = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight();
        // Thumbs are a third of the height wide; the track and the slice fill the middle third.
        float thumbWidth = height / 3;
        float left = toX(leftProgress);
        float right = toX(rightProgress);
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, height / 3, getWidth(), height * 2 / 3, paint);
        paint.setColor(Color.rgb(255, 152, 0));
        canvas.drawRect(left, height / 3, right, height * 2 / 3, paint);
        paint.setColor(Color.rgb(25, 118, 210));
        // The thumb rectangles are pushed inward, so a thumb at 0 or at maxValue is drawn whole
        // rather than half clipped.
        canvas.drawRect(Math.max(0, left - thumbWidth / 2), 0, Math.max(thumbWidth, left + thumbWidth / 2), height, paint);
        canvas.drawRect(Math.min(getWidth() - thumbWidth, right - thumbWidth / 2), 0, Math.min(getWidth(), right + thumbWidth / 2), height, paint);
        if (videoProgress >= 0) {
            paint.setColor(Color.RED);
            float marker = toX(videoProgress);
            // A 4-pixel-wide marker centred on the playing position.
            canvas.drawRect(marker - 2, 0, marker + 2, height, paint);
        }
    }
}
