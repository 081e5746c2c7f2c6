package live.features.cylara.video

/**
 * UI state of the discussion-video surface: the tiles to render, the camera seats and the local
 * camera state.
 */
data class DiscussionVideoState(
    val tiles: List<CameraTile> = emptyList(),
    val seats: CameraSeats = CameraSeats.EMPTY,
    val localCamera: LocalCameraState = LocalCameraState(false, false),
    val remoteVideoPaused: Boolean = false,
    val waitingForSeat: Boolean = false,
    /** Remote cameras are unsubscribed to save data (a poor connection or the data saver). */
    val dataSaverActive: Boolean = false,
)
