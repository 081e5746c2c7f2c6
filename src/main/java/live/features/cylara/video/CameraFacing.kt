package live.features.cylara.video

/** Which camera a stage seat opens with. */
enum class CameraFacing {
    FRONT,
    BACK
}
