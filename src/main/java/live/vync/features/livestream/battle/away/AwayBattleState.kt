package live.vync.features.livestream.battle.away

/** Lifecycle of the away-room connection: idle, connecting, connected, or backing off before a retry. */
enum class AwayBattleState { IDLE, CONNECTING, CONNECTED, RETRYING }
