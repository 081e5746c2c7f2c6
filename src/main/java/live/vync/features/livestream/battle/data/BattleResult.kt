package live.vync.features.livestream.battle.data

/**
 * Outcome of one battle call (see BattleRepository.call): the body, skipped (battles off or no
 * battle), refused with a server code ([Refused]), or a failure with the transport message.
 */
sealed interface BattleResult<out T> : BattleDataTag

data class BattleSuccess<out T>(val value: T) : BattleResult<T>

data object BattleSkipped : BattleResult<Nothing>

data class BattleFailure(val message: String?) : BattleResult<Nothing>
