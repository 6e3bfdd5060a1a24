/*
 * Lists the audio files under the AppApplication.bitrateaudio path and lets the user start a new
 * job. onCreateView starts LoadMusicTask, which queries MediaStore off the main thread and fills
 * the list field. The task then binds the list to the RecyclerView or shows the empty view. An
 * interstitial ad is requested at the same time. The add button shows the ad if it has loaded and
 * opens ListMusicActivity after it is dismissed or fails to show; otherwise it opens
 * ListMusicActivity at once. The static helpers build the query and turn each cursor row into a
 * MusicData.
 */
package com.dorletec.audiocompressor;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dorletec.audiocompressor.musicalbum.ListMusicActivity;

import java.util.ArrayList;

public class MyAlbumFragment extends  Fragment {

    View views;
    AdapterAudioList adapter;
    RecyclerView join_audio_list;
    /**
     * Static, so it points at the empty-state view of the most recently created fragment view.
     */
    public static  RelativeLayout no_data_relative;

    ArrayList<MusicData> list;

    /**
     * Null until the ad loads and again once it has been shown or has failed to show.
     * ShowInterstitial uses this to choose between showing the ad and opening the next screen
     * directly.
     */
    private InterstitialAd AdmobInterstitialAd;

    /**
     * When the ad is shown, navigation waits for its full-screen callback instead of happening
     * here.
     */
    private void ShowInterstitial() {
        if (AdmobInterstitialAd != null) {
            AdmobInterstitialAd.show(getActivity());
        } else {
            PassIntent();
        }
    }

    private void PassIntent() {
        startActivity(new Intent(getActivity(), ListMusicActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        views=inflater.inflate(R.layout.fragment_my_audio, container, false);

        join_audio_list=views.findViewById(R.id.join_audio_list);
        no_data_relative=views.findViewById(R.id.no_data_relative);

        // The query runs in the background while the rest of the view is set up.
        new LoadMusicTask().execute("");

        ImageButton add_btn=views.findViewById(R.id.add_btn);
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowInterstitial();
            }
        });

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Loading is asynchronous. If it never succeeds the field stays null, and the add button
        // navigates directly.
        InterstitialAd.load(getActivity(), getString(R.string.InterstitialAd), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                AdmobInterstitialAd =interstitialAd;
                AdmobInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clearing the ad means the next click opens the screen at once. This
                        // fragment requests a new ad only when onCreateView runs again.
                        AdmobInterstitialAd=null;
                        PassIntent();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        AdmobInterstitialAd=null;
                        PassIntent();
                    }
                });
            }
        });
        return views;
    }



    /**
     * doInBackground writes the list field off the main thread, and onPostExecute reads it on the
     * main thread after the query finishes.
     */
    private class LoadMusicTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {
            return loadMusicData(strings);
        }

        @Override
        protected void onPostExecute(String result) {
            showResult(result);

        }

        protected String loadMusicData(String... strings) {

            // Matches every MediaStore audio file whose path starts with this folder path.
            list = getMusicInFolder(getActivity(), AppApplication.bitrateaudio);
            return "Executed";
        }

        protected void showResult(String result) {

            // Null means the query threw, because getMusicInFolder swallows exceptions. An empty
            // list means no titled rows with a nonzero duration matched. Both cases show the empty
            // view.
            if (list == null) {
                join_audio_list.setVisibility(View.GONE);
                no_data_relative.setVisibility(View.VISIBLE);
            }

            else if (list.size() == 0) {
                join_audio_list.setVisibility(View.GONE);
                no_data_relative.setVisibility(View.VISIBLE);
            } else {
                join_audio_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                join_audio_list.setHasFixedSize(true);
                adapter = new AdapterAudioList(getActivity(), list);
                join_audio_list.setAdapter(adapter);
            }

        }
    }


    /**
     * The LIKE argument is the path plus "%", so a path of "/a/b/" matches "/a/b/x.mp3". Any
     * exception yields null rather than an empty list.
     */
    public static ArrayList<MusicData> getMusicInFolder(Context mcontext, String path){
        ArrayList<MusicData> musicList = null;
        try {
            Cursor cursor = queryAudio(mcontext, MediaStore.Audio.Media.DATA + " LIKE ?",
                    new String[]{path + "%"},
                    null
            );
            musicList = readMusicList(cursor);
        } catch (Exception e) {
        }

        return musicList;
    }

    /**
     * Column indexes 0 to 10 follow the projection order in queryAudio. A null or empty cursor
     * gives an empty list, and the cursor is closed on both return paths.
     */
    public static ArrayList<MusicData> readMusicList(Cursor cursor) {
        ArrayList<MusicData> arrayList = new ArrayList<MusicData>();
        if (cursor != null && cursor.moveToFirst()) {
            do{
                // Index 4 is DURATION, so rows reporting zero length are left out.
                if (cursor.getInt(4) != 0) {
                    arrayList.add(new MusicData(
                            cursor.getLong(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getInt(4),
                            cursor.getInt(5),
                            cursor.getInt(6),
                            cursor.getLong(7),
                            cursor.getString(8),
                            cursor.getInt(9),
                            cursor.getString(10)
                    ));
                }
            }while (cursor.moveToNext());
            if (cursor != null) {
                cursor.close();
            }
            return arrayList;
        }

        if (cursor != null) {
            cursor.close();
        }
        return arrayList;

    }


    private static  Cursor queryAudio(Context mcontext, String selection, String[] selectionArgs, String orderBy){

        String mSelection;
        if (!TextUtils.isEmpty(selection)){
            // Every query also requires a non-empty title. For example, "_data LIKE ?" becomes
            // "title != ''  AND _data LIKE ?".
            mSelection = MediaStore.Audio.Media.TITLE + " != ''  AND " + selection;
        } else {
            mSelection = MediaStore.Audio.Media.TITLE + " != '' ";
        }

        // Queries the external audio collection. A null orderBy leaves the row order to the
        // provider.
        return mcontext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{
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
                },
                mSelection,
                selectionArgs,
                orderBy
        );
    }

}
