package live.vync.features.home.components.mediapicker

/** How much of the device's photos and videos the app may read: none, the ones the user picked, or all. */
enum class MediaAccessLevel { NONE, PARTIAL, FULL }
