package live.vync.features.qr

import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import camera.CameraSession
import java.util.concurrent.Executors
import reporting.ErrorReporter
import timber.log.Timber

/**
 * Camera-based QR code scanner (CameraX). The back camera's preview goes to [view]; each analysed
 * frame's Y plane is decoded by [QrDecoder] and a found code goes to [onCode]. A camera that can't
 * be bound calls [onError]; the preview resolution goes to [onPreviewSize] and the bound camera to
 * [onCamera]. The preview surface is handed to a pending surface request once the SurfaceView's
 * size matches the requested resolution.
 */
class CameraScanner(
    private val view: SurfaceView,
    private val lifecycleOwner: LifecycleOwner,
    private val onCode: (String) -> Unit,
    private val onError: () -> Unit,
    private val onPreviewSize: (Size) -> Unit,
    private val onCamera: (CameraSession) -> Unit,
) {
    private val context = view.context
    // A single background thread, so frames are decoded one at a time, in order.
    private val analysisExecutor = Executors.newSingleThreadExecutor()
    private val mainExecutor = ContextCompat.getMainExecutor(context)
    private val decoder = QrDecoder()
    // Starts empty so the first analysed frame allocates a buffer of its own size.
    private var frameBuffer = ByteArray(0)
    private var surfaceRequest: SurfaceRequest? = null
    private var provider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    private var analysis: ImageAnalysis? = null
    private var camera: Camera? = null
    private var released = false

    private val surfaceCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {}
        // Every size change retries handing the surface to a pending request.
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) =
            onSurfaceSizeChanged(width, height)
        override fun surfaceDestroyed(holder: SurfaceHolder) {}
    }

    init {
        view.holder.addCallback(surfaceCallback)
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({
            if (released) return@addListener
            try {
                bind(future.get())
            } catch (e: Exception) {
                Timber.tag("CameraScanner")
                ErrorReporter.report()
                onError()
            }
        }, mainExecutor)
    }

    private fun bind(cameraProvider: ProcessCameraProvider) {
        provider = cameraProvider
        val preview = Preview.Builder().build().also { it.setSurfaceProvider(mainExecutor, ::onSurfaceRequest) }
        val analysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .also { it.setAnalyzer(analysisExecutor, ::analyze) }
        this.preview = preview
        this.analysis = analysis
        val bound = cameraProvider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
        camera = bound
        onCamera(CameraSession(bound))
    }

    private fun onSurfaceRequest(request: SurfaceRequest) {
        // Only one request is kept pending: an earlier one not yet given a surface is cancelled.
        surfaceRequest?.willNotProvideSurface()
        surfaceRequest = request
        val resolution = request.resolution
        // The buffer is in the sensor's orientation; the screen lays the preview out as it is
        // shown, so a sensor turned a quarter from the display reports the sides swapped.
        val sensorRotation = request.camera.cameraInfo.getSensorRotationDegrees(view.display?.rotation ?: Surface.ROTATION_0)
        onPreviewSize(if (sensorRotation % 180 == 90) Size(resolution.height, resolution.width) else resolution)
        // Fixes the surface to the requested size, so the exact-size check below can pass.
        view.holder.setFixedSize(resolution.width, resolution.height)
        val frame = view.holder.surfaceFrame
        onSurfaceSizeChanged(frame.width(), frame.height())
    }

    private fun onSurfaceSizeChanged(width: Int, height: Int) {
        val request = surfaceRequest ?: return
        val surface = view.holder.surface
        if (surface != null && surface.isValid && width == request.resolution.width && height == request.resolution.height) {
            // Cleared first, so a later size change can't give the same request a second surface.
            surfaceRequest = null
            request.provideSurface(surface, mainExecutor) {}
        }
    }

    private fun analyze(image: ImageProxy) {
        try {
            val plane = image.planes[0]
            val width = image.width
            val height = image.height
            if (frameBuffer.size != width * height) frameBuffer = ByteArray(width * height)
            val buffer = plane.buffer
            val rowStride = plane.rowStride
            if (rowStride == width) {
                buffer.rewind()
                buffer.get(frameBuffer, 0, minOf(frameBuffer.size, buffer.remaining()))
            } else {
                // Strips the padding at the end of each row.
                for (row in 0 until height) {
                    buffer.position(row * rowStride)
                    buffer.get(frameBuffer, row * width, minOf(width, buffer.remaining()))
                }
            }
            decoder.decode(frameBuffer, width, height)?.let { code -> mainExecutor.execute { onCode(code) } }
        } catch (e: Exception) {
            // A frame that fails is dropped; the next one is analysed normally.
            Timber.tag("CameraScanner")
            ErrorReporter.report()
        } finally {
            image.close()
        }
    }

    /** Turns the torch on or off; a no-op until the camera is bound. */
    fun setTorch(enabled: Boolean) {
        runCatching { camera?.cameraControl?.enableTorch(enabled) }
    }

    fun release() {
        released = true
        surfaceRequest?.willNotProvideSurface()
        surfaceRequest = null
        val bound = listOfNotNull(preview, analysis)
        if (bound.isNotEmpty()) provider?.unbind(*bound.toTypedArray())
        analysis?.clearAnalyzer()
        analysisExecutor.shutdown()
        view.holder.removeCallback(surfaceCallback)
        camera = null
    }
}
