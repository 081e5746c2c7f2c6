/*
 * Livestream battles on the replacement of the app's server (not the real service): one host challenges or invites
 * another live host, the other accepts, the battle runs for its length and either host ends it. Each change is
 * published on both rooms' channels (`battle_request`, `battle_state`), in the shapes the app's realtime parser reads.
 * A refused battle call names its code at the top of the body, where the app's battle repository looks.
 */
package vync.server

import java.time.Instant

/** How long a battle request waits for its answer; the app counts down to its `expires_at`. */
private const val BATTLE_REQUEST_LIFETIME_S = 60L

class BattleRequest(val id: String, val kind: String, val fromRoom: String, val toRoom: String, val lengthS: Int?) {
    val expiresAt: Instant = Instant.now().plusSeconds(BATTLE_REQUEST_LIFETIME_S)
    /** `open` until answered, cancelled or, unanswered past [expiresAt], `expired`. */
    var state = "open"
        get() = if (field == "open" && !Instant.now().isBefore(expiresAt)) "expired" else field
}

class Battle(val id: String, val hostRoom: String, val opponentRoom: String, val lengthS: Int, val origin: String) {
    var state = "live"
    val startedAt: Instant = Instant.now()
    var endedAt: Instant? = null
    var endReason: String? = null
    var hostScore = 0
    var opponentScore = 0
}

class BattleStore {
    val requests = linkedMapOf<String, BattleRequest>()
    val battles = linkedMapOf<String, Battle>()
}

private val Store.battleStore: BattleStore get() = area("battles") { BattleStore() }

/** The battle [roomId] is in and has not ended. */
fun Store.currentBattle(roomId: String): Battle? =
    battleStore.battles.values.lastOrNull { it.state != "ended" && (it.hostRoom == roomId || it.opponentRoom == roomId) }

private fun Store.battleUser(roomId: String) = account(liveRoom(roomId).hostId).let {
    mapOf("id" to it.id, "username" to it.username, "avatar" to it.avatarUrl)
}

private fun Store.battleJson(b: Battle): Map<String, Any?> = mapOf(
    "battle_id" to b.id, "state" to b.state, "host" to battleUser(b.hostRoom), "opponent" to battleUser(b.opponentRoom),
    "length_s" to b.lengthS, "started_at" to timestamp(b.startedAt),
    "ends_at" to timestamp(b.startedAt.plusSeconds(b.lengthS.toLong())), "ended_at" to b.endedAt?.let(::timestamp),
    "server_now" to now(), "end_reason" to b.endReason, "host_score" to b.hostScore, "opponent_score" to b.opponentScore,
    "outcome" to if (b.state != "ended") null else when {
        b.hostScore > b.opponentScore -> "host"
        b.hostScore < b.opponentScore -> "opponent"
        else -> "draw"
    },
    "room_id" to b.hostRoom, "opponent_room_id" to b.opponentRoom, "origin" to b.origin,
)

private fun Store.requestJson(q: BattleRequest) = mapOf(
    "request_id" to q.id, "kind" to q.kind, "state" to q.state, "from_user" to battleUser(q.fromRoom),
    "to_user_id" to liveRoom(q.toRoom).hostId, "length_s" to q.lengthS, "to_room_id" to q.toRoom,
    "expires_at" to timestamp(q.expiresAt),
)

/** Tells both rooms of a battle request or a battle. */
private fun Store.tellBoth(type: String, rooms: List<String>, payload: Map<String, Any?>) =
    rooms.distinct().forEach { roomEvent(it, type, payload) }

/** Runs a battle call; a refusal carries its `code` at the top level too, where the app's battle repository reads it. */
private fun Call.refusals(block: Call.() -> Any?): Any? =
    try { block() } catch (e: ApiError) { Answer(e.status, e.body() + ("code" to e.code)) }

private fun Call.myLiveRoom(): LiveRoom = store.liveRoom(path("roomId")).also {
    if (it.hostId != me.id) fail(403, "not_host", "Only the host can battle.")
    if (it.status != "live") fail(409, "not_live", "The room is not live.")
}

private fun Call.openRequest(from: LiveRoom, kind: String, to: LiveRoom, lengthS: Int?): Map<String, Any?> {
    if (store.currentBattle(from.id) != null || store.currentBattle(to.id) != null) fail(409, "opponent_busy", "Already in a battle.")
    val q = BattleRequest(store.newId(), kind, from.id, to.id, lengthS)
    store.battleStore.requests[q.id] = q
    store.tellBoth("battle_request", listOf(from.id, to.id), store.requestJson(q))
    return store.requestJson(q)
}

/** Other hosts live now who could be battled: their livestream rooms. */
private fun Call.otherHosts(mine: LiveRoom) = store.live.rooms.values.filter {
    it.status == "live" && it.type == "LIVESTREAM" && it.hostId != mine.hostId
}

