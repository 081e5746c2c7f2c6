package live.vync.features.livestream.battle

/**
 * One-shot outcomes of a battle request the local user sent: declined, or no answer before it
 * expired.
 */
sealed interface BattleEvent : BattleNamed
