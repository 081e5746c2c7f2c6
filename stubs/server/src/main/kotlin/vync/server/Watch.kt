/*
 * Watching a video together in a live room, on the replacement of the app's server (not the real service): the room's
 * watch session, driven by its host, each change published on the room's channel as a `watch` event. There is no
 * YouTube here: `liverooms/youtube/search/` is a plain stand-in that lists the videos a run hands in ([Store.videos]).
 */
package vync.server

/** A video that the YouTube search stand-in can find, handed in by a run. */
class Video(val videoId: String, val title: String, val channel: String? = null, val duration: String? = null)

class WatchSession(var videoId: String, var state: String, var positionMs: Long, var updatedAt: Long, var seq: Long)

class WatchStore {
    val videos = mutableListOf<Video>()
    val sessions = mutableMapOf<String, WatchSession>()
}

private val Store.watch: WatchStore get() = area("watch") { WatchStore() }

/** The videos the YouTube search stand-in lists; a run adds to it. */
val Store.videos: MutableList<Video> get() = watch.videos

private fun WatchSession.json() =
    mapOf("video_id" to videoId, "state" to state, "position_ms" to positionMs, "updated_at" to updatedAt, "seq" to seq)

/** Sets the room's session and tells the room. */
private fun Call.publishWatch(roomId: String, session: WatchSession) {
    session.updatedAt = System.currentTimeMillis()
    session.seq = store.roomEvent(roomId, "watch", session.json() - "seq").toLong()
}

private fun Call.hostedRoom(): LiveRoom = store.liveRoom(path("roomId")).also {
    if (it.hostId != me.id) fail(403, "not_host", "Only the host can change what the room watches.")
}

val Watch = Area { r ->
    r.get("liverooms/youtube/search/") {
        me
        val q = query("q")?.trim() ?: fail(400, "invalid_query", "q: This field is required.")
        val found = store.videos.filter { it.title.contains(q, ignoreCase = true) }
        mapOf("results" to found.map { mapOf("video_id" to it.videoId, "title" to it.title, "channel" to it.channel, "duration" to it.duration) })
    }
    r.get("liverooms/rooms/{roomId}/watch/") {
        mapOf("watch" to store.watch.sessions[store.liveRoom(path("roomId")).id]?.json())
    }
    r.post("liverooms/rooms/{roomId}/watch/") {
        val room = hostedRoom()
        val session = WatchSession(body.text("video_id"), "playing", 0, 0, 0)
        store.watch.sessions[room.id] = session
        publishWatch(room.id, session)
        mapOf("watch" to session.json())
    }
    r.patch("liverooms/rooms/{roomId}/watch/") {
        val room = hostedRoom()
        val session = store.watch.sessions[room.id] ?: fail(409, "no_video", "Nothing is being watched.")
        session.state = body.text("state")
        session.positionMs = body.long("position_ms") ?: 0
        publishWatch(room.id, session)
        mapOf("watch" to session.json())
    }
    r.delete("liverooms/rooms/{roomId}/watch/") {
        val room = hostedRoom()
        val session = store.watch.sessions.remove(room.id) ?: fail(409, "no_video", "Nothing is being watched.")
        session.state = "stopped"
        publishWatch(room.id, session)
        mapOf("seq" to session.seq)
    }
}
