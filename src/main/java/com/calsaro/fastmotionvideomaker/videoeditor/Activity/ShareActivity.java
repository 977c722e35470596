/*
 * Plays one finished video in a looping VideoView and offers buttons that send it with
 * ACTION_SEND, either to a fixed package or through a chooser. onCreate loads an interstitial and
 * a banner, binds the views and may schedule a rate prompt. It then reads the path and position
 * from the intent extras and starts playback. videoPath, set in onCreate, is the state every share
 * listener reads. The home button and back both return to MainActivity3 with CLEAR_TOP and
 * SINGLE_TOP, and the home button also tries to show the preloaded interstitial.
 */
package com.calsaro.fastmotionvideomaker.videoeditor.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.calsaro.fastmotionvideomaker.videoeditor.Globalclass.Globals;
import com.calsaro.fastmotionvideomaker.videoeditor.R;

public class ShareActivity extends Activity {

    private final String TAG = ShareActivity.class.getSimpleName();
    private ImageView ic_back;
    private LinearLayout iv_whatsandroid, iv_facebook, iv_Insta, iv_Share_More;
    private ImageView txtHome;
    private String videoPath;
    private VideoView vvScreen;
    private Bundle extras;
    /**
     * The caller's list position as a decimal string; here it is only logged.
     */
    String MainList_Position;
   /**
    * The isfrommain extra, which MyCreation.callVideo sets to "1"; here it is only logged.
    */
   String Get_Screen;
   private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The interstitial starts loading first, so it has the whole time spent on this screen to
        // finish before the home button asks for it.
        LOADINT();
        loadFbBanner(this, findViewById(R.id.banner_container));
        // bind must run before the listener setup at the end of onCreate, which dereferences the
        // bound views.
        bind();
        // The prompt is skipped if either the Globals.isRate field or the saved isRate preference
        // is set. "Later" sets only the field, not the preference.
        if (!Globals.isRate && !Globals.getPrefBoolean(ShareActivity.this, "isRate")) {
            final Handler handler = new Handler();
            // The Handler is created on the main thread, so DelayedTask runs there after 1500 ms
            // and checks isFinishing before building the dialog.
            handler.postDelayed(new DelayedTask(this), 1500);

        }
        // An empty VmPolicy replaces any active VM policy, which turns off detections such as file
        // URI exposure. The share listeners put file-path URIs in EXTRA_STREAM.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .build());

        vvScreen = findViewById(R.id.videoView);
        // getExtras returns null when no extras were sent, and the next line would then throw.
        extras = getIntent().getExtras();
        videoPath = extras.getString("VideoPath"); // My Videos path
        Log.e("videoPath", videoPath);

        MainList_Position = extras.getString("position");
       Get_Screen = extras.getString("isfrommain");

        Log.e("", "POS" + MainList_Position);
        Log.e("", "Get_Screen" + Get_Screen);

