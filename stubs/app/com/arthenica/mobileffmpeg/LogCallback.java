/*
 * Stand-in for mobile-ffmpeg's LogCallback: receives each line that ffmpeg writes to stderr.
 */
package com.arthenica.mobileffmpeg;

public interface LogCallback {
    void apply(LogMessage message);
}
