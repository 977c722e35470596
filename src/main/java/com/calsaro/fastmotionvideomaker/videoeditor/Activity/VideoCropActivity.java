/*
 * Lets the user choose a slice of one video on a two-thumb slider, preview it, pick a speed, and
 * have an ffmpeg process write a faster copy of that slice with the audio dropped, then opens
 * ShareActivity on the result. onCreate reads the path, loads ads, wires the views in FindByID and
 * then prepares the VideoView, whose PreparedListener sets up the slider. Thumb moves are written
 * into videoPlayerState, which onPause, onResume, the retained-instance hook and the background
 * task all share. Playback runs from the left thumb while StateObserver polls every 50 ms to stop
 * it at the right thumb. The create button starts videotrimasync, which reads ffmpeg's stderr to
 * update a progress dialog and, on exit code 0, registers the file with the media scanner.
 */
package com.calsaro.fastmotionvideomaker.videoeditor.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.calsaro.fastmotionvideomaker.videoeditor.R;
import com.calsaro.fastmotionvideomaker.videoeditor.model.VideoPlayerState;
import com.calsaro.fastmotionvideomaker.videoeditor.utill.FileUtilsold;
import com.calsaro.fastmotionvideomaker.videoeditor.videolib.libffmpeg.FileUtils;
import com.calsaro.fastmotionvideomaker.videoeditor.videolib.libffmpeg.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoCropActivity extends Activity {

    /**
     * Three interstitials, each loaded in onCreate from its own string resource and shown from a
     * different place: the speed spinner, the create button and every second press that starts
     * playback.
     */
    private InterstitialAd interstitialAd;
    private InterstitialAd interstitialAd1;
    private InterstitialAd interstitialAd2;
    /**
     * Set true in onPreExecute and false in onPostExecute, so it is true only while a conversion
     * is running.
     */
    private boolean isRunning = false;
    public static Boolean enableAudio=false;
    boolean isenableaudio = true;
    /**
     * Parsed into item at the start of each conversion; the ffmpeg speed factor comes from
     * getValueFromSpinner, not from this string.
     */
    String item1 = "0.5";
    float item;
    String outPutPath;
    ProgressDialog mProgressDialog;
    /**
     * Percentage returned by durationToProgress for ffmpeg lines that carry no time stamp.
     */
    int last = 0;
    /**
     * Attached to btn_createvideo in FindByID.
     */
    View.OnClickListener onclickCreate = new CreateClickListener();
    String outputfile;
    /**
     * Written only on the main thread by updateProgressMessage and holds the percentage last shown
     * in the dialog.
     */
    double percen = 0;
    Spinner spinner;

    /**
     * Length of the selected slice in whole seconds, set just before ffmpeg starts and used as the
     * divisor in both progress calculations. A slice under one second makes it 0, and the float
     * divisions then give Infinity or NaN instead of throwing.
     */
    private float totalSecond;
    private TextView tv_filename;
    private TextView textViewLeft;
    private TextView textViewRight;
    View videoControlBtn;
    /**
     * Shared state: SeekListener writes start and stop in milliseconds, onPause writes the
     * position that onResume seeks to, and doInBackground reads start and duration. FindByID swaps
     * in the retained instance after a configuration change.
     */
    private VideoPlayerState videoPlayerState = new VideoPlayerState();
    private StateObserver videoStateObserver = new StateObserver();
    String path;
    VideoSliceSeekBarH videoSliceSeekBar;
    VideoView videoView;
    /**
     * startTime and endTime hold "mm:ss" labels from getTimeForTrackFormat; the ffmpeg command
     * takes its times from videoPlayerState instead.
     */
    String endTime;
    String startTime = "00";
    /**
     * Matches the progress token ffmpeg prints, for example "time=00:01:30.50": two-digit hours,
     * minutes and seconds plus two more digits.
     */
    String timeRe = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";
    /**
     * Counts presses that start playback; reset to 0 each time it reaches 2.
     */
    private int counter = 0;

    // Reads the "time=hh:mm:ss.xx" entries of an ffmpeg output line and turns them into a percentage
    private int durationToProgress(String inputLine) {
        // Only the last "time=" match on the line counts, and percent is also cached in last, so a
        // line without "time=" (or an empty one) repeats the previous value. Example:
        // "time=00:01:30.50" gives 90.5 s, and with totalSecond 181 that is 50%.
        Matcher matches = Pattern.compile(timeRe).matcher(inputLine);
        if (!TextUtils.isEmpty(inputLine) && inputLine.contains("time=")) {
            int percent = 0;
            while (matches.find()) {
                String substring = matches.group();
                // Keeps the text after the last '=', e.g. "00:01:30.50", which split on ':' gives
                // hours, minutes and seconds with the fraction kept in the seconds part.
                String time = substring.substring(substring.lastIndexOf('=') + 1);
                String[] parts = time.split(":");
                float sec = (Float.valueOf(parts[0]) * 3600 + Float.valueOf(parts[1]) * 60 + Float.valueOf(parts[2]));
                percent = (int) (sec * 100 / totalSecond);
                // Posts one dialog update for each match found on the line.
                updateProgressMessage(sec);
            }
            this.last = percent;
            return percent;
        }
        return this.last;
    }

    private void updateProgressMessage(final float time) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override 
            public void run() {
                // This runs on the main looper because durationToProgress is called from the
                // ffmpeg reading thread, and the dialog may only be touched from the UI thread.
                percen = ((double) time * 100) / totalSecond;
                // Two points are added to the computed share and the total is capped at 100: 50%
                // is shown as 52%, and 99% as 100%.
                if (percen + 2 > 100) {
                    percen = 100;
                } else {
                    percen += 2;
                }
                mProgressDialog.setMessage("Please wait..." + String.format("%.0f", percen) + "%");
            }
        });
    }
    /**
     * Called from onPreExecute on the UI thread; the dialog cannot be cancelled by the user, so it
     * stays up until onPostExecute calls cancelProgressDialog.
     */
    private void showProgressDialog() {
        Log.e("progress", "yes");
        this.mProgressDialog = new ProgressDialog(this);
        this.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.mProgressDialog.setMessage("Making Video Fast...");
        mProgressDialog.setCancelable(false);
        this.mProgressDialog.show();
    }

    private void cancelProgressDialog() {
        // The null check lets this run even when no dialog was shown, and clearing the field makes
        // a second call do nothing.
        if (this.mProgressDialog != null) {
            this.mProgressDialog.cancel();
            this.mProgressDialog = null;
        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        // Moves back to the position that onPause stored, before the superclass resumes.
        this.videoView.seekTo(this.videoPlayerState.getCurrentTime());
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Log.e("i", "error");
        // FindByID and initVideoView both use this path; FindByID calls substring on it, so a
        // missing extra ends in a NullPointerException.
        this.path = getIntent().getStringExtra("videofilename");

        setContentView(R.layout.activity_videocrop);

        // The interstitials start loading here so they may be ready when the spinner, create
        // button or play button asks for them; each show method does nothing while its ad is not
        // loaded.
        LOADINT();
        LOADINT2();
        LOADINT1();


        // The banner is appended to banner_container and keeps its fixed 50-dp height.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        loadFbBanner(this, adContainer);
        ImageView img_back = findViewById(R.id.back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        FrameLayout relativeLayout = findViewById(R.id.rl_container);
        // Setting the container's own layout params back on it requests a new layout pass and
        // changes no size.
        LinearLayout.LayoutParams rlLayoutParam = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
        relativeLayout.setLayoutParams(rlLayoutParam);


        // FindByID must come first: it reads path and assigns the slider, labels and play button
        // that initVideoView's PreparedListener and later callbacks use.
        FindByID();

        initVideoView();

    }

    /**
     * Builds a 50-dp banner from the fb_banner4 id, starts loading it and adds it to the given
     * container; every callback of its listener is empty.
     */
    public void loadFbBanner(Activity activity, LinearLayout container) {
        AdView adView = new AdView(activity, activity.getString(R.string.fb_banner4),
                AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        adView.buildLoadAdConfig().withAdListener(adListener);
        container.addView(adView);
    }



    /**
     * Creates interstitialAd from fbintertital3 and starts loading it with a listener that only
     * logs. LOADINT1 and LOADINT2 do the same for interstitialAd1 and interstitialAd2 with their
     * own string resources.
     */
    public void LOADINT() {
        this.interstitialAd = new InterstitialAd(this, this.getResources().getString(R.string.fbintertital3));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {

                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {

                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };
        // The local variable shadows the field of the same name for the rest of this method.
        InterstitialAd interstitialAd = this.interstitialAd;
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
        interstitialAd.loadAd(loadAdConfig);
    }


    /**
     * An instance field, initialised when the activity is constructed, so it is set before any ad
     * callback can log with it.
     */
    private  final String TAG =
            VideoCropActivity.class.getSimpleName();

    /**
     * Shows interstitialAd at once if it has finished loading and is not invalidated; otherwise
     * returns without doing anything. Called on each spinner selection.
     */
    private void showAdWithDelay() {

        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            if (interstitialAd.isAdInvalidated()) {
                return;
            }

            interstitialAd.show();
        }

    }


    /**
     * Same steps as LOADINT, for interstitialAd1 and the fbintertital4 resource.
     */
    public void LOADINT1() {
        this.interstitialAd1 = new InterstitialAd(this, this.getResources().getString(R.string.fbintertital4));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {

                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {

                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };
        InterstitialAd interstitialAd = this.interstitialAd1;
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
        interstitialAd.loadAd(loadAdConfig);
    }


    /**
     * Same checks as showAdWithDelay for interstitialAd1; called after each create click.
     */
    private void showAdWithDelay1() {

        if (interstitialAd1 != null && interstitialAd1.isAdLoaded()) {
            if (interstitialAd1.isAdInvalidated()) {
                return;
            }

            interstitialAd1.show();
        }
    }
    /**
     * Same steps as LOADINT, for interstitialAd2 and the fbintertital5 resource.
     */
    public void LOADINT2() {
        this.interstitialAd2 = new InterstitialAd(this, this.getResources().getString(R.string.fbintertital5));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {

                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {

                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };
        InterstitialAd interstitialAd = this.interstitialAd2;
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
        interstitialAd.loadAd(loadAdConfig);
    }



    /**
     * Same checks as showAdWithDelay for interstitialAd2; called on every second press that starts
     * playback.
     */
    private void showAdWithDelay2() {

        if (interstitialAd2 != null && interstitialAd2.isAdLoaded()) {
            if (interstitialAd2.isAdInvalidated()) {
                return;
            }
            // Show the ad

            interstitialAd2.show();
        }
    }

    /**
     * Runs once the VideoView has prepared the file, the first point at which the real duration is
     * known, so the slider is set up here: its range runs from 0 to the duration in milliseconds,
     * both thumbs start at the ends and the thumbs may meet.
     */
    class PreparedListener implements MediaPlayer.OnPreparedListener {
        PreparedListener() {
        }

        @Override // android.media.MediaPlayer.OnPreparedListener
        public void onPrepared(MediaPlayer mp) {
            VideoCropActivity.this.videoSliceSeekBar.setSeekBarChangeListener(new SeekListener());
            // For a 65000 ms clip this gives "01:05".
            VideoCropActivity.this.endTime = VideoCropActivity.getTimeForTrackFormat(mp.getDuration(), true);
            VideoCropActivity.this.videoSliceSeekBar.setMaxValue(mp.getDuration());

            VideoCropActivity.this.videoSliceSeekBar.setLeftProgress(0);
            VideoCropActivity.this.videoSliceSeekBar.setRightProgress(mp.getDuration());
            VideoCropActivity.this.videoSliceSeekBar.setProgressMinDiff(0);
            // Moves playback to 100 ms so a frame from the start of the clip is displayed before
            // anything plays.
            VideoCropActivity.this.videoView.seekTo(100);
        }

        /**
         * Each thumb move refreshes both time labels and stores the thumb positions, in
         * milliseconds, as the start and stop in videoPlayerState, which the conversion later
         * divides by 1000.
         */
        class SeekListener implements VideoSliceSeekBarH.SeekBarChangeListener {
            SeekListener() {
            }

            @Override
            public void SeekBarValueChanged(int leftThumb, int rightThumb) {
                // The preview follows only when getSelectedThumb returns 1; any other value leaves
                // the video where it is.
                if (VideoCropActivity.this.videoSliceSeekBar.getSelectedThumb() == 1) {
                    VideoCropActivity.this.videoView.seekTo(VideoCropActivity.this.videoSliceSeekBar.getLeftProgress());
                }

                VideoCropActivity.this.textViewLeft.setText(VideoCropActivity.getTimeForTrackFormat(leftThumb, true));
                VideoCropActivity.this.textViewRight.setText(VideoCropActivity.getTimeForTrackFormat(rightThumb, true));
                VideoCropActivity.this.startTime = VideoCropActivity.getTimeForTrackFormat(leftThumb, true);
                VideoCropActivity.this.videoPlayerState.setStart(leftThumb);
                VideoCropActivity.this.endTime = VideoCropActivity.getTimeForTrackFormat(rightThumb, true);
                VideoCropActivity.this.videoPlayerState.setStop(rightThumb);
            }
        }
    }

    /**
     * Chooses the icon from the state before the toggle: stopped means it will now play, so pause
     * is shown. The toggle itself happens in performVideoViewClick. With counter starting at 0,
     * the first starting press shows no ad and the second shows interstitialAd2 and resets counter
     * to 0.
     */
    class PlayButtonClickListener implements View.OnClickListener {
        PlayButtonClickListener() {
        }

        @Override 
        public void onClick(View v) {
            if (VideoCropActivity.this.videoView == null || !VideoCropActivity.this.videoView.isPlaying()) {
                counter++;
                if (counter == 2) {

                    showAdWithDelay2();
                    counter = 0;
                }

                VideoCropActivity.this.videoControlBtn.setBackgroundResource(R.drawable.pause);
            } else {
                VideoCropActivity.this.videoControlBtn.setBackgroundResource(R.drawable.ic_sb_play_circle);
            }
            VideoCropActivity.this.performVideoViewClick();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return this.videoPlayerState;
    }

    @Override 
    protected void onPause() {
        super.onPause();
        // Stores the playback position for onResume and, through onRetainNonConfigurationInstance,
        // for a recreated activity.
        this.videoPlayerState.setCurrentTime(this.videoView.getCurrentPosition());
    }

     /**
      * Wires the views, the spinner and both buttons and chooses the player state; it relies on
      * path already being set.
      */
     private void FindByID() {
        this.textViewLeft = findViewById(R.id.left_pointer);
        this.textViewRight = findViewById(R.id.right_pointer);
         videoSliceSeekBar = findViewById(R.id.seek_bar);
        this.tv_filename = findViewById(R.id.tv_filename);
        this.spinner = findViewById(R.id.video_speed_spinner);
        setSpinnerAdapter();
        // Shows the name after the last '/': "/sdcard/DCIM/a.mp4" becomes "/a.mp4" and then
        // "a.mp4". A path without '/' makes substring(-1) throw StringIndexOutOfBoundsException.
        this.tv_filename.setText(this.path.substring(this.path.lastIndexOf("/")).replaceAll("/", ""));
        this.videoControlBtn = findViewById(R.id.buttonply);
        this.videoControlBtn.setOnClickListener(new PlayButtonClickListener());
        Object previousState = getLastNonConfigurationInstance();
        // A previous state exists only when the activity is recreated after a configuration
        // change; otherwise the new state gets the file name.
        if (previousState != null) {
            this.videoPlayerState = (VideoPlayerState) previousState;
        } else {
            this.videoPlayerState.setFilename(this.path);
        }
        findViewById(R.id.btn_createvideo).setOnClickListener(this.onclickCreate);
    }

     /**
      * Pauses the preview so it does not run during the conversion, starts a new videotrimasync,
      * and then asks for interstitialAd1.
      */
     class CreateClickListener implements View.OnClickListener {
        CreateClickListener() {
        }

        @Override 
        public void onClick(View v) {
            if (VideoCropActivity.this.videoView != null && VideoCropActivity.this.videoView.isPlaying()) {
                VideoCropActivity.this.videoView.pause();
            }
            new videotrimasync().execute();
            VideoCropActivity.this.showAdWithDelay1();
        }
    }

      /**
       * A Handler created during field initialisation on the UI thread, so its messages run there.
       * It polls playback every 50 ms, moving the slider's play marker, and stops once playback
       * ends or reaches the right thumb. alreadyStarted keeps more than one poll from being queued
       * at a time.
       */
      private class StateObserver extends Handler {
        private boolean alreadyStarted;
        private Runnable observerWork;

        private class ProgressRunnable implements Runnable {
            ProgressRunnable() {
            }

             public void run() {
                StateObserver.this.startVideoProgressObserving();
            }
        }

        private StateObserver() {
            this.observerWork = new ProgressRunnable();
            this.alreadyStarted = false;
        }

        private void startVideoProgressObserving() {
            if (!this.alreadyStarted) {
                this.alreadyStarted = true;
                // The message code is ignored; handleMessage treats every message the same way.
                sendEmptyMessage(0);
            }
        }

        @Override 
        public void handleMessage(Message msg) {
            // Cleared first so that the delayed ProgressRunnable can queue the next poll through
            // startVideoProgressObserving.
            this.alreadyStarted = false;
            VideoCropActivity.this.videoSliceSeekBar.videoPlayingProgress(VideoCropActivity.this.videoView.getCurrentPosition());
            // Example: with the right thumb at 20000 ms, a position of 20040 ms pauses the video,
            // restores the play icon and seeks back to 100 ms.
            if (!VideoCropActivity.this.videoView.isPlaying() || VideoCropActivity.this.videoView.getCurrentPosition() >= VideoCropActivity.this.videoSliceSeekBar.getRightProgress()) {
                if (VideoCropActivity.this.videoView.isPlaying()) {
                    VideoCropActivity.this.videoView.pause();
                    VideoCropActivity.this.videoControlBtn.setBackgroundResource(R.drawable.ic_sb_play_circle);
                    VideoCropActivity.this.videoView.seekTo(100);
                }
                // This also runs when playback stopped some other way, such as a pause, so the
                // marker is always cleared and the slice unblocked when polling ends.
                VideoCropActivity.this.videoSliceSeekBar.setSliceBlocked(false);
                VideoCropActivity.this.videoSliceSeekBar.removeVideoStatusThumb();
                return;
            }
            postDelayed(this.observerWork, 50);
        }
    }

      /**
       * setVideoPath starts preparing the file in the background, so getDuration here still
       * returns -1, which formats as "00:00"; PreparedListener replaces endTime once the real
       * duration is known.
       */
      private void initVideoView() {
        this.videoView = findViewById(R.id.videoview);
        this.videoView.setVideoPath(this.path);
        this.endTime = getTimeForTrackFormat(this.videoView.getDuration(), true);
        this.videoView.setOnPreparedListener(new PreparedListener());
    }

     /**
      * Loads the speed labels from R.array.without_array. A selection only tries the interstitial;
      * the chosen label is read later from the spinner by getValueFromSpinner. Spinner also
      * reports the initial selection once it is laid out.
      */
     private void setSpinnerAdapter() {
        this.spinner.invalidate();
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.without_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spinner.setAdapter(adapter);
        this.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                String item = (String) adapterView.getItemAtPosition(i);
                showAdWithDelay();
            }

            @Override 
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

     /**
      * Toggles playback. A start always begins at the left thumb, so play after pause restarts
      * from the left edge, and polling is then started so playback stops at the right thumb.
      */
     private void performVideoViewClick() {
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
            this.videoSliceSeekBar.setSliceBlocked(false);
            this.videoSliceSeekBar.removeVideoStatusThumb();
            return;
        }
        this.videoView.seekTo(this.videoSliceSeekBar.getLeftProgress());
        this.videoView.start();
        this.videoSliceSeekBar.videoPlayingProgress(this.videoSliceSeekBar.getLeftProgress());
        this.videoStateObserver.startVideoProgressObserving();
    }

     /**
      * Splits milliseconds into minutes and seconds, with seconds always two digits. 65000 gives
      * "01:05" when display is true and "1:05" when false. Padding is chosen before minutes wrap
      * modulo 60: 3723000 ms (62 min 3 s) gives "2:03".
      */
     public static String getTimeForTrackFormat(int timeInMills, boolean display) {
        String padding;
        int minute = timeInMills / 60000;
        int second = (timeInMills - minute * 60 * 1000) / 1000;
        if (!display || minute >= 10) {
            padding = "";
        } else {
            padding = "0";
        }
        String time = padding + minute % 60 + ":";
        if (second < 10) {
            time = time + "0" + second;
        } else {
            time = time + second;
        }
        Log.e("", "Display Result" + time);

        return time;
    }

    /**
     * Looks up MediaStore video rows whose _data path contains where, newest _id first, through
     * managedQuery, whose cursor the activity manages.
     */
    public void SearchVideo(Context context, String where, int id, int orientation) {
        Cursor managedCursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id"}, "_data  like ?", new String[]{"%" + where + "%"}, " _id DESC");
        int count = managedCursor.getCount();
        Log.e("", "count" + count);
        if (count > 0) {

            managedCursor.moveToFirst();
            Long.valueOf(managedCursor.getLong(managedCursor.getColumnIndexOrThrow("_id")));
            managedCursor.moveToNext();
        }
    }

    /**
     * Maps the selected label to a speed factor by exact, case-insensitive match; any label not
     * listed gives 2.0. For example "1.5x" gives 1.5, and "10x" returns 10.0 at once.
     */
    public Float getValueFromSpinner() {
        float listItem = 2.0f;
        String speedLabel = this.spinner.getSelectedItem().toString();
        if (speedLabel.equalsIgnoreCase("1.1x")) {
            listItem = 1.1f;
        }
        if (speedLabel.equalsIgnoreCase("1.2x")) {
            listItem = 1.2f;
        }
        if (speedLabel.equalsIgnoreCase("1.3x")) {
            listItem = 1.3f;
        }
        if (speedLabel.equalsIgnoreCase("1.4x")) {
            listItem = 1.4f;
        }
        if (speedLabel.equalsIgnoreCase("1.5x")) {
            listItem = 1.5f;
        }
        if (speedLabel.equalsIgnoreCase("1.6x")) {
            listItem = 1.6f;
        }
        if (speedLabel.equalsIgnoreCase("1.7x")) {
            listItem = 1.7f;
        }
        if (speedLabel.equalsIgnoreCase("1.8x")) {
            listItem = 1.8f;
        }
        if (speedLabel.equalsIgnoreCase("1.9x")) {
            listItem = 1.9f;
        }
        if (speedLabel.equalsIgnoreCase("2x")) {
            listItem = 2.0f;
        }
        if (speedLabel.equalsIgnoreCase("3x")) {
            listItem = 3.0f;
        }
        if (speedLabel.equalsIgnoreCase("4x")) {
            listItem = 4.0f;
        }
        if (speedLabel.equalsIgnoreCase("5x")) {
            listItem = 5.0f;
        }
        if (speedLabel.equalsIgnoreCase("6x")) {
            listItem = 6.0f;
        }
        if (speedLabel.equalsIgnoreCase("7x")) {
            listItem = 7.0f;
        }
        if (speedLabel.equalsIgnoreCase("8x")) {
            listItem = 8.0f;
        }
        if (speedLabel.equalsIgnoreCase("9x")) {
            listItem = 9.0f;
        }
        if (speedLabel.equalsIgnoreCase("10x")) {
            return 10.0f;
        }
        return listItem;
    }


    /**
     * Runs one conversion: onPreExecute on the UI thread shows the dialog, doInBackground runs
     * ffmpeg on a worker thread, and onPostExecute back on the UI thread reports failure or moves
     * to ShareActivity.
     */
    public class videotrimasync extends AsyncTask<Object, Object, Boolean> {
        String inputFileName;
        private String outputformat;

        @Override
        protected void onPreExecute() {
            VideoCropActivity.this.showProgressDialog();
            VideoCropActivity.this.isRunning = true;
            super.onPreExecute();
        }

        protected synchronized Boolean doInBackground(Object... params) {
            int start;
            int duration;
            String targetFileName;

            Process process = null;

            // Integer division drops the milliseconds: a left thumb at 12500 ms makes ffmpeg start
            // at 12 s.
            start = VideoCropActivity.this.videoPlayerState.getStart() / 1000;
            duration = VideoCropActivity.this.videoPlayerState.getDuration() / 1000;
            String startString = String.valueOf(start);
            String durationString = String.valueOf(duration);

            this.inputFileName = VideoCropActivity.this.path;
            // The tests look for the extension anywhere in the path and the first match wins.
            // replace changes only the lowercase spelling, so "/x/clip.3gp" is passed on as
            // "/x/clip.mp4" while "/x/clip.MOV" keeps its extension.
            if (this.inputFileName.contains(".3gp") || this.inputFileName.contains(".3GP")) {
                targetFileName = FileUtilsold.getTargetFileName(this.inputFileName.replace(".3gp", ".mp4"));
                Log.e("1", targetFileName + "-");
            } else if (this.inputFileName.contains(".flv") || this.inputFileName.contains(".FLv")) {
                targetFileName = FileUtilsold.getTargetFileName(this.inputFileName.replace(".flv", ".mp4"));
                Log.e("2", targetFileName + "-");
            } else if (this.inputFileName.contains(".mov") || this.inputFileName.contains(".MOV")) {
                targetFileName = FileUtilsold.getTargetFileName(this.inputFileName.replace(".mov", ".mp4"));
                Log.e("3", targetFileName + "-");
            } else if (this.inputFileName.contains(".wmv") || this.inputFileName.contains(".WMV")) {
                targetFileName = FileUtilsold.getTargetFileName(this.inputFileName.replace(".wmv", ".mp4"));
            } else if (this.inputFileName.contains(".mkv") || this.inputFileName.contains(".MKV")) {
                targetFileName = FileUtilsold.getTargetFileName(this.inputFileName.replace(".mkv", ".mp4"));
            } else if (this.inputFileName.contains(".mp4") || this.inputFileName.contains(".MP4")) {
                targetFileName = FileUtilsold.getTargetFileName(this.inputFileName.replace(".mp4", ".MP4"));
            } else {
                targetFileName = FileUtilsold.getTargetFileName(this.inputFileName);
                Log.e("4", targetFileName + "-");
            }
            // outputfile is the path ffmpeg writes, and onPostExecute scans it and passes it to
            // ShareActivity.
            VideoCropActivity.this.outputfile = FileUtilsold.getTargetFileName(targetFileName);
            Log.e("async", "yes");
            VideoCropActivity.this.item = Float.parseFloat(VideoCropActivity.this.item1);
            Log.e("item", VideoCropActivity.this.item + "-");
            Log.e("inputFileName", this.inputFileName + "-");
            Log.e("outputfile", VideoCropActivity.this.outputfile + "-");

            // Dividing every frame timestamp by the factor speeds the video up: at 1.5 it reads
            // "setpts=1/1.5*PTS", and a 30 s slice plays in 20 s.
            String speedtoConfigure = "setpts=1/" + VideoCropActivity.this.getValueFromSpinner() + "*PTS";
            VideoCropActivity.this.totalSecond = Float.parseFloat(durationString);
            // -y overwrites an existing output, -ss and -t before -i seek to the start and limit
            // the length in seconds, -an drops the audio, and -preset ultrafast favours encoding
            // speed.
            String[] complexCommand = new String[]{FileUtils.getFFmpeg(VideoCropActivity.this), "-y", "-ss", startString, "-t", durationString, "-i", this.inputFileName, "-vf", speedtoConfigure, "-an", "-preset", "ultrafast", VideoCropActivity.this.outputfile};

            System.gc();
            try {
                process = Runtime.getRuntime().exec(complexCommand);
                // ffmpeg prints its progress lines to stderr, so that stream is what feeds
                // durationToProgress.
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                // readLine blocks until a line or end of stream arrives; null results are skipped
                // and the loop ends once the process has finished.
                while (!Util.isProcessCompleted(process)) {
                    String line = reader.readLine();
                    if (line != null) {
                        Log.e("process", line);
                        VideoCropActivity.this.durationToProgress(line);
                    }
                }

                return process.exitValue() == 0;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // This runs on both normal exit and IOException. Only an ffmpeg run that exits
                // with 0 reports success to onPostExecute.
                Util.destroyProcess(process);
            }
            return false;
        }

        /**
         * On failure the dialog closes, a toast is shown and the user stays on this screen; on
         * success the file is announced to the media store and ShareActivity opens.
         */
        protected void onPostExecute(Boolean b) {
            super.onPostExecute(b);

            VideoCropActivity.this.cancelProgressDialog();
            VideoCropActivity.this.isRunning = false;
            if (!b) {
                Toast.makeText(VideoCropActivity.this, "Video could not be created", Toast.LENGTH_LONG).show();
                return;
            }
            // Takes the extension after the last '.', lowercased for the MIME lookup: "MP4"
            // becomes "mp4", which maps to "video/mp4".
            outputformat = VideoCropActivity.this.outputfile.substring(VideoCropActivity.this.outputfile.lastIndexOf(".") + 1);

            File createdFile = new File(outputfile);


            MediaScannerConnection.scanFile(VideoCropActivity.this,
                    new String[]{createdFile.getAbsolutePath()},
                    new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension(outputformat.toLowerCase())}, null);
            // Besides scanFile, the scan-file broadcast is also sent for the new file.
            VideoCropActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(createdFile)));

            Log.e("going in view", "activity");
            // ShareActivity receives the absolute path as VideoPath, position 0 and isfrommain
            // "0".
            Intent goingToShare = new Intent(VideoCropActivity.this,ShareActivity.class);
            goingToShare.putExtra("VideoPath",createdFile.getAbsolutePath());
            goingToShare.putExtra("position",0);
            goingToShare.putExtra("isfrommain","0");
            // finish is called before startActivity, so this screen is closed and cannot be
            // returned to with Back.
            finish();

            goingToShare.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(goingToShare);
        }


    }

}
