/*
 * Stand-in for mobile-ffmpeg's MediaInformation: what FFprobe read of a file.
 */
package com.arthenica.mobileffmpeg;

/**
 * Only the bit rate is kept; mobile-ffmpeg's also gives duration, format and streams.
 */
public class MediaInformation {
    private final String bitrate;

    MediaInformation(String bitrate) {
        this.bitrate = bitrate;
    }

    /** Overall bit rate in bits per second, as ffprobe prints it ("128000"). */
    public String getBitrate() {
        return bitrate;
    }
}
