/*
 * Tests of the cut-and-speed screen, its range bar and its output naming. The main test builds a
 * real 4-second clip with the host's ffmpeg, installs the app binary, and plays the slice. It then
 * encodes 1 s to 3 s at 2x and checks the saved length with ffprobe. Other tests cover failure
 * with no input clip, the bar's clamping rules in worked pixels, the spinner labels, and free-name
 * picking.
 */
package com.calsaro.fastmotionvideomaker.videoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import com.calsaro.fastmotionvideomaker.videoeditor.R;
import com.calsaro.fastmotionvideomaker.videoeditor.utill.FileUtilsold;
import com.calsaro.fastmotionvideomaker.videoeditor.videolib.libffmpeg.FFmpeg;
import com.calsaro.fastmotionvideomaker.videoeditor.videolib.libffmpeg.LoadBinaryResponseHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoCropActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Runs a host command with stderr merged into stdout; a non-zero exit fails the test with the
     * output as message, and the trimmed output is returned.
     */
    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes()).trim();
        assertEquals(output, 0, process.waitFor());
        return output;
    }

    private static VideoCropActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCropActivity.class);
        return Robolectric.buildActivity(VideoCropActivity.class, intent.putExtra("videofilename", path)).setup().get();
    }

    /**
     * One down, one move and one up at a fixed y, so the thumb is chosen from fromX and its new
     * value from toX alone.
     */
    private static void drag(View bar, float fromX, float toX) {
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 5, 0));
    }

    private static String text(VideoCropActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void createWritesSpedUpSliceAndOpensShare() throws Exception {
        File clip = new File(tmp.getRoot(), "clip.mp4");
        // The lavfi testsrc source generates 4 s of 160x120 frames at 10 per second, so no media
        // file has to be kept with the tests.
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=duration=4:size=160x120:rate=10", "-pix_fmt", "yuv420p", clip.getPath());
        // VideoCropActivity is opened directly here, so the binary the launcher would install is
        // installed by hand first.
        FFmpeg.getInstance(RuntimeEnvironment.getApplication()).loadBinary(new LoadBinaryResponseHandler());
        VideoCropActivity activity = open(clip.getPath());
        assertEquals("clip.mp4", text(activity, R.id.tv_filename));

        // Registers a 4000 ms duration for this path with the shadow player; the prepared callback
        // is then fired by hand with a player that reports it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(clip.getPath());
        player.prepare();
        VideoView videoView = activity.findViewById(R.id.videoview);
        shadowOf(videoView).getOnPreparedListener().onPrepared(player);
        assertEquals("00:00", text(activity, R.id.left_pointer));
        assertEquals("00:04", text(activity, R.id.right_pointer));

        VideoSliceSeekBarH bar = activity.findViewById(R.id.seek_bar);
        int width = bar.getWidth();
        // With a 4000 ms maximum, a quarter of the width maps to 1000 ms and three quarters to
        // 3000 ms; a touch at 0 takes the left thumb and one at the full width the right.
        drag(bar, 0, width / 4f);
        drag(bar, width, width * 3 / 4f);
        assertEquals("00:01", text(activity, R.id.left_pointer));
        assertEquals("00:03", text(activity, R.id.right_pointer));

        // The preview plays from the left thumb and stops at the right one.
        activity.findViewById(R.id.buttonply).performClick();
        assertTrue(videoView.isPlaying());
        assertEquals(bar.getLeftProgress(), videoView.getCurrentPosition());
        // Seeking to the right thumb puts playback at the slice end; within 100 ms of looper time
        // the screen must have paused it.
        videoView.seekTo(bar.getRightProgress());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(videoView.isPlaying());

        Spinner spinner = activity.findViewById(R.id.video_speed_spinner);
        for (int i = 0; i < spinner.getCount(); i++) {
            if ("2x".equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        activity.findViewById(R.id.btn_createvideo).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        Intent share = null;
        // Polls for up to 60 s (600 × 100 ms), sleeping the test thread and draining the main
        // looper so work posted back to it reaches the activity.
        for (int i = 0; i < 600 && share == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            share = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File made = new File(share.getStringExtra("VideoPath"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Fast Video Maker"), made.getParentFile());
        assertTrue(made.exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(made.getAbsolutePath()));
        String probed = run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=duration",
                "-of", "csv=p=0", made.getPath());
        double seconds = Double.parseDouble(probed);
        // The slice is 2 s long (1000 to 3000 ms), and 2x halves it to 1 s; the 0.7 to 1.3 s
        // window allows for frame and container rounding.
        assertTrue(probed, seconds > 0.7 && seconds < 1.3);
    }

    @Test
    public void createWithoutTheEncoderStaysHereAndSaysSo() throws Exception {
        // The clip path names a file that is never created, and this test installs no binary.
        VideoCropActivity activity = open(new File(tmp.getRoot(), "clip.mp4").getPath());
        activity.findViewById(R.id.btn_createvideo).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100 && progress.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals("Video could not be created", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seekBarKeepsThumbsApartWithinRangeAndIgnoresTouchesWhileBlocked() {
        VideoSliceSeekBarH bar = new VideoSliceSeekBarH(RuntimeEnvironment.getApplication(), null);
        int[] reports = new int[1];
        bar.setSeekBarChangeListener((left, right) -> reports[0]++);
        // Laying the view out by hand gives it a 400 px width, so 1 px is 10 units against a max
        // of 4000.
        bar.layout(0, 0, 400, 40);
        bar.setMaxValue(4000);
        bar.setLeftProgress(0);
        bar.setRightProgress(4000);
        bar.setProgressMinDiff(1000);

        // From 400 px the thumbs' midpoint at 200 px selects the right thumb; 40 px maps to 400,
        // raised to 1000 by the gap from the left thumb at 0.
        drag(bar, 400, 40);
        assertEquals(1000, bar.getRightProgress());
        // The right thumb now sits at 100 px, so 100 px is past the 50 px midpoint and selects it;
        // 500 px maps to 5000, cut to 4000.
        drag(bar, 100, 500);
        assertEquals(4000, bar.getRightProgress());
        // 0 px selects the left thumb; 390 px maps to 3900, held to 3000 by the gap below the
        // right thumb.
        drag(bar, 0, 390);
        assertEquals(3000, bar.getLeftProgress());
        // Thumbs at 300 and 400 px put the midpoint at 350, so 300 selects the left thumb; -20 px
        // maps to -200 and is raised to 0.
        drag(bar, 300, -20);
        assertEquals(0, bar.getLeftProgress());
        assertEquals(0, bar.getSelectedThumb());

        int before = reports[0];
        bar.setSliceBlocked(true);
        // Unblocked, this drag would move the right thumb to 2000; blocked, neither the value nor
        // the report count may change.
        drag(bar, 400, 200);
        assertEquals(4000, bar.getRightProgress());
        assertEquals(before, reports[0]);
    }

    @Test
    public void spinnerLabelsMapToTheirSpeeds() {
        VideoCropActivity activity = open(new File(tmp.getRoot(), "clip.mp4").getPath());
        Spinner spinner = activity.findViewById(R.id.video_speed_spinner);
        for (int i = 0; i < spinner.getCount(); i++) {
            spinner.setSelection(i);
            String label = (String) spinner.getItemAtPosition(i);
            assertEquals(label, Float.parseFloat(label.replace("x", "")), activity.getValueFromSpinner(), 0.0001f);
        }
    }

    @Test
    public void targetFileNameSkipsNamesAlreadyTaken() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Fast Video Maker");
        folder.mkdirs();
        assertTrue(new File(folder, "clip-0.mp4").createNewFile());
        // "clip-0.mp4" is taken, so the next suffix is used; only the input's base name counts,
        // not its folder.
        assertEquals(new File(folder, "clip-1.mp4").getAbsolutePath(), FileUtilsold.getTargetFileName("/any/clip.mp4"));
    }

    @Test
    public void targetFileNameGivesAPathWhenTheFolderCannotBeMade() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Fast Video Maker");
        folder.getParentFile().mkdirs();
        // A regular file holds the folder's name, so the folder cannot be made, yet a path inside
        // it is still expected.
        assertTrue(folder.createNewFile());
        assertEquals(new File(folder, "clip-0.mp4").getAbsolutePath(), FileUtilsold.getTargetFileName("/any/clip.mp4"));
    }
}
