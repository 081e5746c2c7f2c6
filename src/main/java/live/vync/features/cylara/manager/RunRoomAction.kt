package live.vync.features.cylara.manager

/** Runs [action] with [roomId]. */
internal suspend fun CylaRaManager.runRoomAction(
    roomId: String,
    action: (String) -> Unit,
) = action(roomId)
