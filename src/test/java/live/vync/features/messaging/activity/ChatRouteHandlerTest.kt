package live.vync.features.messaging.activity

import org.junit.Assert.assertEquals
import org.junit.Test

/** A call started from a chat opens as a livestream or an audio room, as host only for the one who started it. */
class ChatRouteHandlerTest {
    private fun routeOf(hostUserId: String, channelId: String, sessionId: String, callType: String): String {
        var route = ""
        ChatRouteHandler(hostUserId) { route = it }(channelId, sessionId, callType)
        return route
    }

    @Test
    fun aLivestreamOpensAsHostOnlyForItsStarter() {
        assertEquals("livestream/ch1?isHost=true", routeOf("u1", "ch1", "u1", "livestream"))
        assertEquals("livestream/ch1?isHost=false", routeOf("u2", "ch1", "u1", "livestream"))
    }

    @Test
    fun anyOtherCallTypeJoinsAnAudioRoom() {
        assertEquals("audio_room/ch1?isHost=true&title=&description=", routeOf("u1", "ch1", "u1", "audio"))
        // An unknown user (empty id) never matches an empty session as host.
        assertEquals("audio_room/ch1?isHost=false&title=&description=", routeOf("", "ch1", "", "video"))
    }
}
