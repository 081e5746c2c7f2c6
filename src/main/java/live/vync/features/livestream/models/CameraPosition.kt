package live.vync.features.livestream.models

/**
 * Camera position for switching.
 */
enum class CameraPosition {
    /**
     * FRONT is the LivestreamMediaState default, alongside mirroring being on.
     */
    FRONT,
    BACK
}
