/*
 * Robolectric tests of StartActivity's list of the AppApplication.bitrateaudio folder and of the
 * actions on its rows. Files are written with AppTestBase's helpers before the activity that gets
 * checked is opened; the first test also opens once earlier to see the empty state. Dialogs are
 * reached through ShadowDialog.getLatestDialog and started activities through the shadow's intent
 * queue, while MyAlbumFragment.no_data_relative is a static field read after the opens. The
 * ringtone and delete checks read back through the content resolver and getMusicInFolder, so they
 * rely on the media index following the file changes.
 */
package com.dorletec.audiocompressor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorletec.audiocompressor.musicalbum.ListMusicActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class StartActivityTest extends AppTestBase {

    @Test
    public void listsTheOutputFolderAndAddOpensTheSongList() throws Exception {
        open(StartActivity.class);
        // With nothing in the output folder yet, the fragment's no-data view must be showing.
        assertEquals(View.VISIBLE, MyAlbumFragment.no_data_relative.getVisibility());

        File output = new File(AppApplication.bitrateaudio);
        mp3(output, "one.mp3", "One", 1, 64);
        mp3(output, "two.mp3", "Two", 2, 64);
        // This song lies in music rather than the output folder, so the count of two below shows
        // that it is left out of the list.
        mp3(music, "elsewhere.mp3", "Elsewhere", 1, 64);
        StartActivity activity = open(StartActivity.class);
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        RecyclerView list = activity.findViewById(R.id.join_audio_list);
        assertEquals(2, list.getChildCount());
        assertEquals("One", text(list.getChildAt(0).findViewById(R.id.file_name)));
        assertEquals("Two", text(list.getChildAt(1).findViewById(R.id.file_name)));
        // The song written with length 2 appears as "0:02", and its format column shows mp3.
        assertEquals("0:02", text(list.getChildAt(1).findViewById(R.id.duration)));
        assertEquals("mp3", text(list.getChildAt(1).findViewById(R.id.formate_text)));

        // The interstitial has loaded: the add button shows it and opens the list when it is
        // dismissed; the next tap has no ad and opens the list straight away.
        for (int tap = 0; tap < 2; tap++) {
            activity.findViewById(R.id.add_btn).performClick();
            // getNextStartedActivity takes each intent off the queue, so each tap must start
            // ListMusicActivity anew; a tap that started nothing would make getComponent fail on
            // null.
            assertEquals(ListMusicActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void rowSetsAsRingtoneSharesAndDeletes() throws Exception {
        File file = mp3(new File(AppApplication.bitrateaudio), "tone.mp3", "Tone", 1, 64);
        StartActivity activity = open(StartActivity.class);
        RecyclerView list = activity.findViewById(R.id.join_audio_list);
        // tone.mp3 is the only file in the folder, so it is the first row.
        View row = list.getChildAt(0);

        row.findViewById(R.id.set_as).performClick();
        // The latest dialog is the one that the set_as tap has just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.set_as_ringtone).performClick();
        // The row is found by its file path in MediaStore's DATA column; moveToFirst must succeed
        // for getInt to read the flag.
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.IS_RINGTONE}, MediaStore.Audio.Media.DATA + "=?",
                new String[]{file.getAbsolutePath()}, null)) {
            cursor.moveToFirst();
            assertEquals(1, cursor.getInt(0));
        }
        assertEquals(activity.getString(R.string.set_success), toast());

        row.findViewById(R.id.action_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared as a content URI under the com.dorletec.audiocompressor.provider
        // authority, with the space in its folder name escaped as %20.
        assertEquals("content://com.dorletec.audiocompressor.provider/external/Music/Audio%20Compressor/tone.mp3", stream.toString());

        row.findViewById(R.id.action_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_text).performClick();
        assertFalse(file.exists());
        // After the confirm, the file, the folder listing, the adapter and the empty view must all
        // agree.
        assertEquals(0, MyAlbumFragment.getMusicInFolder(activity, AppApplication.bitrateaudio).size());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, MyAlbumFragment.no_data_relative.getVisibility());

        // Several songs at once: every file goes.
        File[] songs = {mp3(music, "a.mp3", "A", 1, 64), mp3(music, "b.mp3", "B", 1, 64)};
        long[] ids = new long[2];
        for (int i = 0; i < 2; i++) {
            // The ids are the ones that getMusicInFolder reports for the first two entries of the
            // music folder.
            ids[i] = MyAlbumFragment.getMusicInFolder(activity, music.getPath()).get(i).Id;
        }
        // deleteAudioFiles must report success and remove both files, not only the first.
        assertTrue(Utils.deleteAudioFiles(activity, ids));
        assertFalse(songs[0].exists() || songs[1].exists());
    }
}
