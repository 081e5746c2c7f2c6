/*
 * The media server's signal for the LiveKit stand-in (stubs/libs/io/livekit) in the replacement of the app's server
 * (not LiveKit's server or protocol; no media): the WebSocket at `/livekit/rtc?access_token=` that a stand-in room
 * opens with a token the room endpoints issued. It tells each participant, as JSON (`{"canPublish": ...}`), what it may
 * publish: at once, and again when it changes. In a live room the host and those on its stage may publish, so a role
 * change ([mediaPermissionChanged]) reaches the participant's room; elsewhere the token's grant holds.
 */
package vync.server

import io.javalin.websocket.WsContext
import java.util.concurrent.ConcurrentHashMap

private class MediaParticipant(val socket: WsContext, val room: String, val identity: String, val granted: Boolean)

/** The media rooms' participants, by their socket's session id. */
private class MediaRoomsState {
    val participants = ConcurrentHashMap<String, MediaParticipant>()
}

private val Store.mediaRooms: MediaRoomsState get() = area("mediaRooms") { MediaRoomsState() }

/** Tells [p] what it may publish: in a live room, the host and those on its stage; elsewhere what its token grants. */
private fun Store.sendPermission(p: MediaParticipant) {
    val canPublish = live.rooms[p.room]?.let { p.identity in stage(it) } ?: p.granted
    runCatching { synchronized(p) { p.socket.send(Json.write(mapOf("canPublish" to canPublish))) } }
}

/** [userId]'s role in the live room [roomId] changed: its media rooms hear what it may publish now. */
fun Store.mediaPermissionChanged(roomId: String, userId: String) =
    mediaRooms.participants.values.filter { it.room == roomId && it.identity == userId }.forEach { sendPermission(it) }

val MediaRooms = Area { r ->
    val s = r.store
    r.app.ws("/livekit/rtc") { ws ->
        ws.onConnect { ctx ->
            // The token's claims (an unsigned JWT, as liveKitToken makes): who, and the room it grants.
            val claims = ctx.queryParam("access_token")?.let(::claims)
            val grant = claims?.get("video") as? Map<*, *>
            val room = grant?.get("room") as? String
            val identity = claims?.get("sub") as? String
            if (room == null || identity == null) return@onConnect ctx.closeSession()
            ctx.session.idleTimeout = java.time.Duration.ofHours(1)
            val p = MediaParticipant(ctx, room, identity, grant["canPublish"] == true)
            synchronized(s) {
                s.mediaRooms.participants[ctx.sessionId()] = p
                s.sendPermission(p)
            }
        }
        ws.onClose { ctx -> s.mediaRooms.participants.remove(ctx.sessionId()) }
    }
}
