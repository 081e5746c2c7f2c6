package live.vync.features.home.screens

import androidx.compose.runtime.MutableState

/** No sheet or dialog is open over the home feed (HomeScreen's overlay state). */
object HomeOverlayHidden : HomeScreenOverlay

/** Closes whatever sheet or dialog is open over the home feed. */
fun resetToDefault(overlayState: MutableState<in HomeScreenOverlay>) {
    overlayState.value = HomeOverlayHidden
}
