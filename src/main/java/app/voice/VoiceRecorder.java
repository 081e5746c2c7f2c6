/*
 * Records microphone audio into a cache-directory .m4a file through at most one MediaRecorder at a
 * time. start configures and starts the recorder, and stop ends it and returns the file with its
 * duration. releaseRecorder clears the shared recorder, outputFile and startTimeMillis on every
 * exit path. A non-null recorder marks a running session, so start must be followed by stop before
 * another start succeeds. MaxDurationListener sets maxDurationReached when the ten-minute cap
 * fires, and stop relies on that flag.
 */
package app.voice;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

import androidx.core.content.ContextCompat;

public final class VoiceRecorder {
    public final Context context;
    public long startTimeMillis;
    public boolean maxDurationReached;
    public Function0 onMaxDurationReached;
    public MediaRecorder recorder;
    public File outputFile;

    public VoiceRecorder(Context context) {
        this.context = context;
    }

    /**
     * Reset and release are guarded separately, so a throw in one still lets the other run. The
     * fields are then cleared, and the file is deleted only when deleteFile is true. With no
     * recorder, it just clears the fields.
     */
    public final void releaseRecorder(boolean deleteFile) {
        MediaRecorder mediaRecorder = this.recorder;
        if (mediaRecorder != null) {
            try {
                mediaRecorder.reset();
            } catch (Throwable ignored) {
            }
            try {
                mediaRecorder.release();
            } catch (Throwable ignored) {
            }
        }
        this.recorder = null;
        if (deleteFile) {
            try {
                File file = this.outputFile;
                if (file != null) {
                    file.delete();
                }
            } catch (Throwable ignored) {
            }
        }
        this.outputFile = null;
        this.startTimeMillis = 0L;
    }

    public final long getElapsedMillis() {
        // Zero means no running session, because releaseRecorder resets it and start sets it only
        // after recording begins.
        if (this.startTimeMillis == 0) {
            return 0L;
        }
        // Clamped at 0 so callers never see a negative duration. elapsedRealtime keeps counting
        // through deep sleep and ignores wall-clock changes.
        return RangesKt.coerceAtLeast(SystemClock.elapsedRealtime() - this.startTimeMillis, 0L);
    }

    public final int getMaxAmplitude() {
        try {
            MediaRecorder mediaRecorder = this.recorder;
            // Returns 0 when there is no recorder or when the call throws, so polling code never
            // has to handle an exception.
            return mediaRecorder != null ? mediaRecorder.getMaxAmplitude() : 0;
        } catch (Throwable th) {
            return 0;
        }
    }

    public final void setOnMaxDurationReached(Function0 function0) {
        this.onMaxDurationReached = function0;
    }

    public final boolean start() {
        // Refuses while a session is running, or when RECORD_AUDIO is not granted, because 0 is
        // PERMISSION_GRANTED.
        if (this.recorder != null || ContextCompat.checkSelfPermission(this.context, "android.permission.RECORD_AUDIO") != 0) {
            return false;
        }
        try {
            Context context = this.context;
            // The current-millis timestamp in the name gives each recording its own file in the
            // cache directory.
            this.outputFile = new File(context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a");
            MediaRecorder mediaRecorder = new MediaRecorder();
            this.recorder = mediaRecorder;
            // Cleared before setup so a flag left over from an earlier capped session cannot hide
            // a failed stop.
            this.maxDurationReached = false;
            // MediaRecorder requires this order: source, then output format, then encoder and its
            // settings, then output file, prepare and start. Reordering throws
            // IllegalStateException. The values 1, 2 and 3 are MIC, MPEG_4 and AAC.
            mediaRecorder.setAudioSource(1);
            mediaRecorder.setOutputFormat(2);
            mediaRecorder.setAudioEncoder(3);
            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setAudioEncodingBitRate(96000);
            File file = this.outputFile;
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            // 600000 ms is ten minutes. At that point the recorder stops itself and reports code
            // 800 to the listener.
            mediaRecorder.setMaxDuration(600000);
            mediaRecorder.setOnInfoListener(new MaxDurationListener(this));
            mediaRecorder.prepare();
            mediaRecorder.start();
            // Taken only after start succeeds, so getElapsedMillis stays 0 if setup fails.
            this.startTimeMillis = SystemClock.elapsedRealtime();
            return true;
        } catch (Throwable th) {
            // Any setup failure discards the partial file and clears recorder, so a later start
            // can try again.
            releaseRecorder(true);
            return false;
        }
    }

    public final RecordedVoice stop(boolean keep) {
        MediaRecorder mediaRecorder = this.recorder;
        if (mediaRecorder == null) {
            return null;
        }
        // Captured before releaseRecorder clears outputFile and startTimeMillis.
        File file = this.outputFile;
        long elapsedMillis = getElapsedMillis();
        boolean stopped;
        try {
            // Throws when no usable audio was captured, or when the recorder already stopped
            // itself at the cap.
            mediaRecorder.stop();
            stopped = true;
        } catch (Throwable th) {
            stopped = false;
        }
        // For example, stopped false with maxDurationReached true gives failed false, so a
        // recording capped at ten minutes is still kept.
        boolean failed = !(stopped || this.maxDurationReached);
        // The file is deleted unless it is kept and the recording ended properly.
        releaseRecorder(!keep || failed);
        // Only a kept, successful recording whose file still exists yields RecordedVoice.
        // Discarding, failure or a missing file all return null.
        if (keep && !failed) {
            if (file != null && file.exists()) {
                return new RecordedVoice(file, elapsedMillis);
            }
            return null;
        }
        return null;
    }
}
