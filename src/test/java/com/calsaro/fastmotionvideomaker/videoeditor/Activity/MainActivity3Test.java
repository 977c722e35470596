/*
 * Robolectric test of the launcher flow from start to end. It starts the activity and checks that
 * the installed binary really runs. It then checks that a picked media-store video is opened for
 * cropping by its file path, that a cancelled pick opens nothing, and that the second button opens
 * the creations list.
 */
package com.calsaro.fastmotionvideomaker.videoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;

import com.calsaro.fastmotionvideomaker.videoeditor.R;
import com.calsaro.fastmotionvideomaker.videoeditor.TestMediaProvider;
import com.calsaro.fastmotionvideomaker.videoeditor.videolib.libffmpeg.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivity3Test {

    @Test
    public void launchInstallsFfmpegAndOpensBothScreens() throws Exception {
        // setup() runs onCreate, so the binary copy has already finished by the next line.
        MainActivity3 activity = Robolectric.buildActivity(MainActivity3.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        File binary = new File(FileUtils.getFFmpeg(activity));
        assertTrue(binary.canExecute());
        // Running it with -version proves the executable works; stderr is merged so all of its
        // output reaches the check.
        Process process = new ProcessBuilder(binary.getPath(), "-version").redirectErrorStream(true).start();
        String version = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor());
        assertTrue(version, version.startsWith("ffmpeg version"));

        // Registering the fake provider under the media store authority lets the URI for id 7
        // resolve to the stored path.
        TestMediaProvider media = Robolectric.setupContentProvider(TestMediaProvider.class, MediaStore.AUTHORITY);
        media.addVideo(7, "/storage/DCIM/holiday.mp4");
        activity.findViewById(R.id.btn_select_video).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // Delivers the result to onActivityResult as if the picker had returned the content URI of
        // row 7.
        shadow.receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 7)));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(VideoCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("/storage/DCIM/holiday.mp4", crop.getStringExtra("videofilename"));

        // Each getNextStartedActivity call takes one intent off the queue, so this pick's intent
        // is consumed before the check that the cancel started nothing.
        activity.findViewById(R.id.btn_select_video).performClick();
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        activity.findViewById(R.id.btn_my_creation).performClick();
        assertEquals(MyCreation.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