        vvScreen.setVideoPath(videoPath);
        // The video view keeps the 100 ms seek until the player is prepared, so playback starts
        // from that point.
        vvScreen.seekTo(100);
        // Restarting on completion makes the video loop for as long as the screen is shown.
        vvScreen.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer arg0) {
                vvScreen.start();
            }
        });
        // The listener returns true, which marks the error handled, so the video view neither
        // shows its own error dialog nor calls the completion listener.
        vvScreen.setOnErrorListener(new VideoErrorListener());
        vvScreen.start();

        txtHome.setOnClickListener(new HomeClickListener(this));

        iv_whatsandroid.setOnClickListener(new WhatsAppShareListener(this));
        iv_facebook.setOnClickListener(new FacebookShareListener(this));
        iv_Insta.setOnClickListener(new InstagramShareListener(this));
        iv_Share_More.setOnClickListener(new ShareMoreListener(this));
    }
    /**
     * Builds a 90dp banner with the fb_banner3 placement ID and appends it to lladd. The
     * banner_container view must be a LinearLayout for the implicit cast of findViewById to
     * succeed.
     */
    public void loadFbBanner(Activity scontext, LinearLayout lladd) {
        AdView fbadview = new AdView(scontext,
                scontext.getString(R.string.fb_banner3), AdSize.BANNER_HEIGHT_90);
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
     * Creates the interstitial with the fbintertital2 placement ID and starts loading it; the
     * listener only logs. showAdWithDelay later checks the loaded state itself rather than relying
     * on onAdLoaded.
     */
    public void LOADINT() {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fbintertital2));

        // Create listeners for the Interstitial Ad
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
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };

        // Load a new interstitial ad
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }
    /**
     * No delay is applied. The ad is shown at once if it has loaded and is not invalidated;
     * otherwise the method returns without retrying.
     */
    private void showAdWithDelay()  {
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            return;
        }
        // Do not show the ad if it is already expired or invalidated
        if (interstitialAd.isAdInvalidated()) {
            return;
        }
        // Show the ad
        interstitialAd.show();
    }
    /**
     * Finds the share and home views, and wires the back icon to finish without going through
     * onBackPressed.
     */
    private void bind() {
        ic_back = findViewById(R.id.ic_back);
        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        iv_whatsandroid = findViewById(R.id.iv_whatsandroid);
        iv_facebook = findViewById(R.id.iv_facebook);
        iv_Insta = findViewById(R.id.iv_Insta);
        iv_Share_More = findViewById(R.id.iv_Share_More);
        txtHome = findViewById(R.id.txtHome);
    }

    /**
     * Replaces the player's error handling with a short toast; playback is not retried.
     */
    class VideoErrorListener implements MediaPlayer.OnErrorListener {


        @Override
        public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
            Toast t = Toast.makeText(getApplicationContext(),
                    "Video Player Not Supproting", Toast.LENGTH_SHORT);
            t.show();
            return true;
        }
    }

    /**
     * Sends to a chooser with no package restriction. Any exception is swallowed, so a failed
     * share shows no message.
     */
    class ShareMoreListener implements  View.OnClickListener {

        final ShareActivity activity;
         ShareMoreListener(ShareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

            try {
                Uri uri = Uri.parse(videoPath);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("video/*");

                // The text names the app and its store listing, built from this package's name.
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        getResources().getString(R.string.app_name)
                                + " Created By : "
                                + "https://play.google.com/store/apps/details?id="
                                + getApplicationContext().getPackageName()
                                + "&hl=en");
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(sendIntent, "Share Fast Motion Video"));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds the same intent as ShareMoreListener but limited by setPackage, so the chooser lists
     * only that package's targets. The toast appears only if startActivity throws.
     */
    class InstagramShareListener implements  View.OnClickListener {

        final ShareActivity activity;
         InstagramShareListener(ShareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

            try {
                Uri uri = Uri.parse(videoPath);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setPackage("com.instagram.android");
                sendIntent.setType("video/*");

                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        getResources().getString(R.string.app_name)
                                + " Created By : "
                                + "https://play.google.com/store/apps/details?id="
                                + getApplicationContext().getPackageName()
                                + "&hl=en");
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(sendIntent, "Share Fast Motion Video"));
            } catch (Exception e) {
                Toast.makeText(activity, "Instagram doesn't installed",
                        Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Builds the same intent limited to the package set below, and the toast is shown only when
     * startActivity throws.
     */
    class FacebookShareListener implements  View.OnClickListener {

        final ShareActivity activity;
         FacebookShareListener(ShareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

            try {
                Uri uri = Uri.parse(videoPath);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setPackage("com.facebook.katana");
                sendIntent.setType("video/*");

                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        getResources().getString(R.string.app_name)
                                + " Created By : "
                                + "https://play.google.com/store/apps/details?id="
                                + getApplicationContext().getPackageName()
                                + "&hl=en");
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(sendIntent, "Share Fast Motion Video"));
            } catch (Exception e) {
                Toast.makeText(activity, "Facebook doesn't installed",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds the same intent limited to the package set below; EXTRA_TEXT is added before the
     * type, and the order has no effect on the intent.
     */
    class WhatsAppShareListener implements  View.OnClickListener {
        final ShareActivity activity;
         WhatsAppShareListener(ShareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            try {
                Uri uri = Uri.parse(videoPath);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setPackage("com.whatsapp");
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        getResources().getString(R.string.app_name)
                                + " Created By : "
                                + "https://play.google.com/store/apps/details?id="
                                + getApplicationContext().getPackageName()
                                + "&hl=en");

               sendIntent.setType("video/*");
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
               startActivity(Intent.createChooser(sendIntent, "Share Fast Motion Video"));
            } catch (Exception e) {
                Toast.makeText(activity, "WhatsApp doesn't installed",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity3 in this task and removes the
     * activities above it, this one included. The interstitial is shown after the navigation is
     * requested.
     */
    class HomeClickListener implements  View.OnClickListener {
        final ShareActivity activity;
         HomeClickListener(ShareActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View v) {
            Intent mainActivity = new Intent(ShareActivity.this,
                    MainActivity3.class);
            mainActivity
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(mainActivity);
            showAdWithDelay();
        }
    }

    class DelayedTask implements Runnable {

        final ShareActivity activity;
         DelayedTask(ShareActivity activity) {
            this.activity = activity;
        }
        @Override
        public void run() {
            if (activity.isFinishing()) {
                return;
            }
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.app_name)
                    .setMessage("Do you like this app? Please rate it.")
                    .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // "Rate" saves the preference, so the prompt in onCreate is skipped
                            // from then on. If no app can open the store page, the exception is
                            // ignored.
                            Globals.setPrefBoolean(activity, "isRate", true);
                            Globals.isRate = true;
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "https://play.google.com/store/apps/details?id="
                                                + getApplicationContext().getPackageName())));
                            } catch (Exception e) {
                            }
                        }
                    })
                    .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the field is set, so the saved preference stays unset.
                            Globals.isRate = true;
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onResume() {
        // Resumes playback, for example after returning from a share target; onPause pauses it.
        vvScreen.start();
        super.onResume();
    }

    @Override
    protected void onPause() {
        vvScreen.pause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {

                // Unlike the home button, back also finishes this activity explicitly and shows no
                // interstitial.
                Intent mainActivity = new Intent(ShareActivity.this, MainActivity3.class);
                mainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mainActivity);
                finish();
            }
    }
