/*
 * Pairs a lane key with a coin amount for one combo burst.
 */
package live.vync.features.livestream.gift.combo

data class ComboBurst(val laneKey: String, val coins: Int)
