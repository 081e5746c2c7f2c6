@file:JvmName("LivestreamMiniPlayerManagerKt")

package live.vync.features.livestream.manager

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow

/**
 * Runs [action] once right away, then collects resync requests and runs [action]
 * again, after [delayMillis], whenever the requested value differs from the one
 * read at the start.
 *
 * @param delayMillis Delay before each repeated run of [action]
 * @param action Action to perform for each resync
 */
suspend fun StateFlow<*>.collectResyncRequests(
    delayMillis: Long,
    action: suspend () -> Unit
): Nothing {
    // Read once, before the first run. Later values are compared with this snapshot, not with the
    // previous value, so each differing value reruns the action.
    val initialValue = (value as Number).toInt()
    action()

    // Never returns normally, matching the Nothing return type.
    collect { value ->
        if (value != initialValue) {
            delay(delayMillis)
            action()
        }
    }
}
