/*
 * Part of the stand-in for Android's media provider: reads a file's format, tags and streams
 * with Debian's ffprobe, as a phone's media scanner and codecs would.
 */
package com.android.providers.media;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class Probe {

    /**
     * ffprobe's flat output as a map: "format.duration", "format.tags.title",
     * "streams.stream.0.codec_type" … Null when ffprobe cannot read the file.
     */
    public static Map<String, String> probe(String path) {
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                    "format=duration:format_tags:stream=codec_type,codec_name,r_frame_rate", "-of", "flat", path)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            Map<String, String> info = new HashMap<>();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            for (String line; (line = reader.readLine()) != null; ) {
                int equals = line.indexOf('=');
                if (equals > 0) {
                    info.put(line.substring(0, equals).toLowerCase(), line.substring(equals + 1).replaceAll("^\"|\"$", ""));
                }
            }
            return process.waitFor() == 0 && info.containsKey("streams.stream.0.codec_type") ? info : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Length in milliseconds, 0 when unknown. */
    public static int durationMs(Map<String, String> info) {
        try {
            return (int) Math.round(Double.parseDouble(info.get("format.duration")) * 1000);
        } catch (Exception e) {
            return 0;
        }
    }
}
