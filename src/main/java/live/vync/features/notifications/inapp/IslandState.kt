package live.vync.features.notifications.inapp

/** The in-app banner's island: hidden in the camera cutout, a small pill on it, or the open card. */
internal enum class IslandState { Hidden, Pill, Open }
