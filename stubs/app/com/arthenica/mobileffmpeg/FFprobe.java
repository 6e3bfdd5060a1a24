/*
 * Stand-in for mobile-ffmpeg's FFprobe, handing on to Debian's ffprobe.
 */
package com.arthenica.mobileffmpeg;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class FFprobe {

    /**
     * Returns null when ffprobe cannot read the file.
     */
    public static MediaInformation getMediaInformation(String path) {
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=bit_rate",
                    "-of", "default=noprint_wrappers=1:nokey=1", path)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String bitrate = read(process.getInputStream()).trim();
            return process.waitFor() == 0 && !bitrate.isEmpty() ? new MediaInformation(bitrate) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
