/*
 * Holds the app-wide output folder path, which is computed once at startup and read as a static
 * field, plus small shared helpers. The helpers show a toast, build a default output name from a
 * track title, and flag an empty name in the file-name dialog.
 */
package com.dorletec.audiocompressor;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import java.io.File;

public class AppApplication extends Application {

    /**
     * Folder the compressed files are written to and listed from: a folder named after the app in
     * the Music folder of external storage.
     */
    public static String bitrateaudio;

    @Override
    public void onCreate() {
        super.onCreate();
        // The path is only computed here; nothing in this class creates the folder.
        File music = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MUSIC);
        bitrateaudio = new File(music, getString(R.string.app_name)).getAbsolutePath();
    }

    public static void showMessage(Activity activity, String message) {
        Utils.showToast(activity, message);
    }

    /**
     * Default output name offered for a track: its title, with the characters that a file name
     * cannot hold replaced by '_'.
     */
    public static String fileNameFromTitle(String title) {
        // The character class matches backslash, slash, colon, star, question mark, double quote,
        // angle brackets and pipe, so "Live/Take" becomes "Live_Take".
        return title.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /**
     * Shows the empty-name error of the file-name dialog and puts the focus back in the field.
     */
    public static void showNameError(CustomEditText editText, TextView errorText) {
        errorText.setVisibility(View.VISIBLE);
        editText.requestFocus();
    }
}
