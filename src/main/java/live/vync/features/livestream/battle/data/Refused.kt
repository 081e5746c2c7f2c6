/*
 * Marks a battle request as refused, carrying the refusal code.
 */
package live.vync.features.livestream.battle.data

data class Refused(val code: String) : BattleResult<Nothing>
