/*
 * Turns Transformer export callbacks into a result for a suspended caller: success resumes the
 * continuation with true, and an error resumes it with false. Each callback checks isActive first,
 * so a continuation that is no longer active is never resumed. The error path writes to the log
 * before resuming.
 */
package live.vync.core.media;

import timber.log.Timber;
import androidx.media3.transformer.Composition;
import androidx.media3.transformer.ExportException;
import androidx.media3.transformer.ExportResult;
import androidx.media3.transformer.Transformer;

import async.PendingContinuation;

import kotlin.Result;


import reporting.ErrorLog;

public final class WatermarkExportListener implements Transformer.Listener {
    public final PendingContinuation continuation;

    public WatermarkExportListener(PendingContinuation pendingContinuation) {
        this.continuation = pendingContinuation;
    }

    @Override
    public final void onCompleted(Composition composition, ExportResult exportResult) {
        Object result;
        PendingContinuation pendingContinuation = this.continuation;
        // When isActive returns false, result stays null and nothing is resumed.
        if (pendingContinuation.isActive()) {
            Result.Companion companion = Result.Companion;
            // Wrapped as a successful Result holding true, so the waiting caller gets a plain
            // boolean back.
            result = Result.constructor_impl(Boolean.TRUE);
        } else {
            result = null;
        }
        if (result != null) {
            pendingContinuation.resumeWith(result);
        }
    }

    @Override
    public final void onError(Composition composition, ExportResult exportResult, ExportException exportException) {
        Object result;
        // Sets the log tag used by the next Timber call, then records the error.
        Timber.tag("VideoWatermarkExporter");
        ErrorLog.record();
        PendingContinuation pendingContinuation = this.continuation;
        if (pendingContinuation.isActive()) {
            Result.Companion companion = Result.Companion;
            // A failed export is reported as a successful Result holding false rather than an
            // exception, so the resumed caller does not throw.
            result = Result.constructor_impl(Boolean.FALSE);
        } else {
            result = null;
        }
        if (result != null) {
            pendingContinuation.resumeWith(result);
        }
    }
}
