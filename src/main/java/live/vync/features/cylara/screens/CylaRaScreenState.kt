package live.vync.features.cylara.screens

/** How the room screen's join ended: [RoomJoined] or [Failed]. */
internal sealed interface CylaRaScreenState : CylaRaScreenContract

internal data object RoomJoined : CylaRaScreenState
