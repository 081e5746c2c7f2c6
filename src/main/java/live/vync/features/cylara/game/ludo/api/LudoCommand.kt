/*
 * Models the two player actions and turns either into a command request body.
 */
package live.vync.features.cylara.game.ludo.api

sealed class LudoCommand {
    abstract val wireType: Int

    data object RollDice : LudoCommand() {
        override val wireType: Int = TYPE_ROLL_DICE
    }

    data class MoveToken(val token: Int) : LudoCommand() {
        override val wireType: Int = TYPE_MOVE_TOKEN
    }

    /**
     * Seat is always 0 and a roll sends token 0; MoveToken(2).toRequest(7) gives type 1, token 2,
     * lastSeq 7.
     */
    fun toRequest(lastSeq: Long): LudoCommandRequest = LudoCommandRequest(
        type = wireType,
        seat = 0,
        token = (this as? MoveToken)?.token ?: 0,
        lastSeq = lastSeq,
    )

    companion object {
        const val TYPE_ROLL_DICE: Int = 0
        const val TYPE_MOVE_TOKEN: Int = 1
    }
}
