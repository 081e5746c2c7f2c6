/*
 * Turns a media file's first audio track into a fixed number of bar heights for the editor's
 * timeline. extractWaveformSamples moves the work onto the IO dispatcher and calls decode. decode
 * finds the track, creates a decoder for its MIME type and passes both to decodeToRms. That loop
 * feeds compressed samples in, reduces each decoded buffer to one RMS value, normalizes the values
 * per clip and resamples them linearly to the requested bar count. The extractor and codec are
 * released in finally blocks, including when cancellation throws out of the loop.
 */
package live.vync.features.editor.utils

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import java.nio.ByteOrder
import kotlin.coroutines.coroutineContext
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

object AudioWaveform {
    /** Bars of the timeline waveform; the editor's flat placeholder has as many. */
    private const val AUDIO_WAVE_SAMPLES = 120

    suspend fun extractWaveformSamples(
        context: Context,
        uri: Uri,
    ): FloatArray = withContext(Dispatchers.IO) {
        decode(context, uri, AUDIO_WAVE_SAMPLES)
    }

    /**
     * Returns an empty array when no track's MIME type starts with audio/ or the MIME type is
     * blank; otherwise it returns the bar heights from decodeToRms. Exceptions from setting the
     * data source or creating the decoder reach the caller.
     */
    internal suspend fun decode(
        context: Context,
        uri: Uri,
        targetBars: Int,
    ): FloatArray {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(context, uri, null)
            var audioTrackIndex = -1
            var audioFormat: MediaFormat? = null
            // Only the first audio track is used; the loop stops there.
            for (t in 0 until extractor.trackCount) {
                val fmt = extractor.getTrackFormat(t)
                val m = fmt.getString(MediaFormat.KEY_MIME).orEmpty()
                if (m.startsWith("audio/")) {
                    audioTrackIndex = t
                    audioFormat = fmt
                    break
                }
            }
            if (audioTrackIndex < 0 || audioFormat == null) return FloatArray(0)
            extractor.selectTrack(audioTrackIndex)
            val mime = audioFormat.getString(MediaFormat.KEY_MIME).orEmpty()
            if (mime.isEmpty()) return FloatArray(0)
            val dec = MediaCodec.createDecoderByType(mime)
            try {
                dec.configure(audioFormat, null, null, 0)
                dec.start()
                return decodeToRms(extractor, dec, targetBars)
            } finally {
                // Runs on normal return and on exceptions, cancellation included, so the decoder
                // is stopped and released before the outer finally releases the extractor.
                dec.stop()
                dec.release()
            }
        } finally {
            extractor.release()
        }
    }

    /**
     * Returns targetBars values in 0.04..1. When nothing was decoded, every bar is 0.15. When
     * targetBars is not positive, the array is empty. The bar count does not depend on how many
     * buffers were decoded.
     */
    private suspend fun decodeToRms(
        extractor: MediaExtractor,
        codec: MediaCodec,
        targetBars: Int,
    ): FloatArray {
        val rawAmp = ArrayList<Float>()
        // Throws CancellationException once the calling coroutine is cancelled, which unwinds
        // through decode's finally blocks.
        val checkActive: suspend () -> Unit = { coroutineContext.ensureActive() }
        // Each dequeue waits at most 10 ms; a negative index means nothing was ready, and the loop
        // goes round again.
        val timeoutUs = 10_000L
        var sawInputEos = false
        var sawOutputEos = false

        checkActive()

        while (true) {
            if (!sawInputEos) {
                val ii = codec.dequeueInputBuffer(timeoutUs)
                if (ii >= 0) {
                    val ib = codec.getInputBuffer(ii)
                    // A null input buffer is treated like end of input: size -1 queues the
                    // end-of-stream flag.
                    val size = if (ib != null) extractor.readSampleData(ib, 0) else -1
                    // readSampleData returns a negative size once the extractor has no more
                    // samples; the empty buffer with the end-of-stream flag lets the codec drain
                    // its remaining output.
                    if (size < 0) {
                        codec.queueInputBuffer(ii, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                        sawInputEos = true
                    } else {
                        // advance is called only after queueing, so sampleTime belongs to the data
                        // just passed in.
                        codec.queueInputBuffer(ii, 0, size, extractor.sampleTime, 0)
                        extractor.advance()
                    }
                }
            }
            val info = MediaCodec.BufferInfo()
            val oi = codec.dequeueOutputBuffer(info, timeoutUs)
            if (oi >= 0) {
                if (info.size > 0) {
                    val outBuf = codec.getOutputBuffer(oi)
                    if (outBuf != null) {
                        // duplicate has its own position and limit, so narrowing it to
                        // offset..offset+size leaves the codec's buffer as it was.
                        val slice = outBuf.duplicate()
                        slice.position(info.offset)
                        slice.limit(info.offset + info.size)
                        // Reads the bytes as 16-bit little-endian PCM; interleaved channels all go
                        // into the same RMS.
                        val shorts = slice.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                        val n = shorts.remaining()
                        val rms = if (n <= 0) {
                            0f
                        } else {
                            // With n = 10000 the stride is 4, so 2500 samples are summed; below
                            // 4096 shorts, every sample is read.
                            val stride = (n / 2048).coerceAtLeast(1)
                            var sumSq = 0.0
                            var cnt = 0
                            var i = 0
                            while (i < n) {
                                // Scales to roughly -1..1 before squaring, so a full-scale buffer
                                // gives an RMS near 1.
                                val s = (shorts[i] / 32767f).toDouble()
                                sumSq += s * s
                                cnt++
                                i += stride
                            }
                            if (cnt == 0) 0f else sqrt(sumSq / cnt).toFloat()
                        }
                        rawAmp.add(rms)
                    }
                }
                // Every dequeued output buffer is returned to the codec, empty ones too; false
                // means it is not rendered.
                codec.releaseOutputBuffer(oi, false)
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                    sawOutputEos = true
                }
            }
            // Stops after 2048 output buffers, so longer audio is represented only by its first
            // 2048 buffers.
            if (rawAmp.size >= 2048) break
            if (sawOutputEos) break
            checkActive()
        }

        // Per-clip min/max normalization onto 0.04..1.
        fun normalizeAmplitude(raw: FloatArray): FloatArray {
            if (raw.isEmpty()) return floatArrayOf()
            if (raw.all { it == 0f }) return FloatArray(raw.size) { 0.15f }
            val mn = raw.min()
            val mx = raw.max()
            val span = mx - mn
            if (span <= 0f) {
                // Constant level: full height everywhere.
                return FloatArray(raw.size) { 1f }
            }
            return FloatArray(raw.size) { i ->
                val t = (raw[i] - mn) / span
                t * 0.96f + 0.04f
            }
        }

        val combinedRaw = rawAmp.toFloatArray()
        val combined = normalizeAmplitude(combinedRaw)
        if (targetBars <= 0) return floatArrayOf()
        val src = combined
        // Never return an all-zero grid.
        if (src.all { it == 0f }) return FloatArray(targetBars) { 0.15f }
        if (targetBars == 1) return floatArrayOf(src[0])
        if (src.size == 1) return FloatArray(targetBars) { src[0] }
        val last = src.size - 1
        // Example: 4 source values (last 3) and 3 bars give step 1.5, so bar 1 sits at 1.5 and
        // takes the midpoint of src[1] and src[2].
        val step = last.toFloat() / (targetBars - 1)
        return FloatArray(targetBars) { i ->
            val pos = i * step
            // The clamps keep both indices in range if float rounding pushes pos to or past last.
            val i0 = pos.toInt().coerceIn(0, last)
            val i1 = (i0 + 1).coerceAtMost(last)
            val f = pos - i0
            (src[i1] - src[i0]) * f + src[i0]
        }
    }
}
