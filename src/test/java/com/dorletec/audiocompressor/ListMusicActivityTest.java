/*
 * Checks the song list screen. With no songs, its static empty view shows. Otherwise it lists the
 * readable mp3 files newest first, each row showing title, duration, size in KB and extension. A
 * zero-byte file is left out. Clicking a row starts AudioBitrateActivity with the row's position
 * and the whole list. Tapping a thumbnail opens a popup that plays the song, and its play/pause
 * button switches icon with each press. Destroying the screen releases the adapter's single
 * player, read by reflection, only after the seek loop stops. Each test waits on the main looper
 * until background loading has posted its result.
 */
package com.dorletec.audiocompressor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorletec.audiocompressor.musicalbum.ListMusicActivity;
import com.dorletec.audiocompressor.musicalbum.MusicData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

public class ListMusicActivityTest extends AppTestBase {

    @Test
    public void listsTheMp3FilesNewestFirstAndPicksOne() throws Exception {
        open(ListMusicActivity.class);
        // No songs yet, so the static empty view shows.
        assertEquals(View.VISIBLE, ListMusicActivity.no_data_relative.getVisibility());

        File old = mp3(music, "old.mp3", "Old", 1, 128);
        // Set one day (86,400,000 ms) back, so it sorts after the newer song.
        old.setLastModified(System.currentTimeMillis() - 86400000L);
        File recent = mp3(music, "recent.mp3", "Recent", 2, 128);
        // A zero-byte file, which the list leaves out, so only two rows show.
        new File(music, "empty.mp3").createNewFile();
        ListMusicActivity activity = open(ListMusicActivity.class);
        RecyclerView list = activity.findViewById(R.id.join_audio_list);
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("Recent", text(first.findViewById(R.id.file_name)));
        assertEquals("0:02", text(first.findViewById(R.id.duration)));
        // Same KB rounding as the adapters use.
        assertEquals(Math.round(recent.length() / 1024f) + " KB", text(first.findViewById(R.id.video_size)));
        assertEquals("mp3", text(first.findViewById(R.id.formate_text)));
        assertEquals("Old", text(list.getChildAt(1).findViewById(R.id.file_name)));

        first.findViewById(R.id.cell_layout).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioBitrateActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(0, pick.getIntExtra("position", -1));
        ArrayList<MusicData> songs = (ArrayList<MusicData>) pick.getSerializableExtra("musiclist");
        // The list passed on is in display order, newest first.
        assertEquals(recent.getAbsolutePath(), songs.get(0)._Data);
    }

    @Test
    public void thumbnailPlaysTheSongInAPopup() throws Exception {
        mp3(music, "song.mp3", "Song", 3, 128);
        ActivityController<ListMusicActivity> screen = Robolectric.buildActivity(ListMusicActivity.class).setup();
        final RecyclerView list = screen.get().findViewById(R.id.join_audio_list);
        waitUntil(() -> list.getAdapter() != null);
        list.getChildAt(0).findViewById(R.id.image_preview).performClick();

        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("00:03", text(popup.findViewById(R.id.end_time)));
        ImageView playPause = popup.findViewById(R.id.play_pause);
        // The popup starts playing at once, so it first shows the pause icon; each press switches
        // it.
        assertEquals(R.drawable.pause5, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        playPause.performClick();
        assertEquals(R.drawable.play5, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        playPause.performClick();
        assertEquals(R.drawable.pause5, shadowOf(playPause.getDrawable()).getCreatedFromResId());

        // Leaving the screen releases the shared player, and its seek loop stops first.
        Field player = ListMusicActivity.MusicAdapter.class.getDeclaredField("mp");
        player.setAccessible(true);
        screen.pause().stop().destroy();
        // Lets any tasks posted during destroy run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // END is the state of a player after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) player.get(list.getAdapter())).getState());
    }
}
