/*
 * Static helpers for media files: reading a video frame rate, deleting files along with their
 * MediaStore rows, formatting durations and extensions, setting a ringtone, showing a custom toast
 * and sharing a file through a FileProvider. Deleting works in two steps: one helper removes the
 * MediaStore row found by file path and another deletes the file, with a media scan asked for
 * afterwards. ShowAudioProgressActivity uses getFileExtension and formatMilliseconds for naming
 * output and showing durations.
 */
package com.dorletec.audiocompressor;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public class Utils {
    public static int getVideoFrameRate(String videoPath) {
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            mediaExtractor.setDataSource(videoPath);

            // Stays 24 when no video track carries a frame rate. With several video tracks, the
            // last one that has a rate wins.
            int frameRate = 24;
            int numTracks = mediaExtractor.getTrackCount();
            for (int i = 0; i < numTracks; ++i) {
                MediaFormat format = mediaExtractor.getTrackFormat(i);
                if (format.getString(MediaFormat.KEY_MIME).startsWith("video/")) {
                    if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                        frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
                    }
                }
            }
            return frameRate;
        } catch (Exception e) {
        } finally {
            mediaExtractor.release();
        }

        return 0; // Return a default value if frame rate extraction fails
    }
    /**
     * The MediaStore row is removed before the file is deleted. The return value reflects only
     * whether the file was deleted.
     */
    public static boolean deleteImage(Context context, String filePath) {
        File file = new File(filePath);

        // Remove the image from the MediaStore
        removeImageFromMediaStore(filePath, context);

        return file.delete();
    }

    private static void removeImageFromMediaStore(String filePath, Context context) {
        String[] projection = {MediaStore.Images.Media._ID};
        String selection = MediaStore.Images.Media.DATA + " = ?";
        String[] selectionArgs = {filePath};
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        ContentResolver contentResolver = context.getContentResolver();
        // Matches the row whose stored path equals filePath exactly. Only the first match is
        // deleted, followed by a rescan of that path.
        Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs, null);

        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            contentResolver.delete(deleteUri, null, null);
            notifyMediaScanner(filePath, context);
        }

        cursor.close();
    }

    public static void notifyMediaScanner(String filePath, Context context) {
        MediaScannerConnection.scanFile(context, new String[]{filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                // Scan completed
            }
        });
    }
    /**
     * Returns the text after the last dot: "a.b.mp3" gives "mp3", and "a." gives "". With no dot,
     * lastIndexOf gives -1, so the whole input is returned. A null input gives "".
     */
    public static String extractExtension(String input) {
        String extension="";
        if (input != null) {
            int extensionStartIndex = input.lastIndexOf(".");
            extension = input.substring(extensionStartIndex + 1, input.length());
        }
        return extension;
    }
    /**
     * Chooses the short format resource when hours is 0. For example, 125 gives 0, 2, 5 with the
     * short format, and 3725 gives 1, 2, 5 with the long format.
     */
    public static final String formatDuration(Context context, long totalSeconds) {
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        String format = context.getResources().getString(hours == 0 ? R.string.durationformatshort : R.string.durationformatlong);
        return String.format(format, hours, minutes, seconds);
    }
    /**
     * For example, 3725000 gives "01:02:05". Hours are not wrapped, so 360000000 gives
     * "100:00:00".
     */
    public static final String formatMilliseconds(int milliseconds) {
        int hours = milliseconds / (1000 * 60 * 60);
        int minutes = (milliseconds / (1000 * 60)) % 60;
        int seconds = (milliseconds / 1000) % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * type is RingtoneManager.TYPE_RINGTONE, TYPE_NOTIFICATION or TYPE_ALARM. Only a file already
     * in MediaStore is updated. context must be an Activity because of the cast.
     */
    public static void setAsRingtone(Context context, String audio_file, int type) {
        if (audio_file != null) {
            File file = new File(audio_file);
            // These values are written to the matched row, and the MIME type is always audio/mpeg
            // whatever the file holds.
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
            values.put(MediaStore.MediaColumns.SIZE, file.length());
            Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(audio_file);
            Cursor cursor = context.getContentResolver()
                    .query(contentUri, null, MediaStore.MediaColumns.DATA + "=?", new String[]{audio_file}, null);
            if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
                // Column 0 of the match is taken as the row id. If it isn't numeric, Long.valueOf
                // throws inside the try below and the default is not changed.
                String _id = cursor.getString(0);
                // Only the flag for the given type is set, and the other two flags are left as
                // stored.
                if (type == RingtoneManager.TYPE_RINGTONE)
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                if (type == RingtoneManager.TYPE_NOTIFICATION)
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                if (type == RingtoneManager.TYPE_ALARM)
                    values.put(MediaStore.Audio.Media.IS_ALARM, true);
                context.getContentResolver().update(contentUri, values, MediaStore.MediaColumns.DATA + "=?", new String[]{audio_file});
                try {
                    Uri newUri = ContentUris.withAppendedId(contentUri, Long.valueOf(_id));
                    RingtoneManager.setActualDefaultRingtoneUri(context, type, newUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (cursor != null)
                cursor.close();

            // The success toast is shown even when no row matched and nothing was updated.
            showToast((Activity) context, context.getResources().getString(R.string.set_success));

        }
    }
    public static void showToast(Activity activity, String msg) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom,
                null);

        TextView text = layout.findViewById(R.id.text);
        text.setText(msg);

        Toast toast = new Toast(activity);

        // Places the toast at the bottom, 230 pixels above the edge.
        toast.setGravity(Gravity.BOTTOM, 0, 230);

        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();

    }
    public static String getFileExtension(String filePath) {
        String extension = "";
        if (filePath != null) {

            int dotIndex = filePath.lastIndexOf(".");
            extension = filePath.substring(dotIndex + 1, filePath.length());
        }
        return extension;
    }
    public static void shareVideo(Context context, String file) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
            share.setType("video/*");
            // The authority must match the FileProvider declared by the app. A file outside its
            // paths throws, and that is caught and printed below.
            Uri uri = FileProvider.getUriForFile(context, "com.dorletec.audiocompressor.provider", new File(file));
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.putExtra(Intent.EXTRA_TEXT,
                    context.getResources().getString(R.string.share_string) + " " + Helper.package_name);
            context.startActivity(Intent.createChooser(share, context.getResources().getString(R.string.share)));
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    public static boolean deleteAudioFiles(Context context,long[]songids) {
        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ALBUM_ID
        };
        // Builds an IN list from the ids. For example, {4, 9} gives "_id IN (4,9)".
        StringBuilder selection = new StringBuilder();
        selection.append(MediaStore.Audio.Media._ID + " IN (");
        for (int i = 0; i < songids.length; i++) {
            selection.append(songids[i]);
            if (i < songids.length - 1) {
                selection.append(",");
            }
        }
        selection.append(")");
        // The cursor is opened before the delete below. The second loop later reads each row's
        // path from it, in column 1.
        Cursor musicCursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection.toString(),
                null,
                null
        );
        boolean pathRead = false;
        if (musicCursor != null) {
            musicCursor.moveToFirst();
            while (musicCursor.isAfterLast() == false) {
                musicCursor.moveToNext();
            }
            context.getContentResolver().delete(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    selection.toString(),
                    null
            );
            // Deletes the file of every row. Returns true when some row's path can be read,
            // whether or not that file was deleted. Returns false when there are no rows or every
            // row throws.
            musicCursor.moveToFirst();
            while (musicCursor.isAfterLast() == false) {
                try {
                    File f = new File(musicCursor.getString(1));
                    f.delete();
                    pathRead = true;
                } catch (Exception e) {
                }
                musicCursor.moveToNext();
            }
            musicCursor.close();
        }
        // Notifies observers of the whole media authority, so lists built from MediaStore can
        // reload.
        context.getContentResolver().notifyChange(Uri.parse("content://media"), null);
        return pathRead;
    }
    /**
     * Here the file is deleted first and the video MediaStore row is removed afterwards by its
     * absolute path. The result reflects only the file deletion.
     */
    public static Boolean deleteMediaFile(String filePath,Context context) {
        File file = new File(filePath);

        // Delete the file from external storage
        Boolean isdeleted=file.delete();
        removeVideoFromMediaStore(file.getAbsolutePath(),context);

        return isdeleted;
    }

    private static void removeVideoFromMediaStore(String filePath, Context context) {
        String[] projection = {MediaStore.Video.Media._ID};
        String selection = MediaStore.Video.Media.DATA + " = ?";
        String[] selectionArgs = {filePath};
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        ContentResolver contentResolver = context.getContentResolver();
        // Matches the video row whose stored path equals filePath. Only the first match is
        // deleted, and then the path is rescanned.
        Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs, null);

        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
            contentResolver.delete(deleteUri, null, null);
            scanMediaFile(filePath, context);
        }

        cursor.close();
    }

    public static void scanMediaFile(String filePath, Context context) {
        MediaScannerConnection.scanFile(context, new String[]{filePath}, null, new EmptyScanListener());
    }
    /**
     * A completion listener that ignores the result, for scans whose outcome is not needed.
     */
    static class EmptyScanListener implements MediaScannerConnection.OnScanCompletedListener {

        @Override
        public void onScanCompleted(String path, Uri uri) {
        }
    }
}
