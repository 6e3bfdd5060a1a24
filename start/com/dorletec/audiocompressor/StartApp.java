/*
 * Copies the audio files first, so that they exist when StartActivity opens. It then runs the main
 * looper until idle before reading the screen, so that any work the activity has posted is done
 * before its texts are printed and its window is drawn. print walks the view tree depth first, and
 * the drawing uses the same decor view.
 */
package com.dorletec.audiocompressor;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The start (see the README): runs StartActivity in Robolectric, the phone here, after copying the
 * audio files of the folder named by -Dmusic into the emulated Music folder; prints the texts of
 * the screen once it has loaded and draws it into target/start.png. It puts the phone's parts in
 * place and waits for the list as the tests do (AppTestBase). Not part of the test suite.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        String folder = System.getProperty("music", "");
        // With no -Dmusic, or a path that cannot be listed, the loop runs over an empty array and
        // nothing is copied.
        File[] files = folder.isEmpty() ? null : new File(folder).listFiles();
        for (File file : files == null ? new File[0] : files) {
            // The extension test ignores case, so "Song.MP3" is copied while "cover.jpg" and
            // subfolders are not.
            if (file.isFile() && file.getName().matches("(?i).*\\.(mp3|m4a|aac|wav|ogg|flac)")) {
                // A file of the same name is overwritten instead of making Files.copy throw.
                Files.copy(file.toPath(), new File(music, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }

        StartActivity activity = open(StartActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getTitle());
        print(screen);
        // The bitmap takes the decor view's laid-out size; createBitmap throws if the width or
        // height is zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist,
        // or FileOutputStream throws.
        File picture = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + picture.getAbsolutePath());
    }

    private static void print(View view) {
        // A view that is not visible is skipped, together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
