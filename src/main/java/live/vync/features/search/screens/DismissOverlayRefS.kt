/*
 * Callable that sets the shared overlay state to null, so no search feed overlay is held.
 */
package live.vync.features.search.screens

import androidx.compose.runtime.MutableState

class DismissOverlayRefS(val overlayState: MutableState<SearchFeedOverlay?>) : () -> Unit { override fun invoke() { overlayState.value = null } }
