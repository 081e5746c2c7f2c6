package live.features.cylara.video

/** A camera-seat notice the room screen shows as a toast; the toast picks its text by this order. */
enum class CameraEvent {
    CAMERAS_FULL,
    CAMERA_SPOT_FREE,
    HOST_TURNED_OFF_CAMERA,
    CAMERA_FAILED,
}
