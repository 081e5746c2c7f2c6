/*
 * Provides a retry helper for suspend blocks and a polling loop that compares the wanted fighter
 * media with the local camera and microphone state.
 */
package live.vync.features.livestream.battle

import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import live.vync.features.communities.components.ComponentAction
import live.vync.features.livestream.components.organisms.LivestreamActionLambda
import live.vync.features.livestream.components.organisms.LocalTrackEnabledCheck

internal suspend fun retrying(attempts: Int, delayMs: Long, block: suspend () -> Unit) {
    var lastError: Exception? = null
    // Attempts below 1 still run once. The return on success leaves retrying itself, and only the
    // last error is thrown.
    repeat(attempts.coerceAtLeast(1)) { attempt ->
        try {
            block()
            return
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            lastError = e
            if (attempt < attempts - 1) delay(delayMs)
        }
    }
    throw checkNotNull(lastError)
}

internal suspend fun watchFighterMedia(
    getMedia: LivestreamActionLambda,
    isCameraEnabled: LocalTrackEnabledCheck,
    isMicEnabled: LocalTrackEnabledCheck,
    mismatchGraceMs: Long,
    pollMs: Long,
    onResync: ComponentAction,
) {
    delay(mismatchGraceMs)
    // Loops until the calling coroutine is cancelled, calling onResync on every poll for as long
    // as a mismatch lasts.
    while (true) {
        // The getter's kind 4 gives a FighterMedia; the checks give Booleans.
        val media = getMedia() as FighterMedia
        val camOn = isCameraEnabled() as Boolean
        val micOn = isMicEnabled() as Boolean
        // Only a wanted track that is locally off counts: camera=true with camOn=false resyncs,
        // while camera=false with camOn=true does not.
        val mismatch = (media.camera && !camOn) || (media.microphone && !micOn)
        if (mismatch) {
            onResync()
        }
        delay(pollMs)
    }
}
