/*
 * Parses raw frames from the room's realtime channel with RealtimeEventParser and passes gift
 * events to GiftFlightCollector, which launches flights on a GiftFlightState whose seat rectangles
 * are set by hand. The tests check four things. A receiver with an empty user id is dropped during
 * parsing. Flights end at the centres of the receivers' seats. A battle gift still parses as a
 * GiftEvent but launches nothing. Frames that are malformed, of an unknown type, or missing fields
 * parse to null, while a chat frame keeps its badges.
 */
package live.vync.features.cylara.realtime

import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.runBlocking
import live.social.features.cylara.GiftFlightCollector
import live.vync.features.cylara.gift.GiftFlightState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Frames from the room's realtime channel, decoded and turned into gift flights. */
class RoomRealtimeGiftTest {
    /**
     * The middle receiver has an empty user id; it is expected to be dropped during parsing.
     */
    private val giftFrame = """{"type":"gift","seq":7,"event_id":"e1","gift_id":"rose","user_id":"s",
        "receivers":[{"user_id":"a","username":"Ann"},{"user_id":""},{"user_id":"b"}]}"""

    @Test
    fun aGiftFrameFliesFromTheSenderToEachReceiver() = runBlocking {
        val state = GiftFlightState()
        // The sender's seat, where flights start.
        state.anchors["s"] = Rect(0f, 0f, 10f, 10f)
        state.anchors["a"] = Rect(100f, 0f, 110f, 10f)
        state.anchors["b"] = Rect(200f, 0f, 210f, 10f)

        val event = RealtimeEventParser.parseEvent(giftFrame) as GiftEvent
        // Emitting the parsed event is the only thing that creates flights here.
        GiftFlightCollector(state, 0).emit(event)

        // Only "a" and "b" survive parsing; the empty id is gone.
        assertEquals(listOf("a", "b"), event.receivers.map { it.userId })
        // Each flight ends at the x centre of its receiver's seat, for example 100 + (110 − 100) /
        // 2 = 105.
        assertEquals(listOf(105f, 205f), state.flights.map { it.to.x })
        assertEquals(listOf("rose", "rose"), state.flights.map { it.giftId })

        // A battle gift mirrored from the other room launches nothing here.
        val mirrored = RealtimeEventParser.parseEvent(giftFrame.replace("\"gift\"", "\"battle_gift\"")) as GiftEvent
        // The same frame, with its type changed to battle_gift, is emitted again.
        GiftFlightCollector(state, 0).emit(mirrored)
        // Still two flights: the battle gift added none.
        assertEquals(2, state.flights.size)
    }

    @Test
    fun framesThatCannotBeReadGiveNoEvent() {
        // Text that is not JSON gives null rather than throwing.
        assertNull(RealtimeEventParser.parseEvent("not json"))
        // A type the parser does not know gives null.
        assertNull(RealtimeEventParser.parseEvent("""{"type":"something_new","seq":1}"""))
        // A gift frame without its gift and receiver fields gives null.
        assertNull(RealtimeEventParser.parseEvent("""{"type":"gift","seq":1,"event_id":"e1"}"""))
        assertNull(RealtimeEventParser.parseEvent("""{"type":"gift_combo","seq":1,"event_id":"e","combo_id":"c","gift_id":"g","count":51}"""))

        val chat = RealtimeEventParser.parseEvent(
            """{"type":"chat_message","seq":3,"message":{"id":"m1","message":"hi","user":{"id":"u","verification_badges":["blue"]}}}"""
        ) as ChatMessage
        // A chat frame reads its text from the nested message object.
        assertEquals("hi", chat.message)
        // Badges are read from the nested user's verification_badges list, by their badge_type.
        assertEquals(listOf("blue"), chat.verificationBadges?.map { it.badge_type })
    }
}
