/*
 * Lists the device's non-empty .mp3 tracks from MediaStore, newest first, and hosts an adaptive
 * banner ad. onCreate starts the LoadMusic task, whose background query fills musicList;
 * onPostExecute then shows either the empty-state layout or a MusicAdapter over the list. Tapping
 * a row's thumbnail opens a playback dialog driven by one MediaPlayer the adapter owns, with a 10
 * ms Handler loop keeping the seek bar and time labels in step. Tapping the row itself builds an
 * intent for AudioBitrateActivity and starts it after an interstitial ad closes or fails to show,
 * or at once if none has loaded. onDestroy tears down the banner and the player.
 */
package com.dorletec.audiocompressor.musicalbum;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dorletec.audiocompressor.AppApplication;
import com.dorletec.audiocompressor.AudioBitrateActivity;
import com.dorletec.audiocompressor.Helper;
import com.dorletec.audiocompressor.R;
import com.dorletec.audiocompressor.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ListMusicActivity extends AppCompatActivity {
    RecyclerView join_audio_list;
    /**
     * Empty-state layout, shown by onPostExecute in place of the list when no track qualifies.
     */
    public static RelativeLayout no_data_relative;
    public static String song_key;
    /**
     * Written by LoadMusic on its background thread and read by onPostExecute on the main thread;
     * the adapter is given this same list.
     */
    ArrayList<MusicData> musicList;
    /**
     * Null until onPostExecute finds at least one track, which is why onDestroy checks it before
     * touching the player.
     */
    MusicAdapter adapter;
    /**
     * Set by a row click just before ShowInterstitial; PassIntent starts whatever it holds,
     * possibly later from an ad callback.
     */
    Intent ActivityIntent;
    /**
     * Columns read by LoadMusic; each one used there must be listed here, because
     * getColumnIndexOrThrow throws for a column missing from the projection.
     */
    private String[] projection = {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.TRACK,
            MediaStore.Audio.Media.ARTIST_ID,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.YEAR,
            MediaStore.Audio.Media.COMPOSER,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE
    };private AdView adView;
    private FrameLayout adContainerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_listaudioactivity);
       /* set up toolbar*/
        Toolbar mToolbar = findViewById(R.id.toolbar);
        // The up arrow is shown and the title hidden; getSupportActionBar returns the toolbar just
        // installed by setSupportActionBar.
        setSupportActionBar(mToolbar);
        ActionBar action_bar = getSupportActionBar();
        action_bar.setDisplayHomeAsUpEnabled(true);
        action_bar.setDisplayShowTitleEnabled(false);
        join_audio_list = findViewById(R.id.join_audio_list);
        no_data_relative=findViewById(R.id.no_data_relative);

        // The query runs off the main thread; the list and empty-state views are set only when it
        // finishes.
        new LoadMusic().execute("");

        adContainerView = findViewById(R.id.ad_view_container);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
       adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

    }
    /**
     * Replaces whatever the container holds with a fresh AdView sized by getAdSize, so the
     * container must already be laid out for the width to be real.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.BannerAd));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        // Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Converts the container width from pixels to dp for the adaptive banner size. Example: a 1080
     * px container at density 2.75 gives 1080 / 2.75 = 392 dp after the int cast.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so a pause before first layout has
        // nothing to pause.
        if (adView != null) {
            adView.pause();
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
        // Stops the seek loop before the shared player is released.
        if (adapter != null) {
            adapter.resetPlayer();
            adapter.mp.release();
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar's up arrow behaves like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Keeps only rows whose file has non-zero length on disk, whose path ends in .mp3 and whose
     * DURATION is above zero.
     */
    private class LoadMusic extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected String doInBackground(String... params) {

            // Created before the query, so a caught IllegalStateException leaves an empty or
            // partly filled list for onPostExecute.
            musicList = new ArrayList<>();
            try {
                // DESC on DATE_MODIFIED puts the most recently changed files first.
                final Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                        null, null,
                        MediaStore.MediaColumns.DATE_MODIFIED + " DESC");

                while (cursor.moveToNext()) {

                    String  filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA));

                    // endsWith is case-sensitive, so only paths ending in lowercase .mp3 pass.
                    if (new File(filePath).length()>0 && (new File(filePath).getPath().endsWith(".mp3") )){
                        MusicData music = new MusicData();
                        music.Id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                        music.Title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                        music.Artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                        music.Album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                        music.Duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                        music.Track = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TRACK));
                        music.Artist_id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID));
                        music.Album_id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                        music._Data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                        music.Year = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.YEAR));
                        music.Composer = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.COMPOSER));

                        // music_path and _Data both hold the DATA path; Duration and duration both
                        // hold DURATION, as int and long.
                        music.music_path =filePath;
                        music.display_name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                        music.duration = cursor.getLong(cursor
                                .getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));



                        // Rows with a zero duration are dropped here, after their MusicData was
                        // built.
                        if (cursor.getLong(cursor
                                .getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION)) > 0  ) {
                            musicList.add(music);}
                    }

                }
                cursor.close();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            return "Executed";
        }
        @Override
        protected void onPostExecute(String result) {

            // Runs on the main thread, so it may touch views; an empty list hides the RecyclerView
            // and shows no_data_relative.
            if (musicList==null){

                join_audio_list.setVisibility(View.GONE);
                no_data_relative.setVisibility(View.VISIBLE);
            }
                  else if (musicList.size()==0){

                        join_audio_list.setVisibility(View.GONE);
                        no_data_relative.setVisibility(View.VISIBLE);
                    }else {
                // The layout manager and adapter are attached only when there is data, so the
                // adapter and its MediaPlayer exist only then.
                join_audio_list.setLayoutManager(new LinearLayoutManager(ListMusicActivity.this, RecyclerView.VERTICAL, false));
                join_audio_list.setHasFixedSize(true);

                adapter = new MusicAdapter(ListMusicActivity.this, musicList);
                join_audio_list.setAdapter(adapter);
            }

        }
    }

    /**
     * Binds MusicData rows and owns the shared MediaPlayer plus the views of the currently open
     * playback dialog, which each play_popup call rebinds.
     */
    public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MyViewHolder>{

        public ArrayList<MusicData> musicList;
        private Activity ctx;
        /**
         * One player reused for every popup; resetPlayer returns it to the idle state before each
         * new source.
         */
        MediaPlayer mp;
        Dialog dialog;
        ImageView play_pause;
        TextView start_time,end_time;
        SeekBar player_seek;
        public String music_path;
        private InterstitialAd AdmobInterstitialAd;
        /**
         * Base for per-album art URIs; getAlbumArtUri appends the album id.
         */
        private final Uri albumArtBaseUri = Uri.parse("content://media/external/audio/albumart");
        int screenWidth;
        int screenHeight;


        /**
         * Posted by seekUpdation to itself, forming the update loop that resetPlayer stops by
         * removing this callback.
         */
        Runnable run = new Runnable() {
            @Override
            public void run() {
                seekUpdation();
            }
        };

        /**
         * Reset and callback removal happen together, so the loop stops reading positions from a
         * reset player; with mp null nothing happens.
         */
        void resetPlayer() {
            if (mp != null) {
                mp.reset();
                seekHandler.removeCallbacks(run);
            }
        }

        /**
         * music_path must be set before this call. Preparation is synchronous. A failure is
         * printed and thrown on, so play_popup opens no popup.
         */
        void preparePlayer(final ImageView imageView) {
            resetPlayer();
            try {

                // setDataSource is only legal in the idle state, which the resetPlayer call above
                // ensures.
                mp.setDataSource(music_path);
                mp.prepare();
                mp.setVolume(1f, 1f);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                        // When playback ends the button shows the play icon again, so the next tap
                        // restarts through mp.start.
                        imageView.setImageResource(R.drawable.play5);
                    }
                });
                // The bar's max is the duration in ms, so setProgress can take getCurrentPosition
                // directly.
                player_seek.setMax(mp.getDuration());

                // Starts the label and seek bar loop before the dialog is shown.
                seekUpdation();
            } catch (Exception e) {
                e.printStackTrace();
                throw new IllegalStateException(e);
            }
        }

        Handler seekHandler = new Handler();

        /**
         * Formats milliseconds as mm:ss by taking whole minutes, then subtracting them in seconds.
         * Example: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as 02:05. It writes
         * to the views of the newest popup and then reschedules itself.
         */
        void seekUpdation() {

            int  tDuration=mp.getDuration();
            int currentDuration=mp.getCurrentPosition();

            String sDuration=String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(tDuration), TimeUnit.MILLISECONDS.toSeconds(tDuration)
                    - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(tDuration)));
            start_time.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(currentDuration), TimeUnit.MILLISECONDS.toSeconds(currentDuration)
                    - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentDuration))));
            end_time.setText(sDuration);
            player_seek.setProgress(mp.getCurrentPosition());

            // Reposts every 10 ms, including while paused, until resetPlayer removes the callback.
            seekHandler.postDelayed(run, 10);
        }

        /**
         * Caches screen size for the dialog scaling and starts loading one interstitial, which is
         * stored only once loaded.
         */
        public MusicAdapter(Activity ctx, ArrayList<MusicData> musicList) {
            this.musicList = musicList;
            this.ctx = ctx;
           screenWidth = this.ctx.getResources().getDisplayMetrics().widthPixels;
            screenHeight = this.ctx.getResources().getDisplayMetrics().heightPixels;

            mp = new MediaPlayer();
            AdRequest ads_request =
                    new AdRequest.Builder()
                            .build();
            InterstitialAd.load(ctx, getString(R.string.InterstitialAd), ads_request, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // Kept until shown; ShowInterstitial falls back to PassIntent while this is
                    // still null.
                    AdmobInterstitialAd = interstitialAd;
                    AdmobInterstitialAd.setFullScreenContentCallback(
                            new FullScreenContentCallback(){
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    AdmobInterstitialAd = null;
                                    PassIntent();


                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    // If the ad cannot show, the bitrate screen still opens.
                                    AdmobInterstitialAd = null;
                                    PassIntent();
                                }
                            });
                }
            });
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.album_music_itemmusic, viewGroup, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

            // Glide loads the album art URI into the thumbnail, showing the placeholder while it
            // loads.
            Glide.with(ctx).load(getAlbumArtUri(musicList.get(position).Id,musicList.get(position).Album_id)).placeholder(R.drawable.album_music_thumb).centerCrop().into(holder.image_preview);

            // Rows alternate between two background shades by even and odd position.
            if (position % 2 == 0) {
                holder.cell_layout.setBackgroundColor(Color.parseColor("#2b2b2b"));
            }
            if (position % 2 != 0) {
                holder.cell_layout.setBackgroundColor(Color.parseColor("#171717"));
            }

            holder.file_name.setText("" + musicList.get(position).Title);
            // Duration is stored in ms; dividing by 1000 passes whole seconds.
            holder.duration.setText(Utils.formatDuration(ctx,musicList.get(position).Duration / 1000));
            File file = new File(musicList.get(position)._Data);
            float fileSize = file.length();
            // Sizes use 1024-based units rounded to a whole number. Example: 1,572,864 bytes is
            // 1.5 MB and shows as 2 MB; 1536 bytes shows as 2 KB.
            if (fileSize > 1024 && fileSize < 1024 * 1024)
                holder.video_size.setText(Math.round(fileSize / 1024) + " KB");
            else if (fileSize > 1024 * 1024)
                holder.video_size.setText(Math.round(fileSize / (1024 * 1024)) + " MB");

            holder.formate_text.setText( Utils.getFileExtension( musicList.get(position)._Data));

            holder.image_preview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // music_path must be set before play_popup because preparePlayer reads this
                    // field, not the path argument.
                    music_path = musicList.get(position)._Data;
                    play_popup(musicList.get(position)._Data);
                }
            });

            holder.cell_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String type = Utils.getFileExtension( musicList.get(position)._Data);

                    // Only mp3 and m4a extensions open the bitrate screen; other types show a
                    // resource message.
                    if (type.equals("mp3") || type.equals("m4a")) {

                        ActivityIntent = new Intent(ctx, AudioBitrateActivity.class);
                        ActivityIntent.putExtra("position", position);
                        // The whole list goes as a Serializable extra with the tapped index, so
                        // the next screen can look up the row.
                        ActivityIntent.putExtra("musiclist", musicList);
                        ActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The intent starts inside ShowInterstitial or later from the ad's dismiss
                        // or failure callback.
                        ShowInterstitial();
                    } else {
                        AppApplication.showMessage(ctx, ctx.getResources().getString(R.string.bitrate_error));

                    }
                }
            });

        }
        /**
         * A non-negative albumId gives the album art base URI with the id appended, so id 7 yields
         * a URI ending in /7; a negative id is parsed from its own text.
         */
        public Uri getAlbumArtUri(Long songId, Long albumId) {
            if (albumId >= 0) {
                return ContentUris.withAppendedId(albumArtBaseUri, albumId);
            } else {
                return Uri.parse(albumId.toString());
            }
        }
        public void share(MusicData music) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("audio/*");
                Uri uri = FileProvider.getUriForFile(ctx, "com.dorletec.audiocompressor.provider", new File(music._Data));
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, ctx.getResources().getString(R.string.share_string) + " " + Helper.package_name);
                ctx.startActivity(Intent.createChooser(shareIntent, "Share"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        public int getItemCount() {
            return musicList.size();
        }
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView image_preview;
            TextView file_name;
            TextView duration,video_size,formate_text;
            LinearLayout cell_layout;
            public MyViewHolder(View view) {
                super(view);
                image_preview = view.findViewById(R.id.image_preview);
                file_name = view.findViewById(R.id.file_name);
                duration = view.findViewById(R.id.duration);
                video_size = view.findViewById(R.id.video_size);
                formate_text = view.findViewById(R.id.formate_text);
                cell_layout = view.findViewById(R.id.cell_layout);

            }
        }
        /**
         * Builds a fresh dialog each call and rebinds the shared view fields, so seekUpdation
         * updates only the newest popup.
         */
        public void play_popup(final String path){
            try {

                dialog = new Dialog(ctx);
                //noinspection ConstantConditions
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_play);
                RelativeLayout mainlay=dialog.findViewById(R.id.mainlay);
                GradientDrawable drawable = (GradientDrawable) mainlay.getBackground().getCurrent();
                // corner radius scaled from a 1080px-wide reference layout
                float radius = screenWidth * 20 / 1080;
                // Example: a 720 px wide screen gives 720 * 20 / 1080 = 13 in integer math, so all
                // four corners get radius 13.
                drawable.setCornerRadii(new float[] {radius, radius,
                        radius, radius,
                        radius, radius,
                        radius, radius});
                start_time=dialog.findViewById(R.id.start_time);
                end_time=dialog.findViewById(R.id.end_time);
                play_pause=dialog.findViewById(R.id.play_pause);
                player_seek=dialog.findViewById(R.id.player_seek);

                // Runs before the listeners are set and the dialog is shown, so the seek bar max
                // and time labels are already filled.
                preparePlayer(play_pause);

                 // Button size scales from an 80x80 box on a 1080x1920 reference. Example: a
                 // 720x1280 screen gives 53x53 px after integer division.
                 RelativeLayout.LayoutParams play_pause_params = new RelativeLayout.LayoutParams(screenWidth * 80 / 1080, screenHeight * 80 / 1920);
                play_pause_params.addRule(RelativeLayout.CENTER_IN_PARENT);
                play_pause.setLayoutParams(play_pause_params);
                Bitmap  bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.thumb2);
                // The thumb is scaled square to its own width times screenWidth/1080. Example: a
                // 40 px bitmap on a 720 px screen gives 26 px.
                int seek_width=bitmap.getWidth()*screenWidth/1080;
                BitmapDrawable thumb = new BitmapDrawable(ctx.getResources(),Bitmap.createScaledBitmap(bitmap, seek_width, seek_width, true));
                player_seek.setThumb(thumb);




                play_pause.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Toggles between pause and start, flipping the icon to match the new
                        // state.
                        if(mp.isPlaying()){

                            mp.pause();
                            play_pause.setImageResource(R.drawable.play5);
                        }else {


                            mp.start();
                            play_pause.setImageResource(R.drawable.pause5);
                        }
                    }
                });
                player_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        // Only user drags seek; the flag is false for the setProgress calls made
                        // by seekUpdation, so the loop never seeks the player itself.
                        if (b){

                            mp.seekTo(i);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                // The player is prepared but not playing here, so this click starts playback and
                // shows the pause icon.
                play_pause.performClick();
                // Cancelling the dialog resets the player and stops the seek loop.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        resetPlayer();

                    }
                });
                dialog.show();
            } catch (Exception e) {
                e.toString();
            }
        }
        /**
         * Shows the loaded ad, whose callbacks then call PassIntent; with no ad loaded the intent
         * starts at once.
         */
        private void ShowInterstitial(){

            if (AdmobInterstitialAd != null) {
                AdmobInterstitialAd.show(ctx);
            }  else
                PassIntent();
        }
        /**
         * Starts the intent prepared by the latest row click.
         */
        private void PassIntent() {
            startActivity(ActivityIntent);
        }
    }

}
