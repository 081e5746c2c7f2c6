/*
 * Keeps the state of one voiceover take around an Android MediaRecorder: the recorder, its output
 * file, whether it is running, its start time and its duration. cancel stops a running recorder,
 * tears everything down and deletes the file. reset frees the recorder, optionally deletes the
 * file and returns every field to its idle value. Errors during teardown are logged or swallowed,
 * so the fields are still cleared.
 */
package live.vync.features.editor.utils;

import timber.log.Timber;
import reporting.ErrorReporter;
import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;



public final class VoiceoverRecorder {
    private static final VoiceoverRecorderCompanion Companion = new VoiceoverRecorderCompanion();
    public MediaRecorder recorder;
    public File outputFile;
    public long durationMs;
    public boolean recording;
    // elapsedRealtime at the start of the running take; 0 while none runs.
    public long startedAtMs;
    public final Context context;

    public VoiceoverRecorder(Context context) {
        this.context = context;
    }

    /**
     * The file is captured before reset because reset clears outputFile. stop is tried only while
     * recording, and a failing stop is logged without blocking teardown.
     */
    public final void cancel() {
        File outputFile2 = this.outputFile;
        MediaRecorder r = this.recorder;
        if (r != null && this.recording) {
            try {
                r.stop();
            } catch (Throwable th) {
                Timber.tag("LUMO_VOICEOVER_REC");
                ErrorReporter.log(th);
            }
        }
        reset(false);
        if (outputFile2 != null) {
            try {
                outputFile2.delete();
            } catch (Throwable th3) {
                Timber.tag("LUMO_VOICEOVER_REC");
                ErrorReporter.log(th3);
            }
        }
    }

    /**
     * Reset and release run in separate try blocks, so a failure in one still lets the other run.
     * The fields are cleared afterwards either way, leaving the object idle with recorder and
     * outputFile null.
     */
    public final void reset(boolean deleteFile) {
        try {
            MediaRecorder mediaRecorder = this.recorder;
            if (mediaRecorder != null) {
                mediaRecorder.reset();
            }
        } catch (Throwable ignored) {
        }
        try {
            MediaRecorder mediaRecorder2 = this.recorder;
            if (mediaRecorder2 != null) {
                mediaRecorder2.release();
            }
        } catch (Throwable ignored) {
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
        this.durationMs = 0L;
        this.startedAtMs = 0L;
        this.recording = false;
    }
}
