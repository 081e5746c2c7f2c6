package live.features.cylara.video

/**
 * UI state of the discussion-video surface: the tiles to render, the camera seats and the local
 * camera state.
 */
data class DiscussionVideoState(
    val tiles: List<DiscussionTile> = emptyList(),
    val seats: CameraSeats = CameraSeats.EMPTY,
    val localCamera: LocalCameraState = LocalCameraState(),
    val remoteVideoPaused: Boolean = false,
    val waitingForSeat: Boolean = false,
)
