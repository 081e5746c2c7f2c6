package live.vync.features.livestream.panel

/** A raised hand was lowered; [handRaiseId] tells which raise it was. */
internal data class HandLowered(
    val userId: String, val handRaiseId: String?
) : PanelEvents
