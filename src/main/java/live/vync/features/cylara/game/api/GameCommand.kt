/*
 * Sealed hierarchy of the game's player actions, each fixing an integer wire type from the
 * companion constants. toRequest flattens any command into one GameCommandRequest, setting cardId
 * only for PlayCard and color only for PickColor.
 */
package live.vync.features.cylara.game.api

import app.core.PlayerColor

/** Game commands; [wireType] is the `type` sent in [GameCommandRequest]. */
sealed class GameCommand {
    abstract val wireType: Int

    data class PlayCard(val cardId: Int) : GameCommand() {
        override val wireType: Int = TYPE_PLAY_CARD
    }

    data object DrawCard : GameCommand() {
        override val wireType: Int = TYPE_DRAW_CARD
    }

    data class PickColor(val color: PlayerColor) : GameCommand() {
        override val wireType: Int = TYPE_PICK_COLOR
    }

    data object CallUno : GameCommand() {
        override val wireType: Int = TYPE_CALL_UNO
    }

    data object CatchUno : GameCommand() {
        override val wireType: Int = TYPE_CATCH_UNO
    }

    /**
     * Example: DrawCard.toRequest(7) gives type 1, cardId null, color null and lastSeq 7.
     */
    fun toRequest(lastSeq: Long) = GameCommandRequest(
        type = wireType,
        cardId = (this as? PlayCard)?.cardId,
        color = (this as? PickColor)?.color?.code,
        lastSeq = lastSeq,
    )

    companion object {
        // These values are what the server receives as type, so changing one changes the meaning
        // of the command sent.
        const val TYPE_PLAY_CARD = 0
        const val TYPE_DRAW_CARD = 1
        const val TYPE_PICK_COLOR = 2
        const val TYPE_CALL_UNO = 3
        const val TYPE_CATCH_UNO = 4
    }
}
