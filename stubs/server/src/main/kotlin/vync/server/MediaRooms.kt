/*
 * The media server's signal for the LiveKit stand-in (stubs/libs/io/livekit) in the replacement of the app's server
 * (not LiveKit's server or protocol; no media): the WebSocket at `/livekit/rtc?access_token=` that a stand-in room
 * opens with a token the room endpoints issued. Each participant tells it the tracks it publishes (a source each, muted
 * or not); it sends each participant of a media room, as JSON, what it may publish and the others with their tracks,
 * whenever either changes. In a live room the host and those on its stage may publish, so a role change
 * ([mediaPermissionChanged]) reaches the participant's room; elsewhere the token's grant holds.
 */
package vync.server

import io.javalin.websocket.WsContext
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap

private class MediaParticipant(val socket: WsContext, val room: String, val identity: String, val name: String, val granted: Boolean) {
    var canPublish = false
    var tracks: List<Any?> = emptyList()
}

/** The media rooms' participants, by their socket's session id. */
private class MediaRoomsState {
    val participants = ConcurrentHashMap<String, MediaParticipant>()
}

private val Store.mediaRooms: MediaRoomsState get() = area("mediaRooms") { MediaRoomsState() }

private fun Store.mayPublish(p: MediaParticipant): Boolean {
    val room = live.rooms[p.room] ?: return p.granted
    return room.hostId == p.identity ||
        live.participants.values.any { it.roomId == room.id && it.userId == p.identity && it.leftAt == null && it.role !in LISTENING_ROLES }
}

/** Tells each participant of the media room [room] what it may publish, and the others with their tracks. */
private fun Store.sendMediaState(room: String) {
    val members = mediaRooms.participants.values.filter { it.room == room }
    members.forEach { p ->
        val others = members.filter { it !== p }.map { mapOf("identity" to it.identity, "name" to it.name, "tracks" to it.tracks) }
        val message = Json.write(mapOf("permission" to mapOf("canPublish" to p.canPublish), "participants" to others))
        runCatching { synchronized(p) { p.socket.send(message) } }
    }
}

/** [userId]'s role in the live room [roomId] changed: what it may publish follows, and one who may not loses its tracks. */
fun Store.mediaPermissionChanged(roomId: String, userId: String) {
    val changed = mediaRooms.participants.values.filter { it.room == roomId && it.identity == userId }
    if (changed.isEmpty()) return
    changed.forEach { p ->
        p.canPublish = mayPublish(p)
        if (!p.canPublish) p.tracks = emptyList()
    }
    sendMediaState(roomId)
}

val MediaRooms = Area { r ->
    val s = r.store
    r.app.ws("/livekit/rtc") { ws ->
        ws.onConnect { ctx ->
            // The token's claims (an unsigned JWT, as liveKitToken makes): who, and the room it grants.
            val claims = runCatching { Json.read(String(Base64.getUrlDecoder().decode(ctx.queryParam("access_token")!!.split('.')[1]))) }.getOrNull()
            val grant = claims?.get("video") as? Map<*, *>
            val room = grant?.get("room") as? String
            val identity = claims?.get("sub") as? String
            if (room == null || identity == null) return@onConnect ctx.closeSession()
            ctx.session.idleTimeout = java.time.Duration.ofHours(1)
            synchronized(s) {
                val p = MediaParticipant(ctx, room, identity, claims["name"] as? String ?: "", grant["canPublish"] == true)
                p.canPublish = s.mayPublish(p)
                s.mediaRooms.participants[ctx.sessionId()] = p
                s.sendMediaState(room)
            }
        }
        ws.onMessage { ctx ->
            synchronized(s) {
                val p = s.mediaRooms.participants[ctx.sessionId()] ?: return@synchronized
                if (p.canPublish) p.tracks = Json.read(ctx.message())["tracks"] as? List<*> ?: emptyList<Any?>()
                s.sendMediaState(p.room)
            }
        }
        ws.onClose { ctx -> synchronized(s) { s.mediaRooms.participants.remove(ctx.sessionId())?.let { s.sendMediaState(it.room) } } }
    }
}
