package live.vync.features.qr;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceView;

import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import camera.ResetZoomLambda;

import callbacks.SurfaceResultListener;

import camerainternal.AspectRatioRowPolicy;

import app.chat.merge.AppHelpers;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.features.profile.screens.StateSetterLambda;

import provider.CameraBinding;
import provider.CameraHandle;

/**
 * Camera-based QR code scanner preview.
 *
 * Pipeline:
 *   analysed frame → extract Y plane
 *   → resolutionHolder decode (Y bytes, width, height)
 *   → non-null result → onResult(payload)
 *
 * The preview surface is provided to a pending surface request once the
 * SurfaceView's size matches the requested resolution.
 */
public final class QrCameraPreview {

    public QrCameraPreview(SurfaceView previewView, LifecycleOwner lifecycleOwner, StateSetterLambda screenScope, Function1 onResult, Function0 onCancel, StateSetterLambda resultScope) {
        this.previewView = previewView;
        this.lifecycleOwner = lifecycleOwner;
        this.screenScope = screenScope;
        this.onResult = onResult;
        this.onCancel = onCancel;
        this.resultScope = resultScope;
        this.context = previewView.getContext();
        // A single background thread, so tasks submitted to it run one at a time, in order.
        this.analysisExecutor = Executors.newSingleThreadExecutor();
        // From API 28 the executor comes from the context. Older versions post to a Handler on the
        // main looper, so both run on the main thread.
        this.mainExecutor = Build.VERSION.SDK_INT >= 28 ? this.context.getMainExecutor() : AppHelpers.createHandlerExecutor(new Handler(this.context.getMainLooper()));
        this.resolutionHolder = new QrDecoder();
        // Starts empty so the first analysed frame always allocates a buffer of its own size.
        this.frameBuffer = new byte[0];
        this.surfaceCallback = new QrSurfaceCallback(this);
    }

    /**
     * Provides the preview surface to the pending request once the surface
     * is valid and its size matches the requested resolution.
     */
    public final void onSurfaceSizeChanged(int width, int height) {
        ResetZoomLambda request = this.surfaceRequest;
        if (request != null) {
            Size resolution = request.resolution;
            Surface surface = previewView.getHolder().getSurface();
            // The surface is handed over only when it is valid and exactly the requested size. For
            // example, a 1280x720 request waits until the holder reports 1280x720.
            if (surface != null && surface.isValid() && width == resolution.getWidth() && height == resolution.getHeight()) {
                // Cleared before provideSurface so a later size change cannot give the same
                // request a second surface.
                this.surfaceRequest = null;
                SurfaceResultListener listener = new SurfaceResultListener(4);
                request.provideSurface(surface, this.mainExecutor, listener);
            }
        }
    }

    /**
     * Enables or disables the torch.
     *
     * The call is a safe no-op if the camera has not yet been bound.
     */
    public final void enableTorch(boolean enabled) {
        try {
            Result.Companion companion = Result.Companion;
            CameraBinding bind = cameraBinding;
            AspectRatioRowPolicy policy;
            ListenableFuture listenableFuture;
            // With no binding or no policy, no torch call is made and the request is silently
            // ignored.
            if (bind != null && (policy = bind.controller.policy) != null) {
                listenableFuture = policy.controller.enableTorch(enabled);
            } else {
                listenableFuture = null;
            }
            // The result is built and discarded. Failures, including those thrown by enableTorch,
            // are caught below and never reach the caller.
            Result.constructor_impl(listenableFuture);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            Result.constructor_impl(ResultKt.createFailure(th));
        }
    }

    // ── State ─────────────────────────────────────────────────────────────

    public CameraHandle cameraHandle;

    // The pending request for surface provision
    public ResetZoomLambda surfaceRequest;

    public boolean active;

    public CameraBinding cameraBinding;

    public final SurfaceView previewView;
    public final LifecycleOwner lifecycleOwner;
    public final StateSetterLambda screenScope;
    public final Function1 onResult;
    public final Function0 onCancel;
    public final StateSetterLambda resultScope;
    public final Context context;
    public final ExecutorService analysisExecutor;
    public final Executor mainExecutor;
    public final QrDecoder resolutionHolder;

    /**
     * Buffer for the luminance frame, reused between frames.
     * Resized lazily if the frame resolution changes.
     */
    public byte[] frameBuffer;

    public final QrSurfaceCallback surfaceCallback;

    private static final QrCameraPreviewCompanion Companion = new QrCameraPreviewCompanion();

}
