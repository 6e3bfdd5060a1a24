/*
 * Base class for the Robolectric tests. Before each test it installs the phone stubs, empties
 * FileProvider's cache of roots and creates the Music folder. Tests build real audio files by
 * running the ffmpeg command. They then open a screen and wait until its songs have loaded.
 * waitUntil alternates running the paused main looper with real sleeps, so that background threads
 * in the app can finish and post their results. Helpers read a TextView's text and the latest
 * toast's text.
 */
package com.dorletec.audiocompressor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dorletec.audiocompressor.phone.Phone;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Puts the phone's media parts in place (stubs/phone) and makes real audio files with ffmpeg.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Music folder under the external storage root of the current test.
     */
    File music;

    @Before
    public void installPhone() throws Exception {
        Phone.install();
        // FileProvider keeps the roots it has read for good, and each test has a new storage root.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static map, reached by reflection; left filled, it would point the
        // next test's URIs at the previous test's storage.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        music = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MUSIC);
        // Created fresh for each test, since each test starts from a new storage root.
        music.mkdirs();
    }

    /** A sine tone of the given length, title and bitrate. */
    static File mp3(File dir, String name, String title, int seconds, int kbps) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        // lavfi's sine source gives a tone of the given length, tagged with the title and encoded
        // at the given kbps.
        ffmpeg("-f", "lavfi", "-i", "sine=duration=" + seconds, "-metadata", "title=" + title, "-b:a", kbps + "k", file.getPath());
        return file;
    }

    static void ffmpeg(String... arguments) throws Exception {
        // -nostdin stops ffmpeg reading the test's standard input, and -y overwrites an existing
        // file.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-loglevel", "error", "-nostdin", "-y"));
        command.addAll(Arrays.asList(arguments));
        // inheritIO lets ffmpeg's errors appear in the test output; any exit code but 0 fails the
        // test.
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    /** Starts a screen with a list of songs and waits until the list or its empty state shows. */
    static <T extends Activity> T open(Class<T> type) throws Exception {
        final T activity = Robolectric.buildActivity(type).setup().get();
        final RecyclerView list = activity.findViewById(R.id.join_audio_list);
        // Songs load off the main thread, so the screen is ready either when the adapter is set or
        // when the empty view shows.
        waitUntil(() -> list.getAdapter() != null || activity.findViewById(R.id.no_data_relative).getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Runs the main looper, its clock moving on so that layout passes run, until the condition
     * holds, while background work goes on.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 30 seconds of wall-clock time before the test fails.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Moves the paused main looper's clock 50 ms forward and runs what falls due,
            // including layout passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            // A real sleep, so background threads get time to post their results.
            Thread.sleep(20);
        }
    }

    /** Text that a TextView shows. */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Text of the latest Utils.showToast. */
    static String toast() {
        // Utils.showToast uses a custom view, so the text is read from its R.id.text view.
        return text(ShadowToast.getLatestToast().getView().findViewById(R.id.text));
    }
}
