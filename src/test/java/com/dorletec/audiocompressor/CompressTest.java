/*
 * Drives the compression flow from end to end. The flow goes from picking a song and choosing a
 * bitrate and name on AudioBitrateActivity to encoding on ShowAudioProgressActivity with real
 * ffmpeg. The tests cover the errors for a bitrate of 0 and one equal to the original, the step
 * buttons, and the default and empty names. They also cover the extras passed on, the player being
 * released on destroy, and free output names. A song longer than six hours, a failed encode and
 * cancelling midway with back are also covered. The compress helper starts the progress screen
 * directly with the four extras the bitrate screen sends.
 */
package com.dorletec.audiocompressor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.FFprobe;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.dorletec.audiocompressor.musicalbum.ListMusicActivity;
import com.dorletec.audiocompressor.musicalbum.MusicData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

public class CompressTest extends AppTestBase {

    @Test
    public void choosesABitrateAndAFileName() throws Exception {
        // The slash in the title tests that the default file name replaces characters a file name
        // cannot hold.
        File song = mp3(music, "song.mp3", "Live/Take", 10, 128);
        ListMusicActivity songs = open(ListMusicActivity.class);
        ((RecyclerView) songs.findViewById(R.id.join_audio_list)).getChildAt(0).performClick();
        Intent pick = shadowOf(songs).getNextStartedActivity();
        AudioBitrateActivity activity = Robolectric.buildActivity(AudioBitrateActivity.class, pick).setup().get();

        assertEquals("128 kb/s", text(activity.findViewById(R.id.original_bitrate)));
        assertTrue(((StyledPlayerView) activity.findViewById(R.id.player_view)).getPlayer().getPlayWhenReady());
        SeekBar bar = activity.findViewById(R.id.ranageseekbar);
        // The bar's maximum is the song's own bitrate in kb/s.
        assertEquals(128, bar.getMax());
        View compress = activity.findViewById(R.id.cut_now_layout);
        // The bar starts at 0, so compressing is refused.
        compress.performClick();
        assertEquals(activity.getString(R.string.no_bitrate_error), toast());
        // A bitrate equal to the original is also refused.
        bar.setProgress(128);
        compress.performClick();
        assertEquals(activity.getString(R.string.select_bitrate_error), toast());
        activity.findViewById(R.id.refresh_image_start_point).performClick();
        assertEquals(0, bar.getProgress());
        // Starting from 0, plus twice and minus once gives 1.
        activity.findViewById(R.id.plus_image_start_point).performClick();
        activity.findViewById(R.id.plus_image_start_point).performClick();
        activity.findViewById(R.id.minus_image_start_point).performClick();
        assertEquals("1", text(activity.findViewById(R.id.new_bitrate)));

        bar.setProgress(64);
        compress.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView name = dialog.findViewById(R.id.filename_edittext);
        // Default name built by fileNameFromTitle from "Live/Take".
        assertEquals("Live_Take", text(name));
        name.setText("");
        dialog.findViewById(R.id.ok_text).performClick();
        // An empty name shows the error and keeps the dialog open.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.error_message_text).getVisibility());
        assertTrue(dialog.isShowing());
        name.setText("small");
        dialog.findViewById(R.id.ok_text).performClick();
        Intent progress = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowAudioProgressActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals("small", progress.getStringExtra("file_name"));
        assertEquals(song.getAbsolutePath(), progress.getStringExtra("input_file_path"));
        assertEquals(64, progress.getIntExtra("selected_bitrate", 0));
        // The 10-second song's length in milliseconds, allowing 100 ms for the encoder's padding.
        assertEquals(10000, progress.getIntExtra("song_duration", 0), 100);
    }

    @Test
    public void unreadableTrackOpensAndDestroyReleasesThePlayer() throws Exception {
        File broken = new File(music, "broken.mp3");
        Files.write(broken.toPath(), "not audio".getBytes());
        MusicData track = new MusicData();
        track._Data = broken.getAbsolutePath();
        ArrayList<MusicData> tracks = new ArrayList<>();
        tracks.add(track);
        // Built by hand with position and musiclist, since an unreadable file never appears in the
        // list.
        ActivityController<AudioBitrateActivity> screen = Robolectric.buildActivity(AudioBitrateActivity.class,
                new Intent().putExtra("position", 0).putExtra("musiclist", tracks)).setup();
        // With no bitrate readable from the file, the bar's maximum is 320.
        assertEquals(320, ((SeekBar) screen.get().findViewById(R.id.ranageseekbar)).getMax());

        // Destroyed without a back press, as on rotation: the player's thread ends.
        Thread playback = ((ExoPlayer) ((StyledPlayerView) screen.get().findViewById(R.id.player_view)).getPlayer())
                .getPlaybackLooper().getThread();
        screen.pause().stop().destroy();
        // Waits up to 5 seconds for the playback thread to end before checking it.
        playback.join(5000);
        assertFalse(playback.isAlive());
    }

