/*
 * Checks the creations list against a fake media store with three rows under the app's output
 * folder, one of whose files is missing. Only the two files present on disk are expected, with the
 * row added last shown first. Tapping that cell must start a view intent for an mp4 carrying its
 * path.
 */
package com.calsaro.fastmotionvideomaker.videoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.calsaro.fastmotionvideomaker.videoeditor.R;
import com.calsaro.fastmotionvideomaker.videoeditor.TestMediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    @Test
    public void listsMadeVideosStillOnDiskNewestFirstAndOpensOne() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Fast Video Maker");
        // The files are created empty; only their presence on disk is needed.
        folder.mkdirs();
        File older = new File(folder, "older-0.mp4");
        File newer = new File(folder, "newer-0.mp4");
        older.createNewFile();
        newer.createNewFile();
        TestMediaProvider media = Robolectric.setupContentProvider(TestMediaProvider.class, MediaStore.AUTHORITY);
        media.addVideo(1, older.getPath());
        // Row 2 points at a file that is never created, so the list is expected to leave it out.
        media.addVideo(2, new File(folder, "gone-0.mp4").getPath());
        media.addVideo(3, newer.getPath());

        MyCreation activity = Robolectric.buildActivity(MyCreation.class).setup().get();
        GridView grid = activity.findViewById(R.id.listview);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("newer-0.mp4", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("older-0.mp4", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        // The tap goes through the adapter's click listener to the activity's callVideo for
        // position 0.
        grid.getChildAt(0).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/mp4", view.getType());
        assertEquals(newer.getPath(), view.getStringExtra("VideoPath"));
    }
}
