/*
 * Checks the shared helpers. Text views and CustomEditText get the app font from assets, Fontcache
 * returns one cached Typeface and null for a missing file, and durations and extensions are
 * formatted with their edge cases. Other checks read a video's frame rate and delete media files
 * along with their MediaStore rows. Sharing a song from ListMusicActivity's adapter is shown to
 * give a FileProvider content URI that opens the same file. The rows helper counts MediaStore rows
 * whose DATA column equals a path, so each deletion is checked both on disk and in the index.
 * Files are made with ffmpeg under the test's fresh storage root.
 */
package com.dorletec.audiocompressor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorletec.audiocompressor.musicalbum.ListMusicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

public class HelpersTest extends AppTestBase {

    @Test
    public void textViewsUseTheAppFontFromAssets() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Any TextView of the app's layouts will do; the toast layout is inflated just to check
        // which font family it carries.
        TextView text = activity.getLayoutInflater().inflate(R.layout.toast_custom, null).findViewById(R.id.text);
        assertEquals(Helper.FontStyle, shadowOf(text.getTypeface()).getFontDescription().getFamilyName());

        Typeface font = Fontcache.getTypeface(Helper.FontStyle, activity);
        // A second call returns the same instance, so fonts are loaded from assets only once.
        assertSame(font, Fontcache.getTypeface(Helper.FontStyle, activity));
        assertSame(font, new CustomEditText(activity).getTypeface());
        // An asset that does not exist gives null.
        assertNull(Fontcache.getTypeface("missing.otf", activity));
    }

    @Test
    public void formatsDurationsAndExtensions() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("2:05", Utils.formatDuration(context, 125));
        // Hours appear only when present: 125 s is "2:05" and 3725 s is "1:02:05", while
        // formatMilliseconds always pads to hh:mm:ss.
        assertEquals("1:02:05", Utils.formatDuration(context, 3725));
        assertEquals("01:02:05", Utils.formatMilliseconds(3725000));
        // The dot in the folder name must not count; only the last name's dot does.
        for (String mp3 : new String[]{Utils.getFileExtension("/a.b/song.mp3"), Utils.extractExtension("/a.b/song.mp3")}) {
            assertEquals("mp3", mp3);
        }
        // With no dot, the whole name comes back; null gives the empty string.
        assertEquals("song", Utils.getFileExtension("song"));
        assertEquals("song", Utils.extractExtension("song"));
        assertEquals("", Utils.getFileExtension(null));
        assertEquals("", Utils.extractExtension(null));
    }

    private static int rows(Uri table, File file) {
        // Counts rows whose DATA column equals the file's absolute path.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(table, null,
                MediaStore.MediaColumns.DATA + " = ?", new String[]{file.getAbsolutePath()}, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void readsFrameRatesAndDeletesMediaFiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        File video = new File(root, "clip.mp4");
        // A 1-second, 64x64 test pattern at 30 frames per second.
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=1:size=64x64:rate=30", "-pix_fmt", "yuv420p", video.getPath());
        File image = new File(root, "picture.png");
        ffmpeg("-f", "lavfi", "-i", "color=size=8x8", "-frames:v", "1", image.getPath());
        File notes = new File(root, "notes.mp4");
        Files.write(notes.toPath(), "not media".getBytes());

        assertEquals(30, Utils.getVideoFrameRate(video.getPath()));
        // A file that is not media gives a frame rate of 0.
        assertEquals(0, Utils.getVideoFrameRate(notes.getPath()));

        assertEquals(1, rows(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image));
        // Deleting removes both the file and its MediaStore row.
        assertTrue(Utils.deleteImage(context, image.getPath()));
        assertFalse(image.exists());
        assertEquals(0, rows(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image));

        assertEquals(1, rows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video));
        assertTrue(Utils.deleteMediaFile(video.getPath(), context));
        assertFalse(video.exists());
        assertEquals(0, rows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video));
    }

    @Test
    public void musicAdapterSharesThroughTheFileProvider() throws Exception {
        File song = mp3(music, "song.mp3", "Song", 1, 64);
        ListMusicActivity activity = open(ListMusicActivity.class);
        ListMusicActivity.MusicAdapter adapter =
                (ListMusicActivity.MusicAdapter) ((RecyclerView) activity.findViewById(R.id.join_audio_list)).getAdapter();
        // share is called on the adapter directly, with the first listed song.
        adapter.share(adapter.musicList.get(0));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, which carries the file's URI in EXTRA_STREAM.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The provider's authority, then "external" for the external storage root, then the path
        // under it.
        assertEquals("content://com.dorletec.audiocompressor.provider/external/Music/song.mp3", stream.toString());
        // Opening the URI reaches the same file, as its size shows.
        assertEquals(song.length(), activity.getContentResolver().openFileDescriptor(stream, "r").getStatSize());
    }
}