    /**
     * Same extras as the bitrate screen sends: name without extension, input path, kb/s and
     * duration in milliseconds.
     */
    private static ShowAudioProgressActivity compress(File song, String name, int kbps, int durationMs) {
        Intent intent = new Intent().putExtra("file_name", name).putExtra("input_file_path", song.getAbsolutePath())
                .putExtra("selected_bitrate", kbps).putExtra("song_duration", durationMs);
        return Robolectric.buildActivity(ShowAudioProgressActivity.class, intent).setup().get();
    }

    @Test
    public void compressesIntoAFreeNameAndReturnsToTheList() throws Exception {
        File song = mp3(music, "song.mp3", "Song", 4, 128);
        // Duration read the way the app reads it, so the expected time text matches.
        int duration = MyAlbumFragment.getMusicInFolder(RuntimeEnvironment.getApplication(), song.getPath()).get(0).Duration;
        // The second run uses the same name; with small.mp3 already there, the output goes to
        // small1.mp3.
        for (String output : new String[]{"small.mp3", "small1.mp3"}) {
            final ShowAudioProgressActivity activity = compress(song, "small", 64, duration);
            waitUntil(activity::isFinishing);
            File file = new File(AppApplication.bitrateaudio, output);
            // ffprobe reports bits per second; 64 kb/s is accepted within 2000 b/s.
            assertEquals(64000, Integer.parseInt(FFprobe.getMediaInformation(file.getPath()).getBitrate()), 2000);
            assertNotEquals("0%", text(activity.findViewById(R.id.ProgressCountTextView)));
            assertEquals("00:00:04 / 00:00:04", text(activity.findViewById(R.id.time_text)));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
            // CLEAR_TOP returns to the existing launcher screen rather than stacking a new one.
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }
    }

    @Test
    public void showsThePercentOfASongLongerThanSixHours() throws Exception {
        // A minute of silence without tags, its frames repeated into one long song.
        File minute = new File(music, "minute.mp3");
        // 8 kHz mono silence at 8 kb/s, with no ID3 tag and no Xing header, so copies of the file
        // join into one valid stream.
        ffmpeg("-f", "lavfi", "-i", "anullsrc=r=8000:cl=mono", "-t", "60", "-b:a", "8k",
                "-id3v2_version", "0", "-write_xing", "0", minute.getPath());
        byte[] frames = Files.readAllBytes(minute.toPath());
        File song = new File(music, "long.mp3");
        try (OutputStream out = new FileOutputStream(song)) {
            // 362 minutes is 21,720,000 ms; times 100 that gives 2,172,000,000, which is beyond
            // Integer.MAX_VALUE.
            for (int i = 0; i < 362; i++) {
                out.write(frames);
            }
        }
        final ShowAudioProgressActivity activity = compress(song, "long", 8, 362 * 60000);
        waitUntil(activity::isFinishing);
        String percent = text(activity.findViewById(R.id.ProgressCountTextView));
        // The last progress update may land just short of the end, so 99% is accepted as well as
        // 100%.
        assertTrue(percent, percent.equals("99%") || percent.equals("100%"));
    }

    @Test
    public void failureShowsTheFailViewAndLeavesNoFile() throws Exception {
        File broken = new File(music, "broken.mp3");
        Files.write(broken.toPath(), "not audio".getBytes());
        // The input is not audio, so ffmpeg fails.
        final ShowAudioProgressActivity activity = compress(broken, "out", 64, 1000);
        waitUntil(() -> activity.findViewById(R.id.fail_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_layout).getVisibility());
        // The failed run leaves no output file behind.
        assertFalse(new File(AppApplication.bitrateaudio, "out.mp3").exists());
    }

    @Test
    public void backThenYesCancelsAndDeletesThePartialFile() throws Exception {
        // ffmpeg reads the song from a pipe that stays open, so it is still encoding when back is
        // pressed; it holds back about 0.5 MB of its input, so the song is longer than that.
        final byte[] song = Files.readAllBytes(mp3(music, "song.mp3", "Song", 70, 128).toPath());
        final File pipe = new File(music, "slow.mp3");
        // mkfifo makes a named pipe, so the test needs a system that has that command.
        assertEquals(0, new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor());
        // Holds the writer so the test can close it at the end; the thread sets it.
        final OutputStream[] writer = new OutputStream[1];
        new Thread(() -> {
            try {
                // Opening the pipe blocks until ffmpeg opens it to read; the stream is not closed
                // here, so ffmpeg keeps waiting for more input.
                writer[0] = new FileOutputStream(pipe);
                writer[0].write(song);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }).start();
        final ShowAudioProgressActivity activity = compress(pipe, "partial", 64, 70000);
        final File output = new File(AppApplication.bitrateaudio, "partial.mp3");
        // Output bytes on disk show that encoding is under way.
        waitUntil(() -> output.length() > 0);

        activity.onBackPressed();
        // Back opens the confirmation dialog; yes stops the encode, deletes the partial file and
        // finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_text).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(output.exists());
        // Closing the writer ends the pipe, so nothing is left blocked on it.
        writer[0].close();
    }
}
