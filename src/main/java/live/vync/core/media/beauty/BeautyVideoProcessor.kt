/*
 * Sits in the capture path as a video processor: each frame reaches the sink either unchanged or
 * as a new frame built from the beauty renderer's output. The renderer is built lazily for the
 * texture buffer's handler and is not rebuilt after a failure until a reset. It is released when
 * that handler changes or capture stops. Render times feed a two-step backoff held in stats: a
 * slow average first turns smoothing off, and a second one stops rendering. onCapturerStopped
 * resets this state on the handler's thread.
 */
package live.vync.core.media.beauty

import timber.log.Timber
import reporting.ErrorReporter
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import livekit.org.webrtc.VideoFrame
import livekit.org.webrtc.VideoProcessor
import livekit.org.webrtc.VideoSink
import livekit.org.webrtc.TextureBufferImpl
// Runs captured texture frames through a beauty renderer; the original frame is passed on when
// beauty is off, the renderer fails or processing proves too slow.
class BeautyVideoProcessor(private val source: BeautyTier) : VideoProcessor {
    /**
     * While this is null, onFrameCaptured returns without passing frames anywhere.
     */
    @Volatile private var sink: VideoSink? = null
    /**
     * Handler of the last texture buffer seen; a different one triggers a full reset of the
     * renderer state.
     */
    @Volatile private var handler: Handler? = null
    /**
     * While set, frames pass through untouched, so no renderer is built again after
     * onCapturerStopped released it.
     */
    @Volatile private var capturerStopped: Boolean = false
    private var processor: BeautyGlRenderer? = null
    /**
     * Once true the factory is not called again, so a failing renderer is not retried on every
     * frame; only the resets clear it.
     */
    private var processorFailed: Boolean = false
    private var stats = BeautyConfig()
    private var droppedFrames: Long = 0L
    private var lastDropLogNanos: Long = 0L
    private val processorFactory: (BeautyTier) -> BeautyGlRenderer = ::BeautyGlRenderer
    /**
     * Read once per frame, so one frame always uses a single settings object.
     */
    @Volatile var settings: BeautySettings = BeautySettings()

    override fun onCapturerStarted(success: Boolean) {
        capturerStopped = false
    }

