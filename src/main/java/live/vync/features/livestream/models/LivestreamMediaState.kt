package live.vync.features.livestream.models

/**
 * Combined media state for the livestream.
 */
data class LivestreamMediaState(
    val isCameraEnabled: Boolean = false,
    val isMicrophoneEnabled: Boolean = false,
    val isScreenShareEnabled: Boolean = false,
    val cameraPosition: CameraPosition = CameraPosition.FRONT,
    val isMirrored: Boolean = true
)
