/*
 * The Robolectric wiring that the tests and the start share, standing in for a phone's media
 * parts: install() registers the media provider stand-in under "media" and mounts the emulated
 * external storage; the shadows below, named in robolectric.properties, let Robolectric's
 * MediaPlayer and MediaExtractor act on real files, read with Debian's ffprobe (see Probe).
 */
package com.dorletec.audiocompressor.phone;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Environment;

import com.android.providers.media.MediaProvider;
import com.android.providers.media.Probe;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Phone {

    public static void install() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /** A file that ffprobe reads plays for its real length; any other is refused. */
    @Implements(MediaPlayer.class)
    public static class FileMediaPlayer extends ShadowMediaPlayer {
        @Implementation
        @Override
        protected void setDataSource(String path) throws IOException {
            Map<String, String> info = Probe.probe(path);
            if (info != null) {
                addMediaInfo(DataSource.toDataSource(path), new MediaInfo(Probe.durationMs(info), 0));
            }
            super.setDataSource(path);
        }
    }

    /** The tracks of a file are ffprobe's streams; a file that it cannot read throws, as on a phone. */
    @Implements(MediaExtractor.class)
    public static class FileMediaExtractor {
        private final List<MediaFormat> tracks = new ArrayList<>();

        @Implementation
        protected void setDataSource(String path) throws IOException {
            Map<String, String> info = Probe.probe(path);
            if (info == null) {
                throw new IOException("Failed to instantiate extractor.");
            }
            tracks.clear();
            for (int i = 0; info.containsKey("streams.stream." + i + ".codec_type"); i++) {
                String stream = "streams.stream." + i + ".";
                MediaFormat format = new MediaFormat();
                // The MIME type is ffprobe's stream type and codec name, so an MP3 track reads
                // "audio/mp3" and an AAC one "audio/aac", where Android gives "audio/mpeg" and
                // "audio/mp4a-latm". Only the MIME type and a video's frame rate are set, not the
                // sample rate, channel count or duration that a phone gives.
                format.setString(MediaFormat.KEY_MIME, info.get(stream + "codec_type") + "/" + info.get(stream + "codec_name"));
                String[] rate = info.get(stream + "r_frame_rate").split("/");
                if (format.getString(MediaFormat.KEY_MIME).startsWith("video/") && Integer.parseInt(rate[1]) > 0) {
                    format.setInteger(MediaFormat.KEY_FRAME_RATE, Math.round(Float.parseFloat(rate[0]) / Integer.parseInt(rate[1])));
                }
                tracks.add(format);
            }
        }

        @Implementation
        protected int getTrackCount() {
            return tracks.size();
        }

        @Implementation
        protected MediaFormat getTrackFormat(int index) {
            return tracks.get(index);
        }
    }
}