    override fun onCapturerStopped() {
        capturerStopped = true
        val targetHandler = handler ?: return
        // Already on the owning thread, so the reset runs inline; posting and then awaiting the
        // latch here would block the thread that must run the post.
        if (Looper.myLooper() == targetHandler.looper) {
            processor?.release()
            processor = null
            processorFailed = false
            stats = BeautyConfig()
            droppedFrames = 0L
            lastDropLogNanos = 0L
            return
        }
        val latch = CountDownLatch(1)
        // Release the renderer on the handler thread that owns it, ahead of any queued frames.
        val posted = targetHandler.postAtFrontOfQueue {
            processor?.release()
            processor = null
            processorFailed = false
            stats = BeautyConfig()
            droppedFrames = 0L
            lastDropLogNanos = 0L
            latch.countDown()
        }
        if (!posted) {
            Timber.tag("BeautyVideoProcessor")
            ErrorReporter.logHandlerWarning()
            return
        }
        try {
            // Waits at most 75 ms; after a timeout the caller goes on and the queued reset still
            // runs later.
            if (!latch.await(75, TimeUnit.MILLISECONDS)) {
                Timber.tag("BeautyVideoProcessor")
                ErrorReporter.logReleaseTimeout(75L)
            }
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
    }

    override fun onFrameCaptured(frame: VideoFrame) {
        val targetSink = sink ?: return
        val currentSettings = settings
        val buffer = frame.buffer as? TextureBufferImpl
        // Rendering needs a texture buffer for its handler. Other buffers, and every frame while beauty
        // is disabled, pass straight through.
        if (!currentSettings.enabled || buffer == null) {
            targetSink.onFrame(frame)
            return
        }
        if (capturerStopped) {
            targetSink.onFrame(frame)
            return
        }
        val glHandler = buffer.toI420Handler
        if (handler != null && glHandler !== handler) {
            Timber.tag("BeautyVideoProcessor")
            ErrorReporter.logHandlerWarning()
            // The old renderer is released on the thread that created it.
            val staleProcessor = processor
            handler?.post { staleProcessor?.release() }
            processor = null
            processorFailed = false
            stats = BeautyConfig()
            droppedFrames = 0L
            lastDropLogNanos = 0L
        }
        handler = glHandler
        // Set by the second slow verdict; from then on every frame passes through unrendered until
        // stats is replaced.
        if (stats.autoExposure) {
            targetSink.onFrame(frame)
            return
        }
        val renderer = processor ?: run {
            if (processorFailed) {
                null
            } else {
                try {
                    processorFactory(source).also { processor = it }
                } catch (e: RuntimeException) {
                    Timber.tag("BeautyVideoProcessor")
                    ErrorReporter.logRendererError()
                    processorFailed = true
                    null
                }
            }
        }
        if (renderer == null) {
            targetSink.onFrame(frame)
            return
        }
        val start = SystemClock.elapsedRealtimeNanos()
        val outBuffer = try {
            val canApply = stats.enabled
            // With intensity 0.5: smoothStrength 0.5 (0 once smoothing is off), epsilon 0.005,
            // radius 5, lift 0.021, redness 0.0105, desaturate 0.0175; clamping keeps the radius
            // between 2 and 8.
            val baseIntensity = FloatClampUtils.clamp01(currentSettings.intensity)
            // After a slowdown the smoothing pass is left out; the lighter adjustments stay.
            // In the renderer's order: smoothStrength, epsilon, radius, lift, redness, desaturate.
            val beautyParams = BeautyParameters(
                if (canApply) baseIntensity else 0.0f,
                0.002f + 0.006f * baseIntensity,
                (2f + 6f * baseIntensity).roundToInt().toFloat(),
                0.12f * (baseIntensity * 0.35f),
                0.06f * (baseIntensity * 0.35f),
                0.10f * (baseIntensity * 0.35f)
            )
            renderer.render(
                buffer,
                beautyParams,
                buffer.toI420Handler,
                buffer.yuvConverter
            )
        } catch (e: RuntimeException) {
            Timber.tag("BeautyVideoProcessor")
            ErrorReporter.logRendererError()
            // A render failure frees the renderer, blocks re-creation and sends this frame on
            // unchanged.
            renderer.release()
            processor = null
            processorFailed = true
            targetSink.onFrame(frame)
            return
        }
        if (outBuffer != null) {
            val elapsedMs = (SystemClock.elapsedRealtimeNanos() - start) / 1_000_000.0
            val wasEnabled = stats.enabled
            val wasAutoExposure = stats.autoExposure
            if (!wasAutoExposure) {
                // radiusPx counts rendered frames; timing starts only once it passes intensity, so
                // after smoothing is dropped the next 15 frames are not timed.
                stats.radiusPx += 1
                if (stats.radiusPx > stats.intensity) {
                    val exposureSample = elapsedMs.coerceAtMost(40.0)
                    stats.iterations += 1
                    // The first ten samples give a plain mean, e.g. ten 25 ms frames give 25;
                    // later ones use a 0.9/0.1 moving average, so 25 followed by a 15 ms frame
                    // gives 24.
                    if (stats.iterations <= 10) {
                        stats.gamma += exposureSample
                        if (stats.iterations < 10) {
                            // Initial warm-up window
                        } else {
                            stats.exposure = stats.gamma / 10.0
                        }
                    } else {
                        stats.exposure = stats.exposure * 0.9 + exposureSample * 0.1
                    }
                    // Performance is judged only once the warm-up window is complete.
                    if (stats.iterations >= 10) {
                        if (stats.exposure <= 20.0) {
                            // Performance is acceptable.
                        } else {
                            // An average above 20 ms first turns smoothing off and restarts the
                            // ten-sample count; a second such average sets autoExposure.
                            if (stats.enabled) {
                                // First slowdown: drop smoothing and measure again.
                                stats.enabled = false
                                stats.radiusPx = 0
                                stats.iterations = 0
                                stats.gamma = 0.0
                                stats.intensity = 15
                            } else {
                                stats.autoExposure = true
                            }
                        }
                    }
                }
            }
            // The flags were read before the update, so each backoff step is reported once, with
            // the average that caused it.
            if (wasEnabled && !stats.enabled) {
                Timber.tag("BeautyVideoProcessor")
                ErrorReporter.logSlowProcessing(stats.exposure)
            } else if (!wasAutoExposure && stats.autoExposure) {
                Timber.tag("BeautyVideoProcessor")
                ErrorReporter.logSlowProcessing(stats.exposure)
            }
            // The new frame keeps the input's rotation and timestamp and is released after the
            // sink call, even if the sink throws.
            val outFrame = VideoFrame(outBuffer, frame.rotation, frame.timestampNs)
            try {
                targetSink.onFrame(outFrame)
            } finally {
                outFrame.release()
            }
        } else {
            // A null buffer drops the frame entirely. The count is cumulative and is logged at the
            // first drop, then at most every 5 s.
            droppedFrames += 1L
            if (lastDropLogNanos == 0L || start - lastDropLogNanos >= 5_000_000_000L) {
                lastDropLogNanos = start
                Timber.tag("BeautyVideoProcessor")
                ErrorReporter.logDroppedFrames(droppedFrames)
            }
        }
    }

    override fun setSink(sink: VideoSink?) {
        this.sink = sink
    }
}
