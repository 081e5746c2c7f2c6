/*
 * Clears the shared current feed id whenever video becomes unavailable or the host is disposed, so
 * no item stays marked as active.
 */
package live.vync.features.home.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
internal fun FeedClearEffect(
    isVideoAvailable: Boolean,
    isDisposed: Boolean,
    currentFeedId: MutableState<String?>,
) {
    LaunchedEffect(isVideoAvailable, isDisposed) {
        if (!isVideoAvailable || isDisposed) {
            currentFeedId.value = null
        }
    }
}
