package live.vync.features.livestream.components.organisms

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import live.social.features.livestream.api.LivekitInfoResponse
import live.vync.features.livestream.components.molecules.RoomInfoDialog
import live.vync.features.livestream.components.molecules.ScreenShareInfoSheet
import live.vync.features.livestream.viewmodel.LivestreamViewModel

@Composable
internal fun LivestreamEndConfirmationDialog(
    showEndDialog: MutableState<Boolean>,
    isEndingStream: MutableState<Boolean>,
    viewModel: LivestreamViewModel,
    onEnd: () -> Unit
) {
    if (showEndDialog.value) {
        AlertDialog(
            onDismissRequest = { showEndDialog.value = false },
            confirmButton = {
                TextButton(
                    onClick = remember(showEndDialog, isEndingStream, onEnd, viewModel) {
                        {
                            // isEndingStream is set before the dialog hides and the request
                            // starts, so the ending state is in place for the whole call. It is
                            // reset in the completion callback, before onEnd runs.
                            isEndingStream.value = true
                            showEndDialog.value = false
                            viewModel.endLivestream {
                                isEndingStream.value = false
                                onEnd()
                            }
                        }
                    }
                ) {
                    Text("END STREAM")
                }
            },
            dismissButton = {
                TextButton(onClick = remember(showEndDialog) { { showEndDialog.value = false } }) {
                    Text("CANCEL")
                }
            },
            title = { Text("End livestream?") },
            text = { Text("Are you sure you want to end this livestream?") }
        )
    }
}

@Composable
internal fun LivestreamStreamInfoSheets(
    showScreenShareSheet: MutableState<Boolean>,
    showRoomInfo: MutableState<Boolean>,
    viewModel: LivestreamViewModel,
    roomName: String,
    livekitInfo: State<LivekitInfoResponse?>,
    isStreaming: Boolean
) {
    if (showScreenShareSheet.value) {
        ScreenShareInfoSheet(
            onDismiss = { showScreenShareSheet.value = false },
            onContinue = { _ ->
                showScreenShareSheet.value = false
                showRoomInfo.value = false
                viewModel.setScreenShareEnabled(roomName, true)
            },
            // The sheet's keys link opens the stream keys.
            onKeysClick = {
                showScreenShareSheet.value = false
                showRoomInfo.value = true
            },
        )
    }

    // The dialog needs an open flag, loaded LiveKit info and an active stream. Each missing RTMP
    // or WHIP URL or key shows as an empty string.
    if (showRoomInfo.value && livekitInfo.value != null && isStreaming) {
        val info = livekitInfo.value
        RoomInfoDialog(
            rtmpUrl = info?.rtmp?.ingestUrl ?: "",
            streamKey = info?.rtmp?.streamKey ?: "",
            whipUrl = info?.whip?.ingestUrl ?: "",
            bearerToken = info?.whip?.streamKey ?: "",
            onDismiss = { showRoomInfo.value = false }
        )
    }

}
