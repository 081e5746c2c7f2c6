package live.vync.features.livestream.battle

/**
 * The two sides of a host-versus-host battle. The server names them "host" and "opponent".
 */
enum class BattleSide {
    HOST,
    OPPONENT;

    companion object : BattleSideCompanion()
}
