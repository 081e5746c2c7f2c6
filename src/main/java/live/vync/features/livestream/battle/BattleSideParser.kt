/*
 * Maps "host" or "opponent" to a BattleSide; any other string, or null, gives null.
 */
package live.vync.features.livestream.battle

internal object BattleSideParser {
    fun parseSide(side: String?): BattleSide? = when (side) {
        "host" -> BattleSide.HOST
        "opponent" -> BattleSide.OPPONENT
        else -> null
    }
}
