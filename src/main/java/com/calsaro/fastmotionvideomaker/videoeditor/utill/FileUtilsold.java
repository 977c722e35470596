/*
 * Static helpers that turn dp into pixels, report screen size, and pick an unused output file name
 * in a folder on external storage, plus process-wide static lists. getTargetFileName creates the
 * folder if it is absent. It lists only entries that share the source's base name and extension
 * through FileNameFilter, then counts upward from zero until a numbered name is not among them.
 */
package com.calsaro.fastmotionvideomaker.videoeditor.utill;

import android.content.res.Resources;
import android.os.Environment;

import com.calsaro.fastmotionvideomaker.videoeditor.model.MediaObject;
import com.calsaro.fastmotionvideomaker.videoeditor.model.VideoData;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtilsold {
    public static String appFontTitle = "roboto_medium.ttf";
    /**
     * Static lists that live for the whole process and are shared by every caller; nothing in this
     * class fills or clears them.
     */
    public static ArrayList<MediaObject> cursorData = new ArrayList<>();
    public static ArrayList<VideoData> videoList = new ArrayList<>();

    /**
     * Multiplies by the device density and truncates toward zero, e.g. 10 dp at density 2.75 gives
     * 27.5, returned as 27. System resources describe the whole display, not any app-level
     * configuration.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * The file name in path must contain a dot, because base and extension are split at the last
     * dot and substring throws without one. Example: for "/in/clip.mp4" with "clip-0.mp4" and
     * "clip-1.mp4" already in the folder, the result is the absolute path of "clip-2.mp4" there.
     */
    public static String getTargetFileName(String path) {
        File file = new File(Environment.getExternalStorageDirectory() + "/Fast Video Maker");
        if (!file.exists()) {
            // mkdir creates only this one level under the storage root.
            file.mkdir();
        }
        String name = new File(path).getAbsoluteFile().getName();
        // Lists only names sharing this base and extension, so the clash check sees just
        // candidates. A folder that could not be made or read lists nothing.
        String[] taken = file.getAbsoluteFile().list(new FileNameFilter(name));
        List<String> takenNames = taken == null ? new ArrayList<String>() : Arrays.asList(taken);
        int i = 0;
        // Find the first "<base>-<n><ext>" name not already present in the folder
        while (true) {
            StringBuilder sb = new StringBuilder();
            sb.append(name.substring(0, name.lastIndexOf("."))).append('-');
            String candidate = sb.append(String.format("%d", i)).append(name.substring(name.lastIndexOf("."))).toString();
            // Exact match, so a loose prefix hit from the filter such as "clipper-0.mp4" never
            // blocks a candidate.
            if (!takenNames.contains(candidate)) {
                return new File(file, candidate).getAbsolutePath();
            }
            i++;
        }
    }

    static class FileNameFilter implements FilenameFilter {
        private final String fileName;

        FileNameFilter(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public boolean accept(File dir, String name) {
            // For "clip.mp4" this accepts "clip-3.mp4" and also "clip.mp4" itself, since it tests
            // only the start and the end.
            return name != null && name.startsWith(this.fileName.substring(0, this.fileName.lastIndexOf("."))) && name.endsWith(this.fileName.substring(this.fileName.lastIndexOf(".")));
        }
    }
}
