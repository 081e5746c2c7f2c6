package live.vync.features.editor.utils;

import timber.log.Timber;
import reporting.ErrorReporter;
import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;


public final class VoiceoverRecorder {
    private static final VoiceoverRecorderCompanion Companion = new VoiceoverRecorderCompanion();
    public MediaRecorder recorder;
    public File outputFile;
    public long durationMs;
    public boolean recording;
    public final Context context;

    public VoiceoverRecorder(Context context) {
        this.context = context;
    }

    /**
     * Stops an active recording, releases the recorder and deletes the file. Failures are logged,
     * never thrown.
     */
    public final void cancel() {
        // The file is captured first because reset clears outputFile.
        File outputFile2 = this.outputFile;
        MediaRecorder r = this.recorder;
        if (r != null && this.recording) {
            Object result;
            try {
                Result.Companion companion = Result.Companion;
                // stop can throw, for example when too little was recorded. That failure is only
                // logged, and cleanup continues.
                r.stop();
                result = Result.constructor_impl(Unit.INSTANCE);
            } catch (Throwable th) {
                Result.Companion companion2 = Result.Companion;
                result = Result.constructor_impl(ResultKt.createFailure(th));
            }
            if (Result.exceptionOrNull_impl(result) != null) {
                Timber.tag("LUMO_VOICEOVER_REC");
                ErrorReporter.log();
            }
        }
        // reset runs with false here because the file deletion follows separately, with its own
        // logging.
        reset(false);
        if (outputFile2 != null) {
            Object result;
            try {
                Result.Companion companion3 = Result.Companion;
                result = Result.constructor_impl(outputFile2.delete());
            } catch (Throwable th3) {
                Result.Companion companion4 = Result.Companion;
                result = Result.constructor_impl(ResultKt.createFailure(th3));
            }
            if (Result.exceptionOrNull_impl(result) != null) {
                Timber.tag("LUMO_VOICEOVER_REC");
                ErrorReporter.log();
            }
        }
    }

    /**
     * Reset and release each run in their own try block, so release still runs if reset throws.
     * Failures here are discarded without logging.
     */
    public final void reset(boolean deleteFile) {
        try {
            Result.Companion companion = Result.Companion;
            MediaRecorder mediaRecorder = this.recorder;
            Unit unit;
            if (mediaRecorder != null) {
                mediaRecorder.reset();
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            Result.constructor_impl(unit);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            Result.constructor_impl(ResultKt.createFailure(th));
        }
        try {
            MediaRecorder mediaRecorder2 = this.recorder;
            Unit unit;
            if (mediaRecorder2 != null) {
                mediaRecorder2.release();
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            Result.constructor_impl(unit);
        } catch (Throwable th2) {
            Result.Companion companion4 = Result.Companion;
            Result.constructor_impl(ResultKt.createFailure(th2));
        }
        // outputFile, durationMs and recording are always cleared, even when the recorder was
        // already null.
        this.recorder = null;
        if (deleteFile) {
            try {
                File file = this.outputFile;
                Result.constructor_impl(file != null ? Boolean.valueOf(file.delete()) : null);
            } catch (Throwable th3) {
                Result.Companion companion6 = Result.Companion;
                Result.constructor_impl(ResultKt.createFailure(th3));
            }
        }
        this.outputFile = null;
        this.durationMs = 0L;
        this.recording = false;
    }
}
