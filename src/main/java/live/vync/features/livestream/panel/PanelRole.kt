package live.vync.features.livestream.panel

/** The local user's place in a livestream room: the host, a co-host, a panellist on stage, or a viewer. */
enum class PanelRole { HOST, COHOST, PANELLIST, VIEWER }
