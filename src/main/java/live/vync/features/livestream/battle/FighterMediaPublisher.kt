/*
 * Collects FighterMedia values and, for each one, publishes the microphone and then the camera
 * through the track toggler. Each track is handled on its own, so a microphone failure still lets
 * the camera be tried. Cancellation is rethrown instead of being reported as a publish error.
 */
package live.vync.features.livestream.battle

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import live.vync.features.livestream.components.organisms.ComposableDispatch2
import live.vync.features.livestream.components.organisms.LivestreamTrackToggler

class FighterMediaPublisher(
    private val onPublishError: ComposableDispatch2,
    private val mediaSource: LivestreamTrackToggler,
) : FlowCollector<FighterMedia> {

    override suspend fun emit(value: FighterMedia) {
        // Microphone first, then camera; each is retried before the error is reported.
        try {
            // Three attempts with a 1000 ms delay give each track at most three tries, with two
            // one-second waits between them.
            retrying(attempts = 3, delayMs = 1000) { publishMicrophone(mediaSource, value) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onPublishError.invoke("microphone", e)
        }
        try {
            retrying(attempts = 3, delayMs = 1000) { publishCamera(mediaSource, value) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onPublishError.invoke("camera", e)
        }
    }
}
