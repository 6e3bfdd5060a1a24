/*
 * Stand-in for mobile-ffmpeg (com.arthenica.mobileffmpeg), which no registry here serves for the
 * JVM: its return codes and the log callback that FFmpeg's runs report to.
 */
package com.arthenica.mobileffmpeg;

public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    static volatile LogCallback logCallback;

    public static void enableLogCallback(LogCallback callback) {
        logCallback = callback;
    }
}
