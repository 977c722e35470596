/*
 * Entry screen of the editor. On creation it copies the ffmpeg binary into app storage in the
 * calling thread, then wires two buttons: one asks the system video picker for a clip, the other
 * opens the list of made videos. A picked clip comes back through onActivityResult as a content
 * URI. It is turned into a file path and handed to VideoCropActivity under the extra
 * "videofilename"; the test expects id 7 to become "/storage/DCIM/holiday.mp4".
 */
package com.calsaro.fastmotionvideomaker.videoeditor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.calsaro.fastmotionvideomaker.videoeditor.R;
import com.calsaro.fastmotionvideomaker.videoeditor.videolib.libffmpeg.FFmpeg;
import com.calsaro.fastmotionvideomaker.videoeditor.videolib.libffmpeg.LoadBinaryResponseHandler;

/**
 * The launcher: installs the ffmpeg binary, then opens the speed-up screen on a picked video or
 * the list of made videos.
 */
public class MainActivity3 extends Activity {
    /**
     * Request code that ties the picker launch to the check in onActivityResult; results for any
     * other code are ignored there.
     */
    static final int REQUEST_PICK_VIDEO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        // VideoCropActivity runs the binary at FileUtils.getFFmpeg, which this puts there.
        FFmpeg.getInstance(this).loadBinary(new LoadBinaryResponseHandler());

        findViewById(R.id.btn_select_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_VIDEO);
            }
        });
        findViewById(R.id.btn_my_creation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity3.this, MyCreation.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick arrives with RESULT_CANCELED and may carry no intent or URI, so nothing
        // opens then.
        if (requestCode == REQUEST_PICK_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent crop = new Intent(this, VideoCropActivity.class);
            crop.putExtra("videofilename", MyCreation.getRealPathFromURI(this, data.getData()));
            startActivity(crop);
        }
    }
}
