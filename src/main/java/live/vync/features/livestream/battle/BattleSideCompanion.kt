package live.vync.features.livestream.battle

/**
 * Companion of [BattleSide]: reads a side from the server's wire string.
 */
open class BattleSideCompanion {
    fun parseSide(side: String?): BattleSide? = BattleSideParser.parseSide(side)
}
