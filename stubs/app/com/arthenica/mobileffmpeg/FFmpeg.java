/*
 * Stand-in for mobile-ffmpeg's FFmpeg, handing on to Debian's ffmpeg: each run is its own
 * process, read on its own thread.
 */
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {
    private static final AtomicLong lastExecutionId = new AtomicLong(3000);
    private static final Map<Long, Process> running = new ConcurrentHashMap<>();
    private static final Set<Long> cancelled = ConcurrentHashMap.newKeySet();

    /**
     * Every stderr line (progress lines end in \r, the others in \n) goes to Config's log
     * callback from the reading thread; the callback gets the return code on the main thread.
     */
    public static long executeAsync(final String[] arguments, final ExecuteCallback callback) {
        final long executionId = lastExecutionId.incrementAndGet();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int returnCode;
                try {
                    // The phone library has no terminal, so ffmpeg must not read standard input.
                    List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin"));
                    command.addAll(Arrays.asList(arguments));
                    // Each run is a separate ffmpeg process whose standard output is thrown away,
                    // where mobile-ffmpeg runs FFmpeg inside the app through its native library.
                    Process process = new ProcessBuilder(command)
                            .redirectInput(new File("/dev/null"))
                            .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                    running.put(executionId, process);
                    log(process.getErrorStream());
                    returnCode = process.waitFor();
                } catch (Exception e) {
                    returnCode = 1;
                }
                running.remove(executionId);
                final int result = cancelled.remove(executionId) ? Config.RETURN_CODE_CANCEL : returnCode;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.apply(executionId, result);
                    }
                });
            }
        }).start();
        return executionId;
    }

    /** Stops that run, if it is still running; its callback then gets RETURN_CODE_CANCEL. */
    public static void cancel(long executionId) {
        Process process = running.get(executionId);
        if (process != null) {
            cancelled.add(executionId);
            process.destroy();
        }
    }

    private static void log(InputStream in) throws java.io.IOException {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) != -1; ) {
            line.append((char) c);
            if (c == '\r' || c == '\n') {
                LogCallback logCallback = Config.logCallback;
                if (logCallback != null) {
                    logCallback.apply(new LogMessage(line.toString()));
                }
                line.setLength(0);
            }
        }
    }
}