/**
 * Who a gift in [room] goes to: the room's host, or, for a gift that names a battle side ("host" or "opponent"), that
 * side's fighter in the battle the room runs, whose score grows by the gift's [coins]; both rooms hear the new score.
 */
fun Store.giftReceiver(room: LiveRoom, side: String?, coins: Long): String {
    if (side == null) return room.hostId
    val b = currentBattle(room.id)?.takeIf { it.state == "live" } ?: fail(400, "bad_side", "No battle is running.")
    when (side) {
        "host" -> b.hostScore += coins.toInt()
        "opponent" -> b.opponentScore += coins.toInt()
        else -> fail(400, "bad_side", "No such side.")
    }
    tellBoth("battle_state", listOf(b.hostRoom, b.opponentRoom), battleJson(b))
    return liveRoom(if (side == "host") b.hostRoom else b.opponentRoom).hostId
}

val Battles = Area { r ->
    r.get("liverooms/rooms/{roomId}/battle/") { refusals {
        val room = store.liveRoom(path("roomId"))
        mapOf(
            "battle" to store.currentBattle(room.id)?.let { store.battleJson(it) },
            "requests" to store.battleStore.requests.values.filter { it.state == "open" && (it.toRoom == room.id || it.fromRoom == room.id) }
                .map { store.requestJson(it) },
            "server_now" to store.now(),
        )
    } }
    r.get("liverooms/rooms/{roomId}/battle/hosts/") { refusals {
        val mine = store.liveRoom(path("roomId"))
        mapOf("results" to otherHosts(mine).map {
            mapOf("room_id" to it.id, "host" to store.battleUser(it.id), "in_battle" to (store.currentBattle(it.id) != null),
                "viewer_count" to store.live.participants.values.count { p -> p.roomId == it.id && p.leftAt == null && p.userId != it.hostId })
        }, "next" to null)
    } }
    r.post("liverooms/rooms/{roomId}/battle/challenge/") { refusals {
        val mine = myLiveRoom()
        val to = otherHosts(mine).firstOrNull { store.currentBattle(it.id) == null } ?: fail(404, "no_opponent", "No host is free to battle.")
        openRequest(mine, "challenge", to, null)
    } }
    r.post("liverooms/rooms/{roomId}/battle/invite-host/") { refusals {
        openRequest(myLiveRoom(), "invite", store.liveRoom(body.text("room_id")), body.int("length_s"))
    } }
    r.post("liverooms/rooms/{roomId}/battle/invite/") { refusals {
        val to = store.live.rooms.values.lastOrNull { it.hostId == body.text("user_id") && it.status == "live" } ?: notFound("That host is not live.")
        openRequest(myLiveRoom(), "invite", to, body.int("length_s"))
    } }
    r.post("liverooms/rooms/{roomId}/battle/requests/{requestId}/accept/") { refusals {
        val mine = myLiveRoom()
        val q = store.battleStore.requests[path("requestId")]?.takeIf { it.toRoom == mine.id && it.state == "open" } ?: notFound("Request not found.")
        q.state = "accepted"
        val battle = Battle(store.newId(), q.fromRoom, q.toRoom, body.int("length_s") ?: q.lengthS ?: 300, q.kind)
        store.battleStore.battles[battle.id] = battle
        store.tellBoth("battle_request", listOf(q.fromRoom, q.toRoom), store.requestJson(q))
        store.tellBoth("battle_state", listOf(q.fromRoom, q.toRoom), store.battleJson(battle))
        store.battleJson(battle)
    } }
    listOf("decline" to "declined", "cancel" to "cancelled").forEach { (action, state) ->
        r.post("liverooms/rooms/{roomId}/battle/requests/{requestId}/$action/") { refusals {
            val mine = myLiveRoom()
            val q = store.battleStore.requests[path("requestId")]?.takeIf { (it.toRoom == mine.id || it.fromRoom == mine.id) && it.state == "open" }
                ?: notFound("Request not found.")
            q.state = state
            store.tellBoth("battle_request", listOf(q.fromRoom, q.toRoom), store.requestJson(q))
            store.requestJson(q)
        } }
    }
    r.post("liverooms/rooms/{roomId}/battle/end/") { refusals {
        val mine = myLiveRoom()
        val battle = store.currentBattle(mine.id) ?: fail(409, "no_battle", "There is no battle to end.")
        battle.state = "ended"
        battle.endedAt = Instant.now()
        battle.endReason = "ended_by_host"
        store.tellBoth("battle_state", listOf(battle.hostRoom, battle.opponentRoom), store.battleJson(battle))
        store.battleJson(battle)
    } }
}
