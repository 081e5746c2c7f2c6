package live.vync.features.main.navigation

/** The mini-player manager's battle-state callback while no livestream screen listens: changes are ignored. */
object ClearBattleStateCallback : (String, Boolean) -> Unit {
    override fun invoke(roomId: String, isHost: Boolean) = Unit
}
