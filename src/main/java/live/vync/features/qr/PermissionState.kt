package live.vync.features.qr

/** Where the camera permission stands on the scan screen. */
enum class PermissionState { Asking, Granted, Denied }
