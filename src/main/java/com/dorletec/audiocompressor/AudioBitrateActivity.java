/*
 * Lets the user preview one audio file and pick a lower target bitrate, then hands the job to
 * ShowAudioProgressActivity. The intent's list and position choose the file, and its path feeds
 * both an ExoPlayer preview and an FFprobe query. The FFprobe bitrate, in kb/s, becomes the seek
 * bar's maximum. Dragging the seek bar and pressing the plus, minus and reset buttons all update
 * selectedBitrate through the same progress listener. The convert button checks that value against
 * zero and against the original rate before asking for an output name. The player pauses on focus
 * loss, on pause and while the name dialog is open, and is released on back or destroy.
 */
package com.dorletec.audiocompressor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.arthenica.mobileffmpeg.FFprobe;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

public class AudioBitrateActivity extends AppCompatActivity
{
    /**
     * Created in onCreate and set to null after release, so each null check below skips a released
     * player.
     */
    private SimpleExoPlayer player;
    private BandwidthMeter bandwidthmeter;
    private DefaultTrackSelector trackSelector;
    /**
     * Starts true and is passed to the player once after prepare. The focus listener clears it.
     */
    private boolean playWhenReady;
    private Timeline.Window windows;
    Bundle extras;
    /**
     * Target bitrate in kb/s, copied from the seek bar progress. It stays 0 until the progress
     * first changes, which the convert button rejects.
     */
    int selectedBitrate;
    private Toolbar toolbar;
    private StyledPlayerView player_view;
    private DataSource.Factory datasourcefactory;
    String inputFilePath;
    private AudioManager audiomanager;
    /**
     * A permanent or transient loss of focus pauses playback, while a duck request leaves it
     * playing.
     */
    AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int i) {
            if (i == AudioManager.AUDIOFOCUS_LOSS || i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                if (player != null) {
                    player.setPlayWhenReady(false);
                    playWhenReady = false;
                }
            }
        }
    };
    /**
     * Filled from the intent extras; position indexes into it for the path, title and duration.
     */
    ArrayList<com.dorletec.audiocompressor.musicalbum.MusicData> musicList;

    TextView new_bitrate, original_bitrate;
    RelativeLayout cut_now_layout,cancel_layout;
    SeekBar ranageseekbar;
    int position;
    ImageView refresh_image_start_point,plus_image_start_point,minus_image_start_point;
    /**
     * Stays 0 when FFprobe gives no bitrate or one that cannot be parsed, and also when the rate
     * is under 1000 b/s.
     */
    int originalBitrateKbps=0;
    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resize_audio);

         // getInt returns 0 when "position" is absent, so the first list item is used.
         extras = getIntent().getExtras();
        if(extras!=null) {
            position = extras.getInt("position");

            musicList = (ArrayList<com.dorletec.audiocompressor.musicalbum.MusicData>) getIntent().getSerializableExtra("musiclist");
        }
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setDisplayShowTitleEnabled(false);
        bandwidthmeter = new DefaultBandwidthMeter();
        inputFilePath=musicList.get(position)._Data;
        audiomanager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        playWhenReady = true;
        new_bitrate=findViewById(R.id.new_bitrate);
        original_bitrate=findViewById(R.id.original_bitrate);
        cut_now_layout=findViewById(R.id.cut_now_layout);
        ranageseekbar=findViewById(R.id.ranageseekbar);
        refresh_image_start_point=findViewById(R.id.refresh_image_start_point);
        plus_image_start_point=findViewById(R.id.plus_image_start_point);
        minus_image_start_point=findViewById(R.id.minus_image_start_point);
        cancel_layout=findViewById(R.id.cancel_layout);
        datasourcefactory = new DefaultDataSourceFactory(AudioBitrateActivity.this, Util.getUserAgent(AudioBitrateActivity.this, "mediaPlayerSample"), (TransferListener) bandwidthmeter);
        windows = new Timeline.Window();

       if (player == null) {
        // Focus is claimed before playback starts and is given up in onDestroy.
        audiomanager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        player_view=findViewById(R.id.player_view);
        player_view.requestFocus();
        trackSelector   = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());

        // The factory built here has extension renderers off, because preferExtensionRenderer
        // returns false.
        player = new SimpleExoPlayer.Builder(AudioBitrateActivity.this,createRenderersFactory(false)).build();
        player.addListener(new Player.EventListener() {
            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Asking again on each state change that wants playback lets a resume after a
                // focus loss reclaim focus.
                if (playWhenReady) {
                    audiomanager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                }
                // When the player goes idle it is rewound to the start and held paused, so it does
                // not start playing again by itself.
                if(playbackState==Player.STATE_IDLE)
                {
                    player.seekTo(0);
                    player.setPlayWhenReady(false);
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(@Player.DiscontinuityReason int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups,
                                        TrackSelectionArray trackSelections) {

            }

            public void onTimelineChanged(Timeline timeline, @Nullable Object manifest,
                                            @Player.TimelineChangeReason int reason) {

            }
        });
        player_view.setPlayer(player);

            // One media item built from the file path. prepare must come before playback can
            // begin.
            MediaItem item = MediaItem.fromUri(inputFilePath);
            player.addMediaItem(item);
            player.prepare();
        player.setPlayWhenReady(playWhenReady);
            MediaExtractor mex=new MediaExtractor();
            try
            {
                mex.setDataSource(inputFilePath);
            }
            catch(IOException e){e.printStackTrace();}
            finally{mex.release();}
    }
        // Steps of 1 kb/s. SeekBar clamps setProgress to 0..max and reports the change to
        // onProgressChanged, which updates selectedBitrate.
        minus_image_start_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ranageseekbar.setProgress(ranageseekbar.getProgress()-1);
            }
        });

        plus_image_start_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ranageseekbar.setProgress(ranageseekbar.getProgress()+1);
            }
        });

        refresh_image_start_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting to 0 makes the convert button show no_bitrate_error until a new value
                // is chosen.
                ranageseekbar.setProgress(0);
            }
        });
        cancel_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going through onBackPressed releases the player before the screen closes.
                onBackPressed();
            }
        });

        ranageseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Progress is used as kb/s directly because getBitrate sets the maximum to the
                // original rate in kb/s.
                selectedBitrate=progress;
                new_bitrate.setText(selectedBitrate+"");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        cut_now_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with an original rate of 128, a progress of 0 or 128 shows an error,
                // while 96 opens the name dialog.
                if(selectedBitrate==0)
                {
                    AppApplication.showMessage(AudioBitrateActivity.this,getResources().getString(R.string.no_bitrate_error));
                }
                else if(selectedBitrate==originalBitrateKbps)
                {
                    AppApplication.showMessage(AudioBitrateActivity.this,getResources().getString(R.string.select_bitrate_error));
                }
                else
                {
                    if(player!=null)
                    {
                        // The preview is paused while the user types the output name.
                        player.setPlayWhenReady(false);
                    }
                    final Dialog dialog = new Dialog(AudioBitrateActivity.this, R.style.NewDialog);
                    dialog.setContentView(R.layout.dialog_enter_file_name);
                    // Outside taps do nothing; the dialog closes only through the cancel icon or a
                    // valid OK.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    TextView okText = dialog.findViewById(R.id.ok_text);
                    TextView bitrate_warning_text = dialog.findViewById(R.id.bitrate_warning_text);
                    bitrate_warning_text.setVisibility(View.VISIBLE);
                    ImageView cancel_image = dialog.findViewById(R.id.cancel_image);
                    ImageView convert_image = dialog.findViewById(R.id.convert_image);
                    convert_image.setImageResource(R.drawable.ic_resizer);
                    cancel_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    final TextView error_message_text=dialog.findViewById(R.id.error_message_text);
                    final CustomEditText filename_edittext=dialog.findViewById(R.id.filename_edittext);

                    // The name field is pre-filled from the track title.
                    filename_edittext.setText(AppApplication.fileNameFromTitle(musicList.get(position).Title));

                    okText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String  fileName = filename_edittext.getText().toString();
                            // With an empty name the dialog stays open and shows the name error.
                            if(fileName.isEmpty())
                            {
                                filename_edittext.setVisibility(View.VISIBLE);
                                AppApplication.showNameError(filename_edittext, error_message_text);
                            }
                            else {
                                dialog.dismiss();
                                Intent intent = new Intent(AudioBitrateActivity.this, ShowAudioProgressActivity.class);
                                intent.putExtra("file_name", fileName);
                                intent.putExtra("input_file_path", musicList.get(position)._Data);
                                // The progress read here equals selectedBitrate, since the
                                // listener copies every change.
                                intent.putExtra("selected_bitrate", ranageseekbar.getProgress());
                                intent.putExtra("song_duration", musicList.get(position).Duration);
                                startActivity(intent);
                            }
                        }
                    });
                    dialog.show();


                }

            }
        });
        adContainerView = findViewById(R.id.ad_view_container);
        // Posting defers loadBanner until after layout, so getAdSize can read the container's
        // measured width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        // FFprobe reports the overall bitrate in bits per second as a string. getBitrate converts
        // it and sets the seek bar range. A file that FFprobe cannot read gives null.
        MediaInformation mediaInformation = FFprobe.getMediaInformation(musicList.get(position)._Data);
        getBitrate(mediaInformation != null ? mediaInformation.getBitrate() : null);
    }

    /**
     * Example: "128000" gives 128, a "128 kb/s" label and a max of 128. "192999" truncates to 192.
     * "500" gives 0, so the max falls back to 100. A null or non-numeric string throws
     * NumberFormatException, which is swallowed, so the label and max keep their layout values.
     */
    private void getBitrate(String bitrate) {
        try {
            originalBitrateKbps=Integer.parseInt(bitrate)/1000;
            original_bitrate.setText(originalBitrateKbps+" kb/s");
            if(originalBitrateKbps!=0)
            {
                ranageseekbar.setMax(originalBitrateKbps);
            }
            else
            {
                ranageseekbar.setMax(100);
            }

        }
        catch (Exception e){
                }
    }

    private void loadBanner() {
        // Each call builds a fresh AdView, and removeAllViews keeps only that one in the
        // container.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.BannerAd));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width in pixels to dp for an adaptive anchored banner. Example: 1080
     * px at density 2.625 gives 411 dp. A width of 0 falls back to the screen width.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onPause() {
        // The banner is paused with the screen and resumed in onResume.
        if (adView != null) {
            adView.pause();
        }

     // Only pauses. The player is released in onBackPressed or onDestroy, not here.
     if (player!=null){
            player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Rotation or the system may destroy the screen without a back press.
        if (player != null) {
            player.release();
            player = null;
        }
        // Focus is given up whether or not onBackPressed already released the player.
        audiomanager.abandonAudioFocus(audioFocusListener);
        super.onDestroy();
    }
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }


    @Override
    public void onBackPressed() {
        if (player != null) {
            // The play state is read before release because the player cannot be queried
            // afterwards.
            playWhenReady = player.getPlayWhenReady();

            player.release();
            // Nulling the field stops onDestroy from releasing the same player a second time.
            player = null;
            trackSelector = null;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId())
        {
            case android.R.id.home:
                // The toolbar's up arrow takes the same release-and-close path as the back button.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public RenderersFactory createRenderersFactory(boolean buildRenderersOnlyForCurrentTrackSelections) {
        // The nested choice picks PREFER or ON only when preferExtensionRenderer is true. As
        // written it always yields OFF, whatever the argument.
        @DefaultRenderersFactory.ExtensionRendererMode
        int extensionRendererMode =
                preferExtensionRenderer()
                        ? (buildRenderersOnlyForCurrentTrackSelections
                        ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(/* context= */ this);
        renderersFactory.setExtensionRendererMode(extensionRendererMode);

        return renderersFactory;
    }
    public boolean preferExtensionRenderer() {
        return false;
    }
}
