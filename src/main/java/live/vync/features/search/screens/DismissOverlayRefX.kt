/*
 * Callable that clears the shared overlay state to null, leaving no search feed overlay set.
 */
package live.vync.features.search.screens

import androidx.compose.runtime.MutableState

class DismissOverlayRefX(val overlayState: MutableState<SearchFeedOverlay?>) : () -> Unit { override fun invoke() { overlayState.value = null } }
