/*
 * Runs one audio re-encode at a user-chosen bitrate with FFmpeg, shows its progress, then moves on
 * to the start screen, possibly showing an interstitial ad first. onCreate reads the input path,
 * name, duration and bitrate from the intent extras and starts the job at once through
 * bitrateaudio and processcommand. A global FFmpeg log callback parses each log line on the main
 * thread to update the seek bar, the percentage and the elapsed time. The execute callback either
 * scans the new file and navigates, or deletes the partial output and shows the failure layout.
 * ffmpeg_id and createfilepath are shared with the back-button cancel dialog.
 */
package com.dorletec.audiocompressor;

import static com.arthenica.mobileffmpeg.Config.RETURN_CODE_CANCEL;
import static com.arthenica.mobileffmpeg.Config.RETURN_CODE_SUCCESS;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ShowAudioProgressActivity extends AppCompatActivity  {

    LinearLayout progress_layout;
    CircularSeekBar seekbarMixing;

    String input_file_path, file_name, input_file_format;
    Bundle extras;
    int selected_bitrate;
    TextView ProgressCountTextView;
    TextView time_text;
    String createfilepath;
    /**
     * Stays 0 until processcommand stores the FFmpeg execution id. onBackPressed uses it to choose
     * between leaving at once and asking to cancel.
     */
    long ffmpeg_id = 0;
    /**
     * Read from an int extra and treated as milliseconds both by the progress math and by
     * Utils.formatMilliseconds.
     */
    float song_duration;
    String outputFileName;
    /**
     * runnable is posted here 500 ms after a successful run, and all it does is remove its own
     * pending callbacks from this handler.
     */
    public Handler handler = new Handler();
    public Runnable runnable = new ProgressRunnable();
    /**
     * Built only in the success branch of the execute callback, just before ShowInterstitial, so
     * PassIntent relies on that order.
     */
    Intent ActivityIntent;
    private InterstitialAd AdmobInterstitialAd;
    LinearLayout fail_layout;


    /**
     * Navigation happens exactly once either way: right away when no ad is loaded, or from
     * onAdDismissedFullScreenContent after the ad closes, or onAdFailedToShowFullScreenContent.
     */
    private void ShowInterstitial() {
        if (AdmobInterstitialAd != null) {
            AdmobInterstitialAd.show(ShowAudioProgressActivity.this);
        } else {
            PassIntent();
        }
    }

    private void PassIntent() {
        startActivity(ActivityIntent);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_progress);
        progress_layout=findViewById(R.id.progress_layout);
        seekbarMixing = findViewById(R.id.seekbarMixing);
        seekbarMixing.setIsTouchEnabled(false);
        ProgressCountTextView = findViewById(R.id.ProgressCountTextView);
        time_text = findViewById(R.id.time_text);
        fail_layout = findViewById(R.id.fail_layout);

        // When there are no extras, no job is started and the screen only shows its layout.
        extras = getIntent().getExtras();
        if (extras != null) {
            input_file_path = extras.getString("input_file_path");
            file_name = extras.getString("file_name");
            input_file_format=Utils.getFileExtension(input_file_path);
            song_duration = extras.getInt("song_duration");
            selected_bitrate=extras.getInt("selected_bitrate");
            // Called before the ad load below, so encoding and ad loading run at the same time. If
            // encoding finishes before an ad arrives, ShowInterstitial navigates without one.
            bitrateaudio();
        }

        AdRequest interstitialRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.InterstitialAd),interstitialRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        AdmobInterstitialAd = interstitialAd;
                        // The callback is attached before the ad can be shown, so closing it or
                        // failing to show it still reaches PassIntent.
                        AdmobInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                AdmobInterstitialAd = null;
                                PassIntent();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                AdmobInterstitialAd = null;
                                PassIntent();
                            }

                        });
                    }
                });
    }


    @Override
    public void onBackPressed() {
        if (ffmpeg_id == 0) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onBackPressed();
        }
        else{
            // createfilepath is set in bitrateaudio before the job starts, so it is non-null
            // whenever ffmpeg_id is non-zero.
            stopprocess(getResources().getString(R.string.cancel_process_alert), new File(createfilepath));
        }
    }

    public void stopprocess(String msg, final File file) {
        final Dialog dialog = new Dialog(ShowAudioProgressActivity.this, R.style.NewDialog);
        dialog.setContentView(R.layout.dialog_permission_alert);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView txtview = dialog.findViewById(R.id.message_text);
        TextView confirm_text = dialog.findViewById(R.id.ok_text);
        ImageView cancel_image = dialog.findViewById(R.id.cancel_image);
        // The close icon only dismisses the dialog, and the job keeps running.
        cancel_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView processname = dialog.findViewById(R.id.processname);
        ImageView convert_image = dialog.findViewById(R.id.convert_image);
        convert_image.setImageResource(R.drawable.ic_resizer);
        processname.setText(getResources().getString(R.string.Compressor));
        confirm_text.setText(getResources().getString(R.string.yes));
        txtview.setText(msg);
        confirm_text.setOnClickListener(new View.OnClickListener() {

            // Confirming cancels the job, removes the partly written output and closes the screen
            // without going to the start screen.
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                FFmpeg.cancel(ffmpeg_id);
                if (file != null && file.exists()) {
                    file.delete();
                }
                finish();
            }
        });

        dialog.show();
    }


    /**
     * Picks a free output name in the app's bitrate folder and keeps the input's extension. For
     * example, if song.mp3 already exists, the loop tries song1.mp3, then song2.mp3, and so on.
     * outputFileName tracks the chosen base name without the extension.
     */
    private void bitrateaudio() {
        File dir = new File(AppApplication.bitrateaudio);
        if (!dir.exists())
            dir.mkdirs();
        String extension="."+input_file_format;
        outputFileName = file_name;
        File dest = new File(dir, file_name +extension);
        int i = 0;
        while (dest.exists()) {
            i++;
            dest = new File(dir, file_name+ i +extension);
            outputFileName = file_name + i;
        }
        createfilepath = dest.getAbsolutePath();
        processcommand(audiobitrate(input_file_path,selected_bitrate,dest.getAbsolutePath()));
    }

    /**
     * Builds the FFmpeg argument list. A bitrate of 128 becomes "-ab 128k", which sets the audio
     * bitrate for the output path.
     */
    public static String[] audiobitrate(String inputpath,int bitrate,String output) {
        return new String[]{"-i", inputpath,"-ab",bitrate+"k","-preset", "ultrafast", output, "-hide_banner"};
    }
    /**
     * Used for both the cancel and error return codes. It stops the job, deletes any partial
     * output and swaps the progress layout for the failure layout.
     */
    private void showFailure() {

        FFmpeg.cancel(ffmpeg_id);
        if (createfilepath != null) {
            File file = new File(createfilepath);
            if (file.exists()) {
                file.delete();

            }
        }
        progress_layout.setVisibility(View.GONE);
        fail_layout.setVisibility(View.VISIBLE);
    }


    private void processcommand(String [] complexCommand) {
        int[] progressValue = {0};
        // Receives every FFmpeg log line on FFmpeg's own thread. apply only posts each line to the
        // main looper, because ProgressTime touches views.
        class Progress implements LogCallback {
            int[] progressValue;

            public Progress(int[] progressValue) {
                this.progressValue = progressValue;
            }

            @Override
            public void apply(LogMessage message) {
                new Handler(Looper.getMainLooper()).post(new ProgressTime(message.getText()));
            }

            class ProgressTime implements Runnable {
                final String logLine;

                ProgressTime(String logLine) {
                    this.logLine = logLine;
                }

                @Override
                public void run() {
                    // Takes the text between "time=" and " bitrate". For example,
                    // "time=00:01:30.00 bitrate" yields "00:01:30.00". Lines without both markers
                    // are ignored.
                    int startIndex = logLine.indexOf("time=");
                    int endIndex = logLine.indexOf(" bitrate");
                    if (startIndex != -1 && endIndex != -1) {
                        String timeValue = logLine.substring(startIndex + 5, endIndex);
                        if (timeValue != "") {
                            try {
                                // The time is parsed as a UTC time of day on the epoch date, so
                                // getTime returns the elapsed time in milliseconds. For example,
                                // 00:01:30.00 gives 90000.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                Date d = simpleDateFormat.parse("1970-01-01 " + timeValue);
                                float ms = d.getTime();
                                // Integer math: 90000 ms of a 180000 ms file gives 50. ms * 100
                                // is a long, so long files do not overflow. A zero duration
                                // throws here, the catch block swallows it and progress is not
                                // updated.
                                int s = (int) (((long) ms * 100) / (int) song_duration);

                                // Results above 100 are skipped, so the bar and text never show
                                // more than 100 percent.
                                if (s <=100) {

                                    seekbarMixing.setProgress(s);
                                    ProgressCountTextView.setText(s + "%");
                                    // Splits elapsed milliseconds into hours, minutes and seconds.
                                    // For example, 3725000 ms gives 1 h, 2 min, 5 s.
                                    int time1 = ((int) ms);
                                    int hours = time1 / 1000 / 3600;
                                    int minutes = (time1 / 1000 % 3600) / 60;
                                    int seconds = time1 / 1000 % 60;
                                    String timeString = String.format(getResources().getString(R.string.durationformatprogress), hours, minutes, seconds);
                                    String duration = Utils.formatMilliseconds((int) song_duration);
                                    time_text.setText(timeString + " / " + duration);
                                }
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        Config.enableLogCallback(new Progress(progressValue));
        // The returned id is what FFmpeg.cancel in stopprocess and showFailure uses to stop this
        // run.
        ffmpeg_id = FFmpeg.executeAsync(complexCommand, new ExecuteCallback() {

            @Override
            public void apply(long executionId, int returnCode) {

                if (returnCode == RETURN_CODE_SUCCESS ) {
                    handler.postDelayed(runnable, 500);
                    // Adds the new file to the media index so other apps can see it. The
                    // completion listener does nothing.
                    MediaScannerConnection.scanFile(ShowAudioProgressActivity.this, new String[]{createfilepath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }

                    });
                    ActivityIntent = new Intent(getApplicationContext(), StartActivity.class);
                    // Tells StartActivity which fragment to show. CLEAR_TOP removes activities
                    // above an existing StartActivity.
                    ActivityIntent.putExtra("fragment_postion", 1);
                    ActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ShowInterstitial();
                } else if (returnCode == RETURN_CODE_CANCEL) {
                    showFailure();
                } else {
                    showFailure();
                }
            }
        });
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The log callback is global, so it must not keep posting to this screen.
        Config.enableLogCallback(null);
        super.onDestroy();
    }

    /**
     * Posted only from the success branch. It cancels any still-pending copy of itself and does
     * nothing else.
     */
    class ProgressRunnable implements Runnable {
        @Override
        public void run() {
            handler.removeCallbacks(runnable);
        }
    }
}
