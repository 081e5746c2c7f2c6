package live.vync.features.livestream.panel

/** The buttons of the panel composer row, in their left-to-right order. */
enum class PanelAction { RAISE_HAND, HAND_RAISED, MIC, CAMERA, GIFT }
