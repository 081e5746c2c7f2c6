package live.vync.features.livestream

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import kotlinx.coroutines.delay
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkSuccess

/**
 * Hjelpefunksjoner for livestream-flyten.
 */

/**
 * Streken mellom portrett/landskap. `null`/ugyldig dimensjon → [StreamOrientation.UNKNOWN].
 */
fun orientationOf(width: Int?, height: Int?): StreamOrientation = when {
    width == null || height == null || width <= 0 || height <= 0 -> StreamOrientation.UNKNOWN
    // A square frame counts as landscape.
    height > width -> StreamOrientation.PORTRAIT
    else -> StreamOrientation.LANDSCAPE
}

/**
 * Sann når navnet ikke er tomt og ikke tilhører en ingress- eller whip-streamer-deltaker.
 */
fun isValidStreamName(name: String?): Boolean {
    if (name.isNullOrBlank()) return false
    if (name.contains("-ingress")) return false
    if (name.contains("-whip-streamer")) return false
    return true
}

/**
 * Gjentar [block] inntil resultatet er [NetworkSuccess] eller [maxAttempts] forsøk er brukt.
 * Ventetiden mellom forsøkene øker lineært (delayMillis × forsøk).
 */
suspend fun retryApi(
    maxAttempts: Int = 3,
    delayMillis: Long = 1_500L,
    block: suspend () -> BaseResult<*>
): BaseResult<*> {
    var result = block()
    var attempt = 1
    while (result !is NetworkSuccess<*> && attempt < maxAttempts) {
        // Linear backoff: with defaults it waits 1500 ms, then 3000 ms. Block runs at most
        // maxAttempts times, and still once when maxAttempts is below 1.
        delay(delayMillis * attempt)
        result = block()
        attempt++
    }
    return result
}

/**
 * Forholdet mellom de to verdiene, begrenset til 1.25–2.4. `null` når en verdi mangler,
 * ikke er positiv, eller når [heightPx] er større enn [durationMs].
 */
fun clampedScaleFactor(durationMs: Int?, heightPx: Int?): Float? {
    if (durationMs == null || heightPx == null) return null
    // Rejecting heightPx above durationMs keeps the ratio at least 1 before clamping.
    if (durationMs <= 0 || heightPx <= 0 || heightPx > durationMs) return null
    // Example: 3000/1000 = 3.0 becomes 2.4, and 1100/1000 = 1.1 becomes 1.25.
    return (durationMs.toFloat() / heightPx).coerceIn(1.25f, 2.4f)
}

/**
 * Foreslått oppløsning ut fra enhetens minne og ytelsesklasse.
 */
fun recommendedResolution(context: android.content.Context): VideoResolution {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        ?: return VideoResolution.H720
    val info = ActivityManager.MemoryInfo().also { manager.getMemoryInfo(it) }
    // MEDIA_PERFORMANCE_CLASS exists only from API 31, and 0 means no declared class.
    val mediaPerf = if (Build.VERSION.SDK_INT >= 31) Build.VERSION.MEDIA_PERFORMANCE_CLASS else 0
    // Under 3 GiB kjent minne regnes som lite minne
    val lowRam = manager.isLowRamDevice || info.totalMem in 1L until 3_221_225_472L
    // Low memory wins over the performance class.
    if (lowRam) return VideoResolution.H540
    if (mediaPerf >= 31)
        return VideoResolution.H1080
    return VideoResolution.H720
}

/**
 * Avgjør om strømmen er klar, ut fra tilstand, orientering og tilgjengelige spor.
 */
fun isStreamReady(
    isBusy: Boolean,
    hasStreamName: Boolean,
    orientation2: StreamOrientation,
    mediaAttachmentPresent: Boolean,
    waitingForVideo: Boolean,
    hasActiveAudio: Boolean?,
    hasActiveVideo: Boolean
): Boolean = when {
    isBusy || !hasStreamName -> false
    else -> when (orientation2) {
        StreamOrientation.PORTRAIT -> true
        StreamOrientation.LANDSCAPE ->
            mediaAttachmentPresent || hasActiveVideo || hasActiveAudio == false ||
                (waitingForVideo && hasActiveAudio == null)
        StreamOrientation.UNKNOWN -> mediaAttachmentPresent
    }
}

/** Whether a room participant's identity names a user whose profile can be opened; a blank one names no one. */
fun isProfileIdentity(identity: String?): Boolean = !identity.isNullOrBlank()
