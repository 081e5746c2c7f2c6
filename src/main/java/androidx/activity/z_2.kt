/*
 * Packs several unrelated no-argument actions into one Function0, choosing the action from
 * selector and casting target to the type that action expects. The actions set a flag, build a
 * scaling Matrix, a Canvas over a bitmap or an AVC video MediaFormat, convert a value to Float,
 * compute frame timing and pass it on, or wrap a DrawablePainter. Nothing is cached between calls,
 * so each call redoes its work.
 */
package androidx.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import com.google.accompanist.drawablepainter.DrawablePainter
import io.sentry.i5_2
import io.sentry.m6_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.chat.support.l0_2
import w4.f_2
import w4.h_2

/** No-argument callback whose action is chosen by [selector]. */
class z_2(@JvmField val target: Any?, @JvmField val selector: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * A target whose type does not match the selector fails with ClassCastException; branches run
     * only for their side effects return Unit.
     */
    override fun invoke(): Any? = when (selector) {
        0 -> {
            (target as h0_2).b()
            Unit
        }
        1 -> {
            (target as io.sentry.android.replay.y_2).d.set(true)
            Unit
        }
        2 -> {
            val matrix = Matrix()
            val screenshot = (target as io.sentry.android.replay.screenshot.c_2).d
            // preScale multiplies by c horizontally and d vertically; for example c = 0.5 and d =
            // 0.5 halve both axes of anything drawn through this matrix.
            matrix.preScale(screenshot.c, screenshot.d)
            matrix
        }
        3 -> Canvas((target as io.sentry.android.replay.util.e_2).a.value as Bitmap)
        4 -> {
            val videoEncoder = target as io.sentry.android.replay.video.d_2
            val videoConfig = videoEncoder.b as io.sentry.android.replay.video.a_2
            val options = videoEncoder.a as m6_2
            var bitRate = videoConfig.e

            try {
                val encoder = videoEncoder.e as MediaCodec
                val videoCaps =
                    encoder.codecInfo
                        .getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC)
                        .videoCapabilities
                // With a supported range of 64000 to 2000000, a request of 5000000 is clamped to
                // 2000000, while a value inside the range passes unchanged.
                if (!videoCaps.bitrateRange.contains(bitRate)) {
                    options.logger.h(
                        i5_2.DEBUG,
                        "Encoder doesn't support the provided bitRate: $bitRate, the value will be clamped to the closest one",
                    )
                    bitRate =
                        videoCaps.bitrateRange
                            .clamp(bitRate)
                }
            } catch (t: Throwable) {
                // If the codec or its capabilities cannot be read, the failure is only logged and
                // the requested bitrate is used as is.
                options.logger.d(i5_2.DEBUG, "Could not retrieve MediaCodec info", t)
            }

            MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, videoConfig.b, videoConfig.c_3)
                .apply {
                    // COLOR_FormatSurface means the encoder takes its frames from an input Surface
                    // rather than from byte buffers.
                    setInteger(
                        MediaFormat.KEY_COLOR_FORMAT,
                        MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface,
                    )
                    setInteger(
                        MediaFormat.KEY_BIT_RATE,
                        bitRate,
                    )
                    setFloat(MediaFormat.KEY_FRAME_RATE, videoConfig.d)
                    setInteger(
                        MediaFormat.KEY_I_FRAME_INTERVAL,
                        6,
                    ) // 1 Keyframe every 6 seconds
                }
        }

        5 -> ((target as m7.j_2).value as Number).toFloat()
        6 -> {
            (target as o4.n_2).i.value
            Unit
        }
        7 -> {
            val timeProvider = target as h_2
            val now = (timeProvider.b.invoke() as Number).toLong()
            val elapsedNanos = Ref.LongRef()
            val frameIntervalNanos = Ref.LongRef()

            // Both fields are read under the lock on d, so the start time and the rate form one
            // consistent pair; the LongRefs carry the results out of the block.
            synchronized(timeProvider.d) {
                elapsedNanos.element = now - timeProvider.f
                // This is integer division: an e of 60 gives 16666666 ns per frame, and an e of 0
                // would throw ArithmeticException.
                frameIntervalNanos.element = 1000000000L / timeProvider.e
            }

            l0_2.o(timeProvider.a, null, null, f_2(elapsedNanos, frameIntervalNanos, timeProvider, now, null), 3)
            Unit
        }
        else -> androidx.vectordrawable.graphics.drawable.d_2(target as DrawablePainter, 1)
    }
}
