/*
 * Builds the saved-videos grid. onCreate queries the media store for videos whose file path
 * contains the app_folder_name string and resolves each row's content URI back to a file path. It
 * keeps only rows whose file still exists and hands the list to MyvideoAdapter. A banner ad is
 * added first, and the back icon finishes the activity. callVideo opens an item by indexing into
 * the same videoList the adapter was built from.
 */
package com.calsaro.fastmotionvideomaker.videoeditor.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.calsaro.fastmotionvideomaker.videoeditor.R;
import com.calsaro.fastmotionvideomaker.videoeditor.adpter.MyvideoAdapter;
import com.calsaro.fastmotionvideomaker.videoeditor.model.MyVideo;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the app's saved videos from the media store, newest first. The list, cursor and image
 * loader are static, so they outlive this activity and are shared by every instance of it.
 */
public class MyCreation extends Activity {

    GridView listview;
    int pos;
    File appFolder;
    public MyvideoAdapter adapter;

    /**
     * Cleared and refilled in every onCreate; callVideo indexes into it by grid position.
     */
    public static ArrayList<MyVideo> videoList = new ArrayList<MyVideo>();
    public static Cursor ecursor;
    public static boolean List_Ref;
    public static ImageLoader imgLoader;
 ImageView back;
 private InterstitialAd interstitialAd1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        loadFbBanner(this, findViewById(R.id.banner_container));
        Log.e("increation", "y");
        // Clearing first stops a recreated activity from appending a second copy of every row to
        // the static list.
        videoList.clear();

        back=findViewById(R.id.iv_back);
        back.setOnClickListener(new FinishClickListener());

        // The folder is created if absent; the result of mkdirs is not checked, so a failure here
        // does not stop the listing.
        appFolder = new File(Environment.getExternalStorageDirectory()
                + "/Fast Video Maker");
        if (!appFolder.exists()) {
            appFolder.mkdirs();
        }
        // The shared loader is configured before the adapter is built below.
        initImageLoader();
        List_Ref = false;
        listview = findViewById(R.id.listview);
        String[] proj = { MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_ADDED };
        // The selection matches any path that contains the app_folder_name string anywhere, not
        // only paths under appFolder. managedQuery ties the cursor's lifecycle to this activity.
        ecursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                proj, MediaStore.Video.Media.DATA + " like ? ",
                new String[] { "%"
                        + getResources().getString(R.string.app_folder_name) + "%" },
                MediaStore.Video.Media._ID + " DESC");
        // An empty result makes the moveToFirst check below false, so no rows are added and the
        // grid is empty.
        ecursor.moveToFirst();

        if (ecursor.moveToFirst()) {
            do {
                // For example, a row with _ID 42 gives the external video content URI with "/42"
                // appended.
                Uri videoURI = Uri.withAppendedPath(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        getVideoId(ecursor));
                String videoName = ecursor
                        .getString(ecursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                Log.e("", "==Selected Data=="+videoName);

                // Each pass runs three separate lookups through getRealPathFromURI (here and on
                // the next three lines), all reading the same DATA path.
                MyVideo video = new MyVideo(videoName, videoURI.toString(),
                        getRealPathFromURI(getApplicationContext(), videoURI));
                Log.e("","File Path"+getRealPathFromURI(getApplicationContext(),videoURI));
                File file = new File(getRealPathFromURI(getApplicationContext(), videoURI));
                Log.e("","File Exist Or not"+file.exists());
                // Rows whose file was deleted outside the media store are dropped, so list
                // positions can differ from cursor positions.
                if (file.exists()) {
                    videoList.add(video);
                    Log.v("videoList", videoList.size() + "");
                }
            } while (ecursor.moveToNext());
        }
        adapter = new MyvideoAdapter(this, videoList);
        listview.setAdapter(adapter);

    }
    /**
     * Builds a 50dp banner with the fb_banner2 placement ID and appends it to lladd. The
     * banner_container view must therefore be a LinearLayout, or the implicit cast of findViewById
     * throws.
     */
    public void loadFbBanner(Activity scontext, LinearLayout lladd) {
        AdView fbadview = new AdView(scontext,
                scontext.getString(R.string.fb_banner2), AdSize.BANNER_HEIGHT_50);
        fbadview.loadAd();
        AdListener listener = new AdListener() {
            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onError(Ad arg0, AdError arg1) {

            }

            @Override
            public void onAdLoaded(Ad arg0) {

            }
        };
        fbadview.buildLoadAdConfig()
                .withAdListener(listener);
        lladd.addView(fbadview);

    }
    /**
     * ImageLoader.getInstance returns a process-wide singleton; this sets its defaults to cache in
     * memory and on disc and to reset each view before loading.
     */
    private void initImageLoader() {
        imgLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this)
                .defaultDisplayImageOptions(

                        new DisplayImageOptions.Builder()
                                .cacheInMemory(true)
                                .cacheOnDisc(true)

                                .resetViewBeforeLoading(true).build()).build();
        imgLoader.init(config);
    }

    /**
     * pos must be a valid index into videoList. The extra keys "VideoPath", "position" and
     * "isfrommain" are the ones ShareActivity reads. ACTION_VIEW with a video/mp4 type names no
     * component, so the system picks the handler.
     */
    public void callVideo(int pos) {
        this.pos = pos;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtra("VideoPath",
                videoList.get(pos).getOriginalPath());
        intent.putExtra("position", String.valueOf(pos));
        intent.putExtra("isfrommain", "1");
        // The stored path is used both for the VideoPath extra and, parsed, as the data URI.
        intent.setDataAndType(Uri.parse(videoList.get(pos)
                .getOriginalPath()), "video/mp4");
        startActivity(intent);

    }

    /**
     * Reads _ID as a long and returns its decimal string, ready to append to the content URI.
     */
    private String getVideoId(Cursor cursor) {
        return String.valueOf(cursor.getLong(cursor
                .getColumnIndexOrThrow(MediaStore.Video.Media._ID)));

    }

    /**
     * Returns the DATA column of the single row behind contentUri, and the finally block closes
     * the cursor even when a step throws. The Images DATA constant names the same column as the
     * Video one. If query returns null, the getColumnIndexOrThrow call throws
     * NullPointerException. If there is no row, getString throws after moveToFirst returns false.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {

        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null,
                    null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


    }
    /**
     * Finishing returns to whatever activity lies below this one on the back stack.
     */
    class FinishClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
        }
    }


}
