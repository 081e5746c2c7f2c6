package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.MutableState
import live.vync.features.livestream.viewmodel.LivestreamViewModel

/** Passes the viewer status to the view model once [chatManagerReady] is set. */
internal fun LivestreamViewerSyncEffect(
    viewModel: LivestreamViewModel,
    livestreamId: String?,
    isViewingLive: Boolean,
    chatManagerReady: MutableState<Boolean>,
) {
    // While chatManagerReady is false the viewer status is not sent; the call is skipped, not
    // queued for later.
    if (chatManagerReady.value) {
        viewModel.syncViewerStatus(livestreamId, isViewingLive)
    }
}
