/*
 * Stand-in for mobile-ffmpeg's FFprobe, handing on to Debian's ffprobe.
 */
package com.arthenica.mobileffmpeg;

import java.nio.charset.StandardCharsets;

public class FFprobe {

    /**
     * Returns null when ffprobe cannot read the file.
     */
    public static MediaInformation getMediaInformation(String path) {
        try {
            // Only the overall bit rate is read, where mobile-ffmpeg's reads the whole format and
            // streams.
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=bit_rate",
                    "-of", "default=noprint_wrappers=1:nokey=1", path)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String bitrate = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            return process.waitFor() == 0 && !bitrate.isEmpty() ? new MediaInformation(bitrate) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
