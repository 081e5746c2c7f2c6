/*
 * A deferred call that stores a mode and up to four objects, then in run casts the objects to the
 * types that mode expects and makes a single call. Modes 0 and 1 pass a preload exception to
 * BasePreloadManager. Modes 2 to 4 forward a completed, progressed or failed camera capture to the
 * callback held by a holder. Mode 5 fills a reference from a screenshot processor and releases a
 * latch. Modes 6 and 7 submit an output item to a sink and report the outcome on k_2. Every other
 * mode releases a protocol message and then passes an error to a callback.
 */
package androidx.media3.exoplayer.source.preload;

import android.app.Activity;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.k_2;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.MediaSource;

import capture.CaptureCallbackHolder;
import app.galvato.GalvatoManager;
import galvato.ReconnectCallback;
import galvato.RefreshCallback;
import functions.Filter;
import io.sentry.android.core.ScreenshotEventProcessor;
import live.vync.features.messaging.viewmodel.LoadMessagesCallback;
import output.OutputItem;
import protocol.ProtocolMessage;
import store.ItemStore;
import writer.ItemWriter;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/** Runs one of several deferred calls, selected by {@code a}, on the stored objects. */
public final class b_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object e;
    public final Object c;
    public final Object d;

    /**
     * The arguments map in order to b, e, c and d, so e holds the second object and c the third.
     */
    public b_2(int i, Object o, Object o1, Object o2, Object o3) {
        a = i;
        b = o;
        e = o1;
        c = o2;
        d = o3;
    }

    /**
     * Fixes mode 7 with a writer as the sink owner; c is filled with the empty map.
     */
    public b_2(ItemWriter writer, OutputItem output, k_2 completer) {
        a = 7;
        Map map = Collections.EMPTY_MAP;
        b = writer;
        e = output;
        c = map;
        d = completer;
    }

    /**
     * Same layout as the writer constructor, but with mode 6 and a store as the sink owner.
     */
    public b_2(ItemStore store, OutputItem output, k_2 completer) {
        a = 6;
        Map map = Collections.EMPTY_MAP;
        b = store;
        e = output;
        c = map;
        d = completer;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                BasePreloadManager.i((BasePreloadManager) b, (MediaItem) e, (Filter) c, (PreloadException) d);
                return;
            case 1:
                BasePreloadManager.j((BasePreloadManager) b, (MediaSource) e, (Filter) c, (PreloadException) d);
                return;
            case 2:
            {
                CaptureCallbackHolder holder = (CaptureCallbackHolder) b;
                CameraCaptureSession session = (CameraCaptureSession) e;
                CaptureRequest request = (CaptureRequest) c;
                // holder.callback must be a CameraCaptureSession.CaptureCallback, or the cast
                // below throws ClassCastException.
                TotalCaptureResult result = (TotalCaptureResult) d;
                ((CameraCaptureSession.CaptureCallback) holder.callback).onCaptureCompleted(session, request, result);
                return;
            }
            case 3:
            {
                CaptureCallbackHolder holder = (CaptureCallbackHolder) b;
                CameraCaptureSession session = (CameraCaptureSession) e;
                CaptureRequest request = (CaptureRequest) c;
                CaptureResult result = (CaptureResult) d;
                ((CameraCaptureSession.CaptureCallback) holder.callback).onCaptureProgressed(session, request, result);
                return;
            }
            case 4:
            {
                CaptureCallbackHolder holder = (CaptureCallbackHolder) b;
                CameraCaptureSession session = (CameraCaptureSession) e;
                CaptureRequest request = (CaptureRequest) c;
                CaptureFailure failure = (CaptureFailure) d;
                ((CameraCaptureSession.CaptureCallback) holder.callback).onCaptureFailed(session, request, failure);
                return;
            }
            case 5:
            {
                ScreenshotEventProcessor processor = (ScreenshotEventProcessor) b;
                AtomicReference reference = (AtomicReference) e;
                Activity activity = (Activity) c;
                CountDownLatch latch = (CountDownLatch) d;
                // The finally block counts the latch down even when processor.a throws, so a
                // thread waiting on the latch is not left blocked; in that case the reference
                // stays unset.
                try {
                    reference.set(processor.a(activity));
                } finally {
                    latch.countDown();
                }
                return;
            }
            case 6:
            {
                ItemStore store = (ItemStore) b;
                OutputItem output = (OutputItem) e;
                Map map = Collections.EMPTY_MAP;
                k_2 completer = (k_2) d;
                // Only RuntimeException is caught, so a failure in submit, or in b(null) itself,
                // is reported through d; an Error propagates out of run.
                try {
                    store.sink.submit(output);
                    completer.b(null);
                } catch (RuntimeException exception) {
                    completer.d(exception);
                }
                return;
            }
            case 7:
            {
                ItemWriter writer = (ItemWriter) b;
                OutputItem output = (OutputItem) e;
                Map map = Collections.EMPTY_MAP;
                k_2 completer = (k_2) d;
                try {
                    writer.sink.submit(output);
                    completer.b(null);
                } catch (RuntimeException exception) {
                    completer.d(exception);
                }
                return;
            }
            case 8:
            {
                GalvatoManager manager = (GalvatoManager) b;
                ProtocolMessage message = (ProtocolMessage) e;
                LoadMessagesCallback callback = (LoadMessagesCallback) c;
                Throwable error = (Throwable) d;
                // The message is released before the callback hears of the error; the callback's
                // second argument is always null here.
                manager.releaseCommand(message);
                callback.onDone(error, null);
                return;
            }
            case 9:
            {
                GalvatoManager manager = (GalvatoManager) b;
                ProtocolMessage message = (ProtocolMessage) e;
                ReconnectCallback callback = (ReconnectCallback) c;
                Throwable error = (Throwable) d;
                manager.releaseCommand(message);
                callback.onDone(error, null);
                return;
            }
            // Besides mode 10, negative values and values above 10 also land here.
            default:
            {
                GalvatoManager manager = (GalvatoManager) b;
                ProtocolMessage message = (ProtocolMessage) e;
                RefreshCallback callback = (RefreshCallback) c;
                Throwable error = (Throwable) d;
                manager.releaseCommand(message);
                callback.onDone(error, null);
                return;
            }
        }
    }
}
