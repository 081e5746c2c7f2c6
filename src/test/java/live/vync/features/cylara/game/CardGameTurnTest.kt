/*
 * Decodes one game envelope from a JSON string, checks the fields of the card-drawn event, and
 * then checks the GameCommandRequest that each of three GameCommands builds. The decoded event's
 * seq feeds the first request's lastSeq.
 */
package live.vync.features.cylara.game

import app.core.CardMoveKind
import app.core.GameEventPayload
import app.core.PieceKind
import app.core.PlayerColor
import live.social.features.cylara.game.model.decode
import live.vync.features.cylara.game.api.GameCommand
import live.vync.features.cylara.game.api.GameCommandRequest
import org.junit.Assert.assertEquals
import org.junit.Test

/** A card-game turn: the server's event is read, then the player's commands go out as wire codes. */
class CardGameTurnTest {
    @Test
    fun drawnCardIsReadAndPlayWithColourPickIsSent() {
        val envelope = decode(
            """{"kind":"game","event":{"seq":12,"turnIndex":3,"type":2,"seat":1,"card":{"id":7,"color":3,"value":0},"extra":1}}""",
        )
        // The cast fails if decode returns any payload type other than GameEventPayload for this
        // envelope.
        val event = (envelope.payload as GameEventPayload).event
        assertEquals(CardMoveKind.CARD_DRAWN, event.type)
        assertEquals(PlayerColor.BLUE, event.card!!.playerColor)
        // Looks up the entry whose code is 0, the card's value field, rather than naming an entry.
        assertEquals(PieceKind.entries.first { it.code == 0 }, event.card!!.pieceKind)

        // toRequest takes the last seen seq, here 12 from the event. Besides type and lastSeq,
        // each command fills only its own field.
        assertEquals(GameCommandRequest(type = 0, cardId = 7, lastSeq = 12), GameCommand.PlayCard(7).toRequest(event.seq))
        // BLUE goes out as color 3, the same code that the decoded card's color 3 was read back
        // as.
        assertEquals(GameCommandRequest(type = 2, color = 3, lastSeq = 12), GameCommand.PickColor(PlayerColor.BLUE).toRequest(12))
        assertEquals(GameCommandRequest(type = 4, lastSeq = 12), GameCommand.CatchUno.toRequest(12))
    }
}
