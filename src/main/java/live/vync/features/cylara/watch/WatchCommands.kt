package live.vync.features.cylara.watch

/** The host's play / pause button: the opposite of the session's play state. */
data object TogglePlay : WatchEvent

/** Ten seconds back from the last reported position. */
data object SeekBack : WatchEvent

/** Ten seconds on from the last reported position. */
data object SeekForward : WatchEvent

/** The host asks to pick another video; the screen holding the panel opens the picker. */
data object PromptChange : WatchEvent

/** The host ends the shared video for everyone. */
data object Stop : WatchEvent

/** The host gives up on a video the player refused. */
data object Leave : WatchEvent

/** Sound of the video on this device only. */
data object ToggleMute : WatchEvent
