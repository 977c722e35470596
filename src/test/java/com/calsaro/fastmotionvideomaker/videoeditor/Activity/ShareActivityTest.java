/*
 * Robolectric test of the share screen opened with a video path. One run checks playback on open,
 * the share intent, and the home intent with its flags. It also checks the delayed rating prompt
 * and its positive answer, and that pausing stops playback. A second open then checks that the
 * stored answer alone keeps the prompt away.
 */
package com.calsaro.fastmotionvideomaker.videoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.VideoView;

import com.calsaro.fastmotionvideomaker.videoeditor.Globalclass.Globals;
import com.calsaro.fastmotionvideomaker.videoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    /**
     * A plain path with no scheme; the share intent is expected to carry Uri.parse of it
     * unchanged.
     */
    private static final String PATH = "/storage/Fast Video Maker/clip-0.mp4";

    private static ActivityController<ShareActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("VideoPath", PATH);
        return Robolectric.buildActivity(ShareActivity.class, intent).setup();
    }

    @Test
    public void sharesGoesHomeAndAsksForARatingOnce() {
        // Cleared first so the prompt depends only on this test's state.
        Globals.isRate = false;
        ActivityController<ShareActivity> controller = open();
        ShareActivity activity = controller.get();
        VideoView video = activity.findViewById(R.id.videoView);
        assertTrue(video.isPlaying());
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.iv_whatsandroid).performClick();
        // The share button wraps its send intent in a chooser; the actual ACTION_SEND sits in
        // EXTRA_INTENT.
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(Uri.parse(PATH), send.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.txtHome).performClick();
        Intent home = shadow.getNextStartedActivity();
        assertEquals(MainActivity3.class.getName(), home.getComponent().getClassName());
        // Exact flag equality, so any other flag on the home intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());

        // Advances the main looper clock by 1.5 s, which must be enough for the delayed prompt to
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // The positive answer must store the preference and open a store page whose link ends with
        // the app's package id.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Globals.getPrefBoolean(activity, "isRate"));
        Intent store = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=" + activity.getPackageName()));

        controller.pause();
        assertFalse(video.isPlaying());

        // Only the stored answer is left to keep the prompt away.
        Globals.isRate = false;
        open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The same dialog object still being the latest shows that no new prompt was built on the
        // second open.
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }
}
