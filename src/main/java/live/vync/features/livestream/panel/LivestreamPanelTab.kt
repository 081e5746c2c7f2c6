package live.vync.features.livestream.panel

/** The exits the panel sheet offers, by role: the host ends the stream, others leave the panel or the room. */
enum class LivestreamPanelTab { END_STREAM, LEAVE_PANEL, LEAVE_ROOM }
