/*
 * The live rooms' stage of the replacement of the app's server (not the real service): hand raises, the host's
 * invitations to speak, role changes (speaker, cohost, back to the audience) and mutes, each published on the room's
 * channel as the app's realtime parser reads it (`hand_raise_added`, `hand_raise_removed`, `speaker_invited`,
 * `role_changed`, `muted_by_host`), a role change also changing what the participant may publish in the room's media
 * (MediaRooms.kt); a video discussion's camera seats, taken by those on the stage.
 */
package vync.server

class HandRaise(val id: String, val roomId: String, val userId: String, val raisedAt: String) {
    var status = "PENDING"
    var handledBy: String? = null
    var handledAt: String? = null
}

class RoomsState {
    val handRaises = linkedMapOf<String, HandRaise>()
    /** The invitations to speak that wait for their listener's answer, as (room id, user id). */
    val speakerInvites = mutableSetOf<Pair<String, String>>()
    /** The participants whose camera is on, by room id. */
    val cameraSeats = mutableMapOf<String, MutableList<String>>()
}

/** A video discussion's camera seats: as many as its camera grid lays out. */
const val CAMERA_SEATS = 4

private val Store.rooms: RoomsState get() = area("rooms") { RoomsState() }

/** The hand [userId] raised in [roomId] that waits for the host, if any. */
fun Store.pendingHandRaise(roomId: String, userId: String): HandRaise? =
    rooms.handRaises.values.firstOrNull { it.roomId == roomId && it.userId == userId && it.status == "PENDING" }

private fun Store.handRaiseJson(h: HandRaise) = mapOf(
    "id" to h.id, "room" to h.roomId, "room_id" to h.roomId, "status" to h.status, "raised_at" to h.raisedAt,
    "user" to creatorJson(account(h.userId)), "handled_by" to h.handledBy?.let { creatorJson(account(it)) },
    "handled_at" to h.handledAt,
)

/** The host's own call: [room]'s host, or a cohost of it. */
private fun Call.requireHost(room: LiveRoom) {
    val caller = me
    val cohost = store.live.participants.values.any { it.roomId == room.id && it.userId == caller.id && it.leftAt == null && it.role == "COHOST" }
    if (room.hostId != caller.id && !cohost) fail(403, "not_host", "Only the host can do this.")
}

/**
 * Gives [p] its new [role] and tells the room; anyone may step down into the audience themselves, and a listener the
 * host [invited] may step up on the stage.
 */
private fun Call.changeRole(p: LiveParticipant, role: String, invited: Boolean = false) {
    if (!invited && (role != "AUDIENCE" || p.userId != me.id)) requireHost(store.liveRoom(p.roomId))
    p.role = role
    store.mediaPermissionChanged(p.roomId, p.userId)
    store.roomEvent(p.roomId, "role_changed", store.eventUser(store.account(p.userId)) + mapOf("role" to role, "participant_id" to p.id))
}

private fun Store.cameraSeatsJson(roomId: String) =
    rooms.cameraSeats[roomId].orEmpty().let { mapOf("used" to it.size, "max" to CAMERA_SEATS, "holders" to it.toList()) }

private fun Call.participant(): LiveParticipant =
    store.live.participants[path("participantId")]?.takeIf { it.leftAt == null } ?: notFound("Participant not found.")

