package live.vync.features.livestream.battle

/**
 * Phase of a battle: none, the countdown before it starts, live, and ended
 * (server statuses "countdown", "live", "ended"; see BattleParser.parseStatus).
 */
enum class BattlePhase {
    NONE,
    COUNTDOWN,
    LIVE,
    ENDED
}
