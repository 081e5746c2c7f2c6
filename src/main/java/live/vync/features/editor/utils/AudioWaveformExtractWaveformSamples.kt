package live.vync.features.editor.utils

import timber.log.Timber
import android.content.Context
import android.net.Uri
import java.util.concurrent.CancellationException
import reporting.ErrorReporter

/**
 * Decodes 96 waveform samples from an audio URI, falling back to a flat
 * placeholder waveform when decoding fails or yields no samples.
 */
internal suspend fun extractWaveformSamplesOrDefault(context: Context, uri: Uri): FloatArray {
    // The flat level is used for every bar. Its size must match the count passed to decode.
    val fallback = FloatArray(96) { 0.15f }
    return try {
        val samples = AudioWaveform.decode(context, uri, 96)
        // An empty decode is treated as a failure.
        if (samples.isEmpty()) fallback else samples
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.tag("AudioWaveform")
        ErrorReporter.reportException(e, uri)
        fallback
    }
}