val Rooms = Area { r ->
    r.post("liverooms/hand-raises/") {
        val user = me
        val room = store.liveRoom(body.text("room_id"))
        store.live.participants.values.firstOrNull { it.roomId == room.id && it.userId == user.id && it.leftAt == null }
            ?: fail(400, "not_in_room", "Join the room before raising a hand.")
        val raise = store.pendingHandRaise(room.id, user.id)
            ?: HandRaise(store.newId(), room.id, user.id, store.now()).also {
                store.rooms.handRaises[it.id] = it
                store.roomEvent(room.id, "hand_raise_added", store.eventUser(user) + mapOf("hand_raise_id" to it.id))
            }
        Answer(201, store.handRaiseJson(raise))
    }
    r.get("liverooms/hand-raises/") {
        me
        val room = query("room_id")
        val status = query("status") ?: "PENDING"
        page(store.rooms.handRaises.values.filter { it.roomId == room && it.status == status }.map { store.handRaiseJson(it) })
    }
    r.get("liverooms/rooms/{roomId}/hand_raises/") {
        val room = store.liveRoom(path("roomId"))
        val list = store.rooms.handRaises.values.filter { it.roomId == room.id && it.status == "PENDING" }
        mapOf("count" to list.size, "hand_raises" to list.map { store.handRaiseJson(it) })
    }
    listOf("accept" to "ACCEPTED", "reject" to "REJECTED").forEach { (action, status) ->
        r.post("liverooms/hand-raises/{handRaiseId}/$action/") {
            val raise = store.rooms.handRaises[path("handRaiseId")] ?: notFound("Hand raise not found.")
            requireHost(store.liveRoom(raise.roomId))
            if (raise.status != "PENDING") fail(400, "already_handled", "This hand raise was already handled.")
            raise.status = status
            raise.handledBy = me.id
            raise.handledAt = store.now()
            val user = store.account(raise.userId)
            store.roomEvent(raise.roomId, "hand_raise_removed", store.eventUser(user) + mapOf("hand_raise_id" to raise.id))
            if (status == "ACCEPTED") {
                store.live.participants.values.firstOrNull { it.roomId == raise.roomId && it.userId == user.id && it.leftAt == null }
                    ?.let { changeRole(it, "SPEAKER") }
            }
            store.handRaiseJson(raise)
        }
    }
    r.post("liverooms/participants/send_speaker_invite/") {
        val room = store.liveRoom(body.text("room_id"))
        requireHost(room)
        val target = store.live.participants.values.firstOrNull { it.roomId == room.id && it.userId == body.text("user_id") && it.leftAt == null }
            ?: fail(400, "not_in_room", "This user is not in the room.")
        store.rooms.speakerInvites += room.id to target.userId
        store.roomEvent(room.id, "speaker_invited", mapOf("target_user_id" to target.userId, "inviter_user_id" to me.id, "inviter_name" to me.fullName))
        mapOf("detail" to "Invitation sent.")
    }
    r.post("liverooms/participants/accept_speaker_invite/") {
        val room = store.liveRoom(body.text("room_id"))
        val p = store.live.participants.values.firstOrNull { it.roomId == room.id && it.userId == me.id && it.leftAt == null }
        if (p == null || !store.rooms.speakerInvites.remove(room.id to me.id)) notFound("This invitation is no longer valid.")
        changeRole(p, "SPEAKER", invited = true)
        mapOf("detail" to "You are a speaker now.")
    }
    r.post("liverooms/participants/{participantId}/make_cohost/") {
        participant().let { changeRole(it, "COHOST"); mapOf("role" to it.role) }
    }
    r.post("liverooms/participants/{participantId}/remove_cohost/") {
        participant().let { changeRole(it, "SPEAKER"); mapOf("role" to it.role) }
    }
    r.post("liverooms/participants/{participantId}/move_to_audience/") {
        val p = participant()
        changeRole(p, "AUDIENCE")
        liveParticipantJson(p)
    }
    r.post("liverooms/participants/mute_all/") {
        val room = store.liveRoom(body.text("room_id"))
        requireHost(room)
        val muted = store.live.participants.values.filter { it.roomId == room.id && it.leftAt == null && it.userId != me.id && !it.isMuted }
        muted.forEach { it.isMuted = true; store.roomEvent(room.id, "muted_by_host", mapOf("user_id" to it.userId)) }
        mapOf("muted" to muted.size)
    }
    r.post("liverooms/participants/{participantId}/mute/") {
        val p = participant()
        requireHost(store.liveRoom(p.roomId))
        p.isMuted = true
        store.roomEvent(p.roomId, "muted_by_host", mapOf("user_id" to p.userId))
        mapOf("muted" to 1)
    }
    // A camera seat: one's own, taken while on the stage; given back by oneself or the host.
    r.post("liverooms/participants/{participantId}/camera_seat/") {
        val p = participant()
        if (p.userId != me.id) fail(403, "not_yours", "Only the participant can take its camera seat.")
        if (p.role in LISTENING_ROLES) fail(403, "not_on_stage", "Join the stage to turn on your camera.")
        val seats = store.rooms.cameraSeats.getOrPut(p.roomId) { mutableListOf() }
        if (p.id !in seats) {
            if (seats.size >= CAMERA_SEATS) fail(409, "seats_full", "All camera spots are taken.")
            seats += p.id
        }
        store.cameraSeatsJson(p.roomId)
    }
    r.delete("liverooms/participants/{participantId}/camera_seat/") {
        val p = participant()
        if (p.userId != me.id) requireHost(store.liveRoom(p.roomId))
        store.rooms.cameraSeats[p.roomId]?.remove(p.id)
        store.cameraSeatsJson(p.roomId)
    }
}
