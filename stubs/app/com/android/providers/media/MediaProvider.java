/*
 * Stand-in for Android's media provider (MediaStore, authority "media"), which Robolectric lacks.
 * It indexes the files under Environment.getExternalStorageDirectory() in SQLite, as a phone's
 * media scanner does, and brings the index in step with the files whenever it is asked: new and
 * changed files are read again (tags and duration with ffprobe, see Probe), rows of deleted
 * files go. It answers the audio, images and video tables and their rows under any volume name:
 * Robolectric's emulated storage lies outside /storage, so MediaStore.getContentUriForPath names
 * the volume of its files "internal" where a phone says "external".
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaProvider extends ContentProvider {
    private static final String[] TABLES = {"audio", "images", "video"};
    private static final Map<String, String> MIME_TYPES = new HashMap<>();
    private static final UriMatcher URIS = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        String[] types = {"mp3", "audio/mpeg", "m4a", "audio/mp4", "aac", "audio/aac", "wav", "audio/x-wav",
                "ogg", "audio/ogg", "flac", "audio/flac", "amr", "audio/amr", "jpg", "image/jpeg", "jpeg", "image/jpeg",
                "png", "image/png", "gif", "image/gif", "webp", "image/webp", "mp4", "video/mp4", "3gp", "video/3gpp",
                "mkv", "video/x-matroska", "webm", "video/webm"};
        for (int i = 0; i < types.length; i += 2) {
            MIME_TYPES.put(types[i], types[i + 1]);
        }
        for (int i = 0; i < TABLES.length; i++) {
            URIS.addURI("media", "*/" + TABLES[i] + "/media", 2 * i);
            URIS.addURI("media", "*/" + TABLES[i] + "/media/#", 2 * i + 1);
        }
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // With a null name, SQLiteOpenHelper keeps the database in memory, so the index lives only
        // as long as the provider and is rebuilt from the files; Android's provider keeps its
        // database on disk.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                            + " artist TEXT, album TEXT, duration INTEGER, track INTEGER, artist_id INTEGER,"
                            + " album_id INTEGER, _data TEXT UNIQUE, year INTEGER, composer TEXT, date_modified INTEGER,"
                            + " _display_name TEXT, _size INTEGER, mime_type TEXT, is_ringtone INTEGER DEFAULT 0,"
                            + " is_notification INTEGER DEFAULT 0, is_alarm INTEGER DEFAULT 0)");
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = sync(uri);
        return helper.getReadableDatabase().query(TABLES[match / 2], projection, where(match, selection),
                args(uri, match, selectionArgs), null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = sync(uri);
        return helper.getWritableDatabase().update(TABLES[match / 2], values, where(match, selection),
                args(uri, match, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = sync(uri);
        return helper.getWritableDatabase().delete(TABLES[match / 2], where(match, selection),
                args(uri, match, selectionArgs));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // No row can be inserted here; Android's provider accepts inserts from apps.
        throw new UnsupportedOperationException("The media scanner adds the rows: " + uri);
    }

    @Override
    public String getType(Uri uri) {
        // A collection URI gives null here, where Android's provider gives a directory type such
        // as vnd.android.cursor.dir/audio.
        return column(uri, "mime_type");
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = column(uri, "_data");
        if (path == null) {
            throw new FileNotFoundException("No file for " + uri);
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }

    /** A column of a row's URI, null for any other URI. */
    private String column(Uri uri, String column) {
        if (URIS.match(uri) % 2 != 1) {
            return null;
        }
        try (Cursor cursor = query(uri, new String[]{column}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private static String where(int match, String selection) {
        if (match % 2 == 0) {
            return selection;
        }
        return selection == null ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    private static String[] args(Uri uri, int match, String[] selectionArgs) {
        if (match % 2 == 0) {
            return selectionArgs;
        }
        String[] args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
        args[0] = String.valueOf(ContentUris.parseId(uri));
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        }
        return args;
    }

    /**
     * Brings the index in step with the files and returns the URI's match.
     */
    private synchronized int sync(Uri uri) {
        int match = URIS.match(uri);
        if (match < 0) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        // Every query, update and delete rechecks every row and rescans the whole storage, unlike
        // Android's provider, which keeps its index between calls; a file whose size or time has
        // changed loses its row and comes back under a new _id.
        for (String table : TABLES) {
            try (Cursor cursor = db.query(table, new String[]{"_id", "_data", "_size", "date_modified"}, null, null, null, null, null)) {
                while (cursor.moveToNext()) {
                    File file = new File(cursor.getString(1));
                    if (!file.isFile() || file.length() != cursor.getLong(2) || file.lastModified() / 1000 != cursor.getLong(3)) {
                        db.delete(table, "_id = ?", new String[]{cursor.getString(0)});
                    }
                }
            }
        }
        scan(db, Environment.getExternalStorageDirectory());
        return match;
    }

    private void scan(SQLiteDatabase db, File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                scan(db, file);
                continue;
            }
            String name = file.getName();
            String mimeType = MIME_TYPES.get(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
            if (mimeType == null) {
                continue;
            }
            String table = mimeType.startsWith("audio") ? "audio" : mimeType.startsWith("image") ? "images" : "video";
            if (DatabaseUtils.queryNumEntries(db, table, "_data = ?", new String[]{file.getAbsolutePath()}) > 0) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("_data", file.getAbsolutePath());
            values.put("_display_name", name);
            values.put("_size", file.length());
            values.put("date_modified", file.lastModified() / 1000);
            values.put("mime_type", mimeType);
            values.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            Map<String, String> info = table.equals("images") ? null : Probe.probe(file.getAbsolutePath());
            if (info != null) {
                values.put("duration", Probe.durationMs(info));
                if (info.containsKey("format.tags.title")) {
                    values.put("title", info.get("format.tags.title"));
                }
                String artist = info.get("format.tags.artist"), album = info.get("format.tags.album");
                values.put("artist", artist);
                values.put("album", album);
                values.put("artist_id", artist == null ? 0 : artist.hashCode() & 0x7fffffff);
                values.put("album_id", album == null ? 0 : album.hashCode() & 0x7fffffff);
                values.put("composer", info.get("format.tags.composer"));
                values.put("track", leadingNumber(info.get("format.tags.track")));
                values.put("year", leadingNumber(info.get("format.tags.date")));
            }
            db.insert(table, null, values);
        }
    }

    /** "3/12" gives 3, "2021-05-01" gives 2021, none gives 0. */
    private static int leadingNumber(String value) {
        Matcher number = Pattern.compile("^\\d+").matcher(value == null ? "" : value.trim());
        return number.find() ? Integer.parseInt(number.group()) : 0;
    }
}
