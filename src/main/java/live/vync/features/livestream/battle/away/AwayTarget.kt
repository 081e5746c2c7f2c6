package live.vync.features.livestream.battle.away

/**
 * Which remote participant to watch in an away room: the room [roomId], the
 * participant [identity], and the [battleId] when known.
 */
data class AwayTarget(
    val roomId: String,
    val identity: String,
    val battleId: String?,
)
